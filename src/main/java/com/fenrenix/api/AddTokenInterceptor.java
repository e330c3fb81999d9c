/*
 * When a login token is stored, adds it to each outgoing OkHttp request as the dtoken query
 * parameter. The token is read fresh on every request, so a newly saved token applies to the next
 * call. With no stored token, the request goes out unchanged.
 */
package com.fenrenix.api;

import android.content.Context;
import android.util.Log;

import com.fenrenix.utils.PreferencesUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddTokenInterceptor implements Interceptor {

    private Context mContext;

    public AddTokenInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String token = PreferencesUtil.getInstance().getToKen(mContext);

        if (token != null) {
            HttpUrl authorized = request.url()
                    .newBuilder()
                    .addQueryParameter("dtoken", token)
                    .build();
            // Rebuilding keeps the original method and body and only swaps in the new URL. For
            // example, a path ending in index becomes index?dtoken=<token>, with any existing
            // query parameters kept ahead of it.
            Request.Builder requestBuilder = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(authorized);
            request = requestBuilder.build();
            Log.d("AddTokenInterceptor", "intercept: token added");
            return chain.proceed(request);
        } else {
            return chain.proceed(request);
        }
    }
}
