/*
 * Builds a Retrofit client for ClientSubscriberApi at the given endpoint. An OkHttp interceptor
 * adds the api key and identity headers to every request, Gson converts the bodies, and
 * RetryingCall.Factory lets the interface's methods return RetryingCall.
 */
package com.oblera.knocker.android.api.subscribe;

import com.oblera.knocker.android.api.RetryingCall;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the subscriptions API of a Knocker back end; every request carries the caller's api key
 * and identity headers.
 */
final class ClientSubscriberApiProvider {

    private ClientSubscriberApiProvider() {
    }

    /**
     * A null api key or identity is sent as an empty header value, so header() is never handed
     * null; the interceptor captures both values once, for the client's whole life.
     */
    static ClientSubscriberApi provide(HttpUrl endpoint, String apiKey, String identity) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("apikey", apiKey == null ? "" : apiKey)
                        .header("identity", identity == null ? "" : identity)
                        .build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RetryingCall.Factory())
                .build()
                .create(ClientSubscriberApi.class);
    }
}
