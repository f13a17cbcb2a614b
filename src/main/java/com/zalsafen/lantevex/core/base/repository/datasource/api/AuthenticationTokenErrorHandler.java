/*
 * Retrofit error handler that calls logOff on a listener when a response has status 401, and
 * otherwise does nothing beyond returning the error. The listener is taken from the Context only
 * when that Context implements the nested interface; with any other Context, 401 responses produce
 * no action.
 */
package com.zalsafen.lantevex.core.base.repository.datasource.api;

import android.content.Context;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class AuthenticationTokenErrorHandler implements ErrorHandler {

    private AuthenticationTokenErrorListener authenticationTokenErrorListener;
    private int statusCode;

    public AuthenticationTokenErrorHandler(Context context) {
        if (context instanceof AuthenticationTokenErrorListener) {
            this.authenticationTokenErrorListener = (AuthenticationTokenErrorListener) context;
        }
    }

    public AuthenticationTokenErrorHandler(int statusCode, Context context) {
        this.statusCode = statusCode;
        errorHandling();
        if (context instanceof AuthenticationTokenErrorListener) {
            this.authenticationTokenErrorListener = (AuthenticationTokenErrorListener) context;
        }
    }

    @Override
    public Throwable handleError(RetrofitError error) {
        Response r = error.getResponse();
        // Network failures carry no Response, so the stored status code keeps its previous value
        // and no check runs.
        if (r != null) {
            statusCode = r.getStatus();
            errorHandling();
        }
        // The same error is handed back, so callers still see the original failure and logging off
        // is only a side effect.
        return error;
    }

    private void errorHandling() {
        if (statusCodeIsUnauthorized()) { logOffTheUser();}
    }

    private boolean statusCodeIsUnauthorized() { return statusCode == 401; }

    private void logOffTheUser() {
        if (authenticationTokenErrorListener != null) { authenticationTokenErrorListener.logOff(); }
    }

    public interface AuthenticationTokenErrorListener {
        void logOff();
    }
}
