package com.welbebex.pharmacist.network;

import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.util.Logger;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.v;

/**
 * http interceptors
 */
class HttpInterceptors {

    static okhttp3.a.a_2 createLoggingInterceptor() {
        return new okhttp3.a.a_2(new okhttp3.a.a_2.b_2() {
            @Override
            public void a(String message) {
                Logger.logDebug("response", message);
            }
        }).a(okhttp3.a.a_2.a_3.BODY);
    }

    static v createHeaderInterceptor() {
        return new v() {
            @Override
            public ad intercept(v.a_2 chain) throws IOException {
                ab.a_2 requestBuilder = chain.request().e();
                requestBuilder.b("version", AppHelper.getVersionName()+"Android_AppPharmacist");
                requestBuilder.b("sysVersion", "android 5.1");
                requestBuilder.b("imei", "123");
                requestBuilder.b("mobileoperators", "mobileoperators");
                requestBuilder.b("originateenum", "APP_PHARMACIST_AND ");
                requestBuilder.b("phonemodel", "ONDA V96_3G");
                return chain.proceed(requestBuilder.d());
            }
        };
    }
}
