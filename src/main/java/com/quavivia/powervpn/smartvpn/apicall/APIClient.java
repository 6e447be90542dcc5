package com.quavivia.powervpn.smartvpn.apicall;

import i7.d_2;

import ia.o_2;

import ja.a_2;

import java.util.concurrent.TimeUnit;

import z9.v_2;

public class APIClient {

    // Built as the splash builds its client: five-minute timeouts and the JSON converter.
    public static o_2 getClient(String baseUrl) {
        v_2.b_2 clientBuilder = new v_2.b_2();
        int timeoutMillis = (int) TimeUnit.MINUTES.toMillis(5);
        clientBuilder.r = timeoutMillis;
        clientBuilder.s = timeoutMillis;
        clientBuilder.t = timeoutMillis;

        o_2.b_2 builder = new o_2.b_2();
        builder.a(baseUrl);
        builder.d.add(new a_2(new d_2()));
        builder.b = new v_2(clientBuilder);
        return builder.b();
    }
}
