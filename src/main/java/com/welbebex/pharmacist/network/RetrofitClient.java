/*
 * Lazily builds one Retrofit-backed ApiService that the whole app shares. The OkHttp client adds
 * the header interceptor before the logging one, so logged requests already carry those headers.
 */
package com.welbebex.pharmacist.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * network util by retrofit
 */
public class RetrofitClient {

    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile RetrofitClient instance;

    private ApiService api;

    private RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5000, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // interceptor
        builder.addInterceptor(HttpInterceptors.createHeaderInterceptor());
        builder.addInterceptor(HttpInterceptors.createLoggingInterceptor());


        // The pharmacist.baseUrl system property can override the base URL. Retrofit requires the
        // URL to end with a slash so that relative endpoint paths resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("pharmacist.baseUrl", "http://docapp.pharmacy.example/application-docapp/"))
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
