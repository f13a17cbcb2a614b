package com.oblera.knocker.android.api.subscribe;

/**
 * A (un)subscription that Knocker could not even send, such as one without a push token.
 */
public class KnockerClientException extends Exception {
    public KnockerClientException(String message) {
        super(message);
    }
}
