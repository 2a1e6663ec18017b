package com.ixmerex.apksure.retrofit;

import com.ixmerex.apksure.network.ApiService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit front end with hooks, and the base of the screens' view models: every request passes
 * onRetrofitIntercept, and services are cached per class. onResolveRetrofitUrl names the host the
 * code was built for; requests go to the base URL of ApiService's setting instead.
 */
public class Retrofit extends ViewModel {

    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private retrofit2.Retrofit mRetrofit;

    protected Response onRetrofitIntercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    protected void onRetrofitNext(Observable observable, Object object) {
    }

    protected <T> String onResolveRetrofitUrl(Class<T> api, Executor executor) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public final synchronized <T> T prepare(Class<T> api) {
        Object service = mServices.get(api);
        if (service == null) {
            if (mRetrofit == null) {
                OkHttpClient client = ApiService.client().newBuilder()
                        .addInterceptor(this::onRetrofitIntercept).build();
                mRetrofit = new retrofit2.Retrofit.Builder().baseUrl(ApiService.baseUrl()).client(client)
                        .addConverterFactory(GsonConverterFactory.create()).build();
            }
            service = mRetrofit.create(api);
            mServices.put(api, service);
        }
        return (T) service;
    }
}
