/*
 * Builds a Retrofit service whose requests pass through AddTokenInterceptor and whose bodies are
 * converted with Gson.
 */
package com.fenrenix.api;

import android.content.Context;

import com.fenrenix.utils.NetWorkUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口客户端，每次都按当前区域的地址创建（区域可在运行中切换）
 */
public class ServiceGenerator {

    public static <S> S createService(Context context, Class<S> serviceClass) {
        // A new OkHttp client per call, so the interceptor gets the caller's context.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddTokenInterceptor(context))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetWorkUtils.getUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
