/*
 * Builds one Retrofit client per process. Its requests run on OkHttp with fixed timeouts, bodies
 * are decoded with Gson, and calls return RxJava Observables; callers reach the endpoints through
 * getInstance().service.
 */
package com.altatix.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * 网络请求入口，单例
 * 服务器地址取 JVM 属性 "altatix.api.baseUrl"，未设置时用 ApiService.BASE_URL
 */
public class Api {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile Api mInstance;

    public ApiService service;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // The JVM property is read only here, when the first instance is built, so setting it
        // later has no effect.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("altatix.api.baseUrl", ApiService.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * Once the instance exists, no lock is taken; concurrent first calls still build only one Api.
     */
    public static Api getInstance() {
        if (mInstance == null) {
            synchronized (Api.class) {
                if (mInstance == null) {
                    mInstance = new Api();
                }
            }
        }
        return mInstance;
    }
}
