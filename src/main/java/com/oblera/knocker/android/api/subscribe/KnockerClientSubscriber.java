/*
 * Registers or disables this device's push token for a user on a given endpoint. Each public
 * method builds the API through ClientSubscriberApiProvider.provide(endpoint, apiKey, identity),
 * reads the token from Knocker and picks the Huawei or Android sub-channel from
 * Knocker.isHuaweiToken(). An empty token never reaches the network: it goes to the caller's
 * callback as a KnockerClientException, or to the log when there is no callback. Requests are
 * enqueued with a RetryingCall.ServerErrorRetryChecker. InternalCallback turns Retrofit's result
 * into the SDK's KnockerResponse.
 */
package com.oblera.knocker.android.api.subscribe;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.oblera.knocker.android.Knocker;
import com.oblera.knocker.android.api.RetryingCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KnockerClientSubscriber {
    private static final String TAG = KnockerClientSubscriber.class.getSimpleName();
    /**
     * Subscribe sends CHANNEL and the sub-channel as separate payload fields, for example "mobile"
     * and "android". Unsubscribe joins them through getChannel into one string, "mobile-android".
     */
    private static final String CHANNEL = "mobile";
    private static final String SUB_CHANNEL = "android";
    private static final String SUB_CHANNEL_HUAWEI = "huawei";

    private static final String SUBSCRIBE_ERROR_MESSAGE = "Token not available, can't subscribe a user";
    private static final String UNSUBSCRIBE_ERROR_MESSAGE = "Token not available, can't unsubscribe a user, are you sure Knocker is storing the token?";

    /**
     * The identifier here comes from the caller and travels in the payload next to the token. The
     * payload is built before the token check, but the check alone decides whether anything is
     * sent.
     */
    public void subscribe(HttpUrl endpoint, String userId, String apiKey, String identifier, String identity, KnockerRequestCallback callback) {
        ClientSubscriberApi api = ClientSubscriberApiProvider.provide(endpoint, apiKey, identity);
        String token = Knocker.getToken();
        String subChannel = Knocker.isHuaweiToken() ? SUB_CHANNEL_HUAWEI : SUB_CHANNEL;
        SubscriptionPayload subscriptionPayload = new SubscriptionPayload(
                userId,
                KnockerClientSubscriber.CHANNEL,
                subChannel,
                token,
                identifier
        );
        // Both branches skip the request when the token is null or empty. With no callback, the
        // request still runs but its outcome is not reported anywhere.
        if (callback != null) {
            if (TextUtils.isEmpty(token)) {
                callback.onFailure(new KnockerClientException(SUBSCRIBE_ERROR_MESSAGE));
            } else {
                api.subscribe(subscriptionPayload).enqueue(new InternalCallback(callback), new RetryingCall.ServerErrorRetryChecker());
            }
        } else {
            if (TextUtils.isEmpty(token)) {
                Log.e(TAG, SUBSCRIBE_ERROR_MESSAGE);
            } else {
                api.subscribe(subscriptionPayload).enqueue(new RetryingCall.ServerErrorRetryChecker());
            }
        }
    }

    /**
     * There is no identifier parameter. The stored token itself is sent as the identifier query
     * value, and the channel comes from getChannel. For example, a Huawei token gives channel
     * "mobile-huawei".
     */
    public void unsubscribe(HttpUrl endpoint, String userId, String apiKey, String identity, KnockerRequestCallback callback) {
        ClientSubscriberApi api = ClientSubscriberApiProvider.provide(endpoint, apiKey, identity);
        String token = Knocker.getToken();
        Boolean isHuaweiToken = Knocker.isHuaweiToken();
        if (callback != null) {
            if (TextUtils.isEmpty(token)) {
                callback.onFailure(new KnockerClientException(UNSUBSCRIBE_ERROR_MESSAGE));
            } else {
                api.unsubscribe(
                        userId,
                        getChannel(isHuaweiToken),
                        token
                ).enqueue(new InternalCallback(callback), new RetryingCall.ServerErrorRetryChecker());
            }
        } else {
            if (TextUtils.isEmpty(token)) {
                Log.e(TAG, UNSUBSCRIBE_ERROR_MESSAGE);
            } else {
                api.unsubscribe(
                        userId,
                        getChannel(isHuaweiToken),
                        token
                ).enqueue(new RetryingCall.ServerErrorRetryChecker());
            }
        }
    }

    /**
     * Joins CHANNEL and a sub-channel with "-": true gives "mobile-huawei", false gives
     * "mobile-android".
     */
    private String getChannel(Boolean isHuaweiToken) {
        String channel;
        if (isHuaweiToken) {
            channel = CHANNEL + "-" + SUB_CHANNEL_HUAWEI;
        } else {
            channel = CHANNEL + "-" + SUB_CHANNEL;
        }
        return channel;
    }

    /**
     * Retrofit calls onResponse for every HTTP response, including 4xx and 5xx, so the caller must
     * check the status code in KnockerResponse. onFailure covers only transport or conversion
     * errors.
     */
    private static class InternalCallback implements Callback<Void> {

        private final KnockerRequestCallback knockerRequestCallback;

        private InternalCallback(KnockerRequestCallback knockerRequestCallback) {
            this.knockerRequestCallback = knockerRequestCallback;
        }

        @Override
        public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            // Headers are copied by index, so a header name that appears several times becomes
            // several entries, kept in the server's order.
            List<KnockerRequestCallback.ResponseHeader> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                Headers hds = response.headers();
                KnockerRequestCallback.ResponseHeader header = new KnockerRequestCallback.ResponseHeader(
                        hds.name(i),
                        hds.value(i)
                );
                headers.add(header);
            }

            KnockerRequestCallback.KnockerResponse knockerResp = new KnockerRequestCallback.KnockerResponse(
                    response.code(),
                    headers
            );
            knockerRequestCallback.onResponse(knockerResp);
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
            knockerRequestCallback.onFailure(throwable);
        }
    }
}
