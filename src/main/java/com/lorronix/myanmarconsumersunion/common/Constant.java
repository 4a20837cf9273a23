/*
 * Gathers app-wide constants: the web service base address, preference keys, result status codes 1
 * to 4, a read timeout, HTTP credentials and shared date formats.
 */
package com.lorronix.myanmarconsumersunion.common;

import java.text.SimpleDateFormat;

public interface Constant {

    String BASE_URL = "https://portal.example/wp-json/";

    int max_posts =3;

    public String PREFERENCE_KEY = "BENEVOLENT";

    String LANGUAGE = "LANGUAGE";
    int FAILURE_ERROR = 1;
    int SUCCESS = 2;
    int NETWORK_ERROR = 3;
    int NO_MORE_DATA = 4;
    String CHANNEL = "ANDROID";
    /**
     * Parses timestamps that have a literal T between date and time and no zone part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat sdftime = new SimpleDateFormat("HH:mm aa");
    SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdfdatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm aa");

    int READ_TIMEOUT = 10000;
    public static String PREFERENCE_TOKEN_KEY = "accessToken";



    String httpUserName = "support";
    String httpPassword = "YOUR_HTTP_PASSWORD";


    String CAMERA_PERMISSION = "camerapermission";
}
