package com.ixmerex.apksure.utils;

import com.ixmerex.apksure.bean.Token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the device id and, when someone is signed in, the user's token to each request. */
public class TokenInterrupt {

    public Response interrupt(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder().header("device-num", DeviceUtil.getAndroidId());
        Token token = TokenHandler.getToken();
        if (token != null && token.getToken() != null) {
            builder.header("token", token.getToken());
        }
        return chain.proceed(builder.build());
    }
}
