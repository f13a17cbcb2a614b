/*
 * Declares the three POST calls that restBuilder.build turns into a client; each sends its request
 * object as the JSON body and delivers the reply as a SessionApi Observable.
 */
package com.oblera.crossdomain.session.repository.sources.networkAPI;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * REST API session methods declaration
 */
public interface SessionApiRest {

    @POST("/accounts")
    Observable<SessionApi> createAccount(@Body AccountCreateRequest parameters);

    @POST("/login")
    Observable<SessionApi> login(@Body AccountLoginRequest parameters);

    @POST("/accounts_tp")
    Observable<SessionApi> loginOrCreateAccount(@Body AccountThirdPartyRequest parameters);
}
