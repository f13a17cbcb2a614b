/*
 * Declares the two Retrofit client-subscriber endpoints. Each sends a fixed SDK-version header and
 * returns a RetryingCall with no response body. subscribe posts a SubscriptionPayload as the JSON
 * body; unsubscribe puts userId in the path and channel and identifier in the query string.
 */
package com.oblera.knocker.android.api.subscribe;

import com.oblera.knocker.android.api.RetryingCall;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClientSubscriberApi {
    @Headers({"knocker-sdk-version: android/2.3.2"})
    @POST("/client/subscribers")
    RetryingCall<Void> subscribe(@Body SubscriptionPayload subscriptionPayload);

    @Headers({"knocker-sdk-version: android/2.3.2"})
    @POST("/client/subscribers/{userId}/disable")
    RetryingCall<Void> unsubscribe(@Path("userId") String userId,
                                   @Query("channel") String channel,
                                   @Query("identifier") String identifier);
}
