/*
 * Retrofit interface for the account endpoints. Each method POSTs its model as the JSON request
 * body to the path in its annotation and returns an RxJava observable of the parsed response.
 * Login, access-token login and sign-up all answer with UserDataModel; log-off and the password
 * reminder answer with the boolean wrapper ObjBoolApiModel.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api;

import com.zalsafen.lantevex.data.account.repository.datasource.api.model.CreateUserApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.LoginApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.LoginWithFacebookApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.LogoutApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.RememberPasswordApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.UserDataModel;
import com.zalsafen.lantevex.data.common.api.model.ObjBoolApiModel;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface AccountService {

    /**
     * Password login goes to the ValidateUser path, not to a path named after login.
     */
    @POST("/ValidateUser")
    Observable<UserDataModel> login(@Body LoginApiModel loginApiModel);

    @POST("/LoginWithFacebook")
    Observable<UserDataModel> loginWithFacebook(@Body LoginWithFacebookApiModel loginWithFacebookApiModel);

    @POST("/LogOff")
    Observable<ObjBoolApiModel> logOff(@Body LogoutApiModel logoutApiModel);

    @POST("/SendPassword")
    Observable<ObjBoolApiModel> rememberPassword(@Body RememberPasswordApiModel rememberPasswordApiModel);

    @POST("/UserInsert")
    Observable<UserDataModel> createUser(@Body CreateUserApiModel createUserApiModel);
}
