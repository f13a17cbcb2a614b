/*
 * Builds signed request bodies for the account endpoints and sends them through a Retrofit
 * AccountService adapter that RetrofitBase creates on each call. Each public method first turns
 * its arguments into a request model through a private builder. That builder attaches a value from
 * RetrofitBase.calculateSignature() and, for secrets and identifiers, one from
 * RetrofitBase.calculateEncryption(). The method then creates the adapter for the expected
 * response class and wraps the service call in retrofitBase.callApi; logOff instead returns the
 * service observable directly. The Context given at construction is passed to every adapter
 * creation.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.CreateUserApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.LoginApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.LoginWithFacebookApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.LogoutApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.RememberPasswordApiModel;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.UserDataModel;
import com.zalsafen.lantevex.data.common.api.model.ObjBoolApiModel;

import rx.Observable;

public class AccountApi {

    private final Context context;
    private final RetrofitBase retrofitBase;

    public AccountApi(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    public Observable<UserDataModel> login(String email, String password, int languageId, String deviceToken) {
        final LoginApiModel loginApiModel = getLoginParams(email, password, languageId, deviceToken);

        // A new adapter is created on every call, with UserDataModel passed as the response type
        // together with the service interface.
        AccountService accountService = retrofitBase.createAdapter(AccountService.class, UserDataModel.class, context);

        return retrofitBase.callApi(accountService.login(loginApiModel));
    }

    public Observable<UserDataModel> loginWithFacebook(String accessToken, int languageId, String deviceToken) {
        final LoginWithFacebookApiModel loginWithFacebookApiModel = getLoginWithFacebookParams(accessToken, languageId, deviceToken);

        AccountService accountService = retrofitBase.createAdapter(AccountService.class, UserDataModel.class, context);

        return retrofitBase.callApi(accountService.loginWithFacebook(loginWithFacebookApiModel));
    }

    public Observable<ObjBoolApiModel> logOff(long userId, String deviceToken) {
        LogoutApiModel logoutDataModel = getLogoutApiModel(userId, deviceToken);

        AccountService accountService = retrofitBase.createAdapter(AccountService.class, ObjBoolApiModel.class, context);

        // Unlike the other calls, the service observable is returned without retrofitBase.callApi
        // around it, so whatever callApi adds is not applied to log-off.
        return accountService.logOff(logoutDataModel);
    }

    public Observable<ObjBoolApiModel> rememberPassword(String mail) {
        RememberPasswordApiModel rememberPasswordApiModel = getRememberPasswordApiModel(mail);

        AccountService accountService = retrofitBase.createAdapter(AccountService.class, ObjBoolApiModel.class, context);

        return retrofitBase.callApi(accountService.rememberPassword(rememberPasswordApiModel));
    }

    public Observable<UserDataModel> addUser(String name, String mail, String password, String phone, int clientTypeId, int languageId, String deviceToken) {
        CreateUserApiModel createUserApiModel = getCreateUserApiModel(name, mail, password, phone, clientTypeId, languageId, deviceToken);

        AccountService accountService = retrofitBase.createAdapter(AccountService.class, UserDataModel.class, context);

        return retrofitBase.callApi(accountService.createUser(createUserApiModel));
    }

    /**
     * The userName parameter receives the caller's email. Only the password is encrypted; the user
     * name and device token are sent as given.
     */
    private LoginApiModel getLoginParams(String userName, String password, int languageId, String deviceToken) {
        String encryptedPassword = RetrofitBase.calculateEncryption(password);
        String signature = RetrofitBase.calculateSignature();

        // The portal id is the fixed string "49", as in the access-token login and sign-up
        // builders. Note that the LoginApiModel constructor takes deviceToken before languageId.
        return new LoginApiModel(userName, encryptedPassword, deviceToken, languageId, signature, "49", retrofitBase.getPlatformId());
    }

    private LoginWithFacebookApiModel getLoginWithFacebookParams(String accessToken, int languageId, String deviceToken) {
        String signature = RetrofitBase.calculateSignature();

        return new LoginWithFacebookApiModel(signature, accessToken, deviceToken, languageId, "49", retrofitBase.getPlatformId());
    }

    /**
     * userId arrives boxed from the long parameter of logOff; String.valueOf gives its decimal
     * text, for example 1234 becomes "1234", before encryption.
     */
    private LogoutApiModel getLogoutApiModel(Long userId, String deviceToken) {
        final String signature = RetrofitBase.calculateSignature();
        String encryptedUserId = RetrofitBase.calculateEncryption(String.valueOf(userId));

        return new LogoutApiModel(encryptedUserId, deviceToken, retrofitBase.getPlatformId(), signature);
    }

    /**
     * The email itself is encrypted and is the only field sent besides the signature.
     */
    private RememberPasswordApiModel getRememberPasswordApiModel(String mail) {
        String encryptedMail = RetrofitBase.calculateEncryption(mail);
        String signature = RetrofitBase.calculateSignature();

        return new RememberPasswordApiModel(encryptedMail, signature);
    }

    /**
     * Language and client type become decimal strings because CreateUserApiModel declares them as
     * String, while LoginApiModel keeps languageId as an int. For example, languageId 2 is sent as
     * "2" here but as 2 in a login body.
     */
    private CreateUserApiModel getCreateUserApiModel(String name, String mail, String password, String phone, int clientType, int languageId, String deviceToken) {
        String encryptedPassword = RetrofitBase.calculateEncryption(password);
        String languageIdAsString = String.valueOf(languageId);
        String clientTypeAsString = String.valueOf(clientType);
        String signature = RetrofitBase.calculateSignature();

        return new CreateUserApiModel(name, mail, encryptedPassword, languageIdAsString, phone, clientTypeAsString, deviceToken, "49", retrofitBase.getPlatformId(), signature);
    }
}
