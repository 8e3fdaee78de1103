/*
 * Lazily builds a single OkHttpClient with write, connect and read timeouts of
 * Configuration.TIME_OUT seconds, and returns that same client on every later call.
 */
package com.telbevio.customer.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {

    private static OkHttpClient instance;

    public static OkHttpClient getInstance(){
        // TIME_OUT is read only on this first build, so later changes to it don't reach the cached
        // client.
        if (instance == null) {
            instance = new OkHttpClient.Builder()
                    .writeTimeout(Configuration.TIME_OUT, TimeUnit.SECONDS)
                    .connectTimeout(Configuration.TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(Configuration.TIME_OUT, TimeUnit.SECONDS)
                    .build();
        }
        return instance;
    }
}
