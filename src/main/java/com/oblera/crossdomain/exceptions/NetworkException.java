package com.oblera.crossdomain.exceptions;

/**
 * A failed Retrofit call (NetworkErrorMapper): the HTTP status (-1 without an answer) and the
 * body of the answer in the message, with the Retrofit error as the cause.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(int status, String body, Throwable cause) {
        super("HTTP " + status + ": " + body, cause);
    }
}
