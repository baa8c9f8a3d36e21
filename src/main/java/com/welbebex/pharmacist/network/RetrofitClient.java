package com.welbebex.pharmacist.network;

import java.util.concurrent.TimeUnit;

import okhttp3.y;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * network util by retrofit
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private ApiService api;

    private RetrofitClient() {
        y.a_2 builder = new y.a_2();
        builder.a(5000, TimeUnit.SECONDS);
        builder.c(true);
        // interceptor
        builder.a(HttpInterceptors.createHeaderInterceptor());
        builder.a(HttpInterceptors.createLoggingInterceptor());


        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.a())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://docapp.pharmacy.example/application-docapp/")
                .build();

        api = retrofit.create(ApiService.class);
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
