/*
 * Builds Retrofit services that share one lazily made OkHttpClient, whose interceptor passes every
 * request through a new TokenInterrupt. create pairs that client with Gson conversion and with a
 * call adapter that turns LiveData return types into asynchronous calls. baseUrl reads the system
 * property on every call, so a change to the property applies to services built afterwards.
 */
package com.ixmerex.apksure.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixmerex.apksure.utils.TokenInterrupt;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the store. Every service goes to the one base URL of the
 * setting "apksure.api.url" (a system property); the host a caller names is not used.
 */
public final class ApiService {

    public static final String URL_SETTING = "apksure.api.url";
    /**
     * The fallback when the property is unset.
     */
    private static final String DEFAULT_URL = "http://127.0.0.1:8765/";

    private static OkHttpClient client;

    private ApiService() {
    }

    /** The base URL every request goes to, ending with '/'. */
    public static String baseUrl() {
        String url = System.getProperty(URL_SETTING, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The URL of a path under the base URL. */
    public static String url(String path) {
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * synchronized so that callers racing on first use get one client, and every later caller
     * receives that same instance.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> new TokenInterrupt().interrupt(chain))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    public static <T> T create(String url, Class<T> service) {
        // The url argument is ignored. Each call builds a fresh Retrofit instance over the shared
        // client.
        return new Retrofit.Builder().baseUrl(baseUrl()).client(client())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(service);
    }

    /** Answers LiveData&lt;T&gt; service methods: the body once the call ends, null when it fails. */
    static final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // tries the next factory. A raw LiveData with no type argument is declined too.
            if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // For LiveData<Foo> this is Foo, the type Gson converts the body into.
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, LiveData<Object>>() {
                @NonNull
                @Override
                public Type responseType() {
                    return body;
                }

                @NonNull
                @Override
                public LiveData<Object> adapt(@NonNull Call<Object> call) {
                    MutableLiveData<Object> data = new MutableLiveData<>();
                    // enqueue runs the call asynchronously, and postValue may be called from any
                    // thread, so the LiveData is returned at once and filled later.
                    call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                            // Retrofit gives a null body for non-2xx responses, so observers see
                            // null both for HTTP errors and for failures.
                            data.postValue(response.body());
                        }

                        @Override
                        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                            data.postValue(null);
                        }
                    });
                    return data;
                }
            };
        }
    }
}
