package com.oblera.crossdomain.exceptions;

/**
 * AuthenticatedAgent's error when the session provider gives no valid session.
 */
public class LoginRequiredException extends RuntimeException {
}
