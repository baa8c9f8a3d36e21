/*
 * Builds the two OkHttp interceptors that RetrofitClient installs: one stamps fixed client headers
 * on every request, and the other logs each exchange.
 */
package com.welbebex.pharmacist.network;

import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * http interceptors
 */
class HttpInterceptors {

    /**
     * BODY level logs the request and response lines, the headers and the full bodies through
     * Logger under the tag response.
     */
    static HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.logDebug("response", message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    static Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // header() replaces any header of the same name. For example, version name 1.2
                // gives 1.2Android_AppPharmacist; the other headers below are fixed constants.
                requestBuilder.header("version", AppHelper.getVersionName()+"Android_AppPharmacist");
                requestBuilder.header("sysVersion", "android 5.1");
                requestBuilder.header("imei", "123");
                requestBuilder.header("mobileoperators", "mobileoperators");
                requestBuilder.header("originateenum", "APP_PHARMACIST_AND ");
                requestBuilder.header("phonemodel", "ONDA V96_3G");
                return chain.proceed(requestBuilder.build());
            }
        };
    }
}
