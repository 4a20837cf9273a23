/*
 * Creates a Retrofit implementation of a service interface: Gson reads and writes the JSON, and
 * service methods may return RxJava observables. Each call builds a new OkHttp client and Retrofit
 * instance and reads the base URL at that moment. The system property must therefore be set before
 * a service is created, not merely before first use.
 */
package com.lorronix.myanmarconsumersunion.common;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on Constant.BASE_URL, or on the JVM system property
 * "mcu.base_url" when it is given, with HTTP basic auth on every request.
 */
public class ServiceFactory {

    public static <T> T getService(Class<T> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(Constant.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The header is set on a copy of each outgoing request, replacing any
                        // Authorization header the service method itself set.
                        Request request = chain.request().newBuilder()
                                .header("Authorization", Credentials.basic(Constant.httpUserName, Constant.httpPassword))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("mcu.base_url", Constant.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
