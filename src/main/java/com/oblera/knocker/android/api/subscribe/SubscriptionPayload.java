package com.oblera.knocker.android.api.subscribe;

/**
 * The body of a subscription: who, on which channel and sub-channel (mobile / android or huawei),
 * with which push token, under which identifier.
 */
class SubscriptionPayload {
    final String userId;
    final String channel;
    final String subChannel;
    final String token;
    final String identifier;

    SubscriptionPayload(String userId, String channel, String subChannel, String token, String identifier) {
        this.userId = userId;
        this.channel = channel;
        this.subChannel = subChannel;
        this.token = token;
        this.identifier = identifier;
    }
}
