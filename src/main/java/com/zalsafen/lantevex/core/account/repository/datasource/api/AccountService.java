/*
 * Retrofit interface for the account endpoints. Each method POSTs its parameter object as the JSON
 * request body to the given path and emits the parsed response through an RxJava Observable.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.api;

import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.CreateUserParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.LoginParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.LoginWithFacebookParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.LogoutParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.RememberPasswordParams;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface AccountService {

    @POST("/UserInsert")
    Observable<ObjValidateUserWS> addUser(@Body CreateUserParams createUserParams);

    @POST("/ValidateUser")
    Observable<ObjValidateUserWS> login(@Body LoginParams loginParams);

    /**
     * The password reminder and logout both answer with ObjBoolWS, while sign-up, login and
     * Facebook login all answer with ObjValidateUserWS.
     */
    @POST("/SendPassword")
    Observable<ObjBoolWS> rememberPassword(@Body RememberPasswordParams rememberPasswordParams);

    @POST("/LoginWithFacebook")
    Observable<ObjValidateUserWS> loginWithFacebook(@Body LoginWithFacebookParams loginWithFacebookParams);

    /**
     * The body identifies the user by encrypted user id, not by authentication token.
     */
    @POST("/LogOff")
    Observable<ObjBoolWS> logOff(@Body LogoutParams logoutParams);

}
