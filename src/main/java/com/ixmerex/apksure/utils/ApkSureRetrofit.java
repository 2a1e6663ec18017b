/*
 * Configures the inherited Retrofit client. Each outgoing request passes through a TokenInterrupt,
 * each emitted result is checked for a Reply with code -4, and every API shares one fixed base
 * URL.
 */
package com.ixmerex.apksure.utils;

import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.utils.saf.Debug;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ApkSureRetrofit extends Retrofit {

    @Override
    protected Response onRetrofitIntercept(Interceptor.Chain chain) throws IOException {
        // A new TokenInterrupt is built for each intercepted request, so it keeps no state between
        // calls.
        return new TokenInterrupt().interrupt(chain);
    }

    @Override
    protected void onRetrofitNext(Observable observable, Object object) {
        // The superclass handling runs first, and the Reply check below only adds to it.
        super.onRetrofitNext(observable, object);
        Reply reply = object != null && object instanceof Reply ? (Reply) object : null;
        if (reply != null && reply.getCode() == -4) {
            Debug.D("Go to login page while server response " + object);
        }
    }

    @Override
    protected <T> String onResolveRetrofitUrl(Class<T> api, Executor executor) {
        // Returns the same base URL whatever api class or executor is passed in.
        return "https://api.store.example/";
    }
}
