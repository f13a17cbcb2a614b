package com.oblera.knocker.android.api;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A Knocker API call that is sent again while its RetryChecker asks for it (by default on server
 * errors, up to three tries in all).
 */
public interface RetryingCall<T> {

    /** Sends the call; the callback gets the last response, or the failure. */
    void enqueue(Callback<T> callback, RetryChecker retryChecker);

    /** Sends the call; nobody is told the outcome. */
    void enqueue(RetryChecker retryChecker);

    /** Decides, after the attempt-th response (1 for the first), whether to send the call again. */
    interface RetryChecker {
        boolean shouldRetry(Response<?> response, int attempt);
    }

    /** Sends again after a 5xx answer, at most three tries in all. */
    class ServerErrorRetryChecker implements RetryChecker {
        private static final int MAX_ATTEMPTS = 3;

        @Override
        public boolean shouldRetry(Response<?> response, int attempt) {
            return response.code() >= 500 && attempt < MAX_ATTEMPTS;
        }
    }

    /** Lets Retrofit interfaces return RetryingCall. */
    final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            if (getRawType(returnType) != RetryingCall.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, RetryingCall<Object>>() {
                @NonNull
                @Override
                public Type responseType() {
                    return responseType;
                }

                @NonNull
                @Override
                public RetryingCall<Object> adapt(@NonNull Call<Object> call) {
                    return new Retrying<>(call);
                }
            };
        }
    }

    final class Retrying<T> implements RetryingCall<T> {
        private final Call<T> call;

        Retrying(Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(Callback<T> callback, RetryChecker retryChecker) {
            send(call, 1, callback, retryChecker);
        }

        @Override
        public void enqueue(RetryChecker retryChecker) {
            send(call, 1, null, retryChecker);
        }

        private void send(Call<T> attemptCall, int attempt, Callback<T> callback, RetryChecker retryChecker) {
            attemptCall.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NonNull Call<T> c, @NonNull Response<T> response) {
                    if (retryChecker.shouldRetry(response, attempt)) {
                        send(c.clone(), attempt + 1, callback, retryChecker);
                    } else if (callback != null) {
                        callback.onResponse(c, response);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<T> c, @NonNull Throwable throwable) {
                    if (callback != null) {
                        callback.onFailure(c, throwable);
                    }
                }
            });
        }
    }
}
