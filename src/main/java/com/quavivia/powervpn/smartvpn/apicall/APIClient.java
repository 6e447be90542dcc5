/*
 * Builds a new Retrofit instance, with its own OkHttp client, on each call for whatever base URL
 * is given.
 */
package com.quavivia.powervpn.smartvpn.apicall;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // Built as the splash builds its client: five-minute timeouts and the JSON converter.
    public static Retrofit getClient(String baseUrl) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Five minutes each for connect, write and read, so an unresponsive server can hold a call
        // for up to that long per phase before it fails.
        clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(5, TimeUnit.MINUTES);
        clientBuilder.readTimeout(5, TimeUnit.MINUTES);

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash with
        // IllegalArgumentException; the harness URLs all end in one.
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        builder.client(clientBuilder.build());
        return builder.build();
    }
}
