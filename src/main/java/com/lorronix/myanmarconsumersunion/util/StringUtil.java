package com.lorronix.myanmarconsumersunion.util;

import com.lorronix.myanmarconsumersunion.common.Constant;

import java.text.ParseException;

public class StringUtil {

    public static boolean isEmpty(String value) {
        // A whitespace-only value counts as empty.
        return value == null || value.trim().isEmpty();
    }

    /**
     * Reformats a date given in Constant.sdf's form: "DateTime" gives date and time
     * (Constant.sdfdatetime), any other type the date alone (Constant.sdfdate). A date that does
     * not parse is returned as it is.
     */
    public static String getDayAndTime(String type, String date) {
        try {
            // The type is compared exactly, so "datetime" gets the date alone.
            if ("DateTime".equals(type)) {
                return Constant.sdfdatetime.format(Constant.sdf.parse(date));
            }
            return Constant.sdfdate.format(Constant.sdf.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
