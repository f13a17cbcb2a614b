package com.oblera.knocker.android.exceptions;

/**
 * A push payload that lacks the ids every Knocker notification carries: it is not a Knocker
 * notification.
 */
public class NonValidNotificationException extends RuntimeException {
    public NonValidNotificationException() {
        super("Not a Knocker notification");
    }
}
