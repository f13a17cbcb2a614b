/*
 * Builds and sends the account requests: password login, Facebook login, logout, password reminder
 * and sign-up. Each public method reads the device token, and where needed the language id or user
 * id, from the caches at call time. It then builds a signed parameter object through a private
 * helper, makes an AccountService adapter for the expected response type, and returns the
 * service's Observable.
 */
package com.zalsafen.lantevex.core.account.repository.datasource;

import android.content.Context;

import com.zalsafen.lantevex.core.account.repository.datasource.api.AccountService;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.CreateUserParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.LoginParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.LoginWithFacebookParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.LogoutParams;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.request.RememberPasswordParams;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class AccountApi {

    private final RetrofitBase retrofitBase;
    private final Context context;
    /**
     * The caches are read on every call, so a changed device token or language is picked up by the
     * next request without rebuilding this object.
     */
    private SystemCacheImp systemCache;
    private UserCacheImp userCache;

    public AccountApi(Context context, RetrofitBase retrofitBase, SystemCacheImp systemCache, UserCacheImp userCache) {
        this.context = context;
        this.retrofitBase = retrofitBase;
        this.systemCache = systemCache;
        this.userCache = userCache;
    }

    /**
     * The Integer language id is passed to getLoginParams, whose parameter is an int, so a null
     * language id throws NullPointerException on unboxing before any request is built.
     */
    public Observable<ObjValidateUserWS> login(String userName, String password) {
        String deviceToken = systemCache.getCurrentDeviceToken();
        Integer languageId = userCache.getCurrentLanguageId();
        LoginParams loginParams = getLoginParams(userName, password, deviceToken, languageId);
        AccountService accountService = retrofitBase.createAdapter(AccountService.class, ObjValidateUserWS.class, context);

        return retrofitBase.callApi(accountService.login(loginParams));
    }

    /**
     * Unlike login, the helper takes an Integer, so the language id is unboxed inside the
     * LoginWithFacebookParams constructor; the access token is sent as given, with no encryption.
     */
    public Observable<ObjValidateUserWS> loginWithFacebook(String accessToken) {
        String deviceToken = systemCache.getCurrentDeviceToken();
        Integer languageId = userCache.getCurrentLanguageId();
        LoginWithFacebookParams loginParams = getLoginWithFacebookParams(accessToken, deviceToken, languageId);
        AccountService accountService = retrofitBase.createAdapter(AccountService.class, ObjValidateUserWS.class, context);

        return retrofitBase.callApi(accountService.loginWithFacebook(loginParams));
    }

    /**
     * Needs a current user in the user cache, since the user id is read from it. The service
     * Observable is returned as is, without going through retrofitBase.callApi as the other four
     * methods do.
     */
    public Observable<ObjBoolWS> logOff() {
        Long userId = userCache.getCurrentUserData().getUserId();
        String deviceToken = systemCache.getCurrentDeviceToken();
        LogoutParams logoutParams = getLogOffParams(userId, deviceToken);
        AccountService accountService = retrofitBase.createAdapter(AccountService.class, ObjBoolWS.class, context);

        return accountService.logOff(logoutParams);
    }

    /**
     * Sends only the encrypted mail and a signature; no device token, language or platform id is
     * read for this call.
     */
    public Observable<ObjBoolWS> rememberPassword(String mail) {
        RememberPasswordParams rememberPasswordParams = getRememberPasswordfParams(mail);
        AccountService accountService = retrofitBase.createAdapter(AccountService.class, ObjBoolWS.class, context);

        return retrofitBase.callApi(accountService.rememberPassword(rememberPasswordParams));
    }

    /**
     * The int client type id and the unboxed language id are turned into strings by
     * getAddUserParams, because CreateUserParams carries them as String.
     */
    public Observable<ObjValidateUserWS> addUser(String name, String mail, String password, String phone, int clientTypeId) {
        Integer languageId = userCache.getCurrentLanguageId();
        String deviceToken = systemCache.getCurrentDeviceToken();
        CreateUserParams createUserParams = getAddUserParams(name, mail, password, phone, clientTypeId, deviceToken, languageId);
        AccountService accountService = retrofitBase.createAdapter(AccountService.class, ObjValidateUserWS.class, context);

        return retrofitBase.callApi(accountService.addUser(createUserParams));
    }

    /**
     * The password is encrypted here, so callers pass the plain text. The portal id is the fixed
     * string "49", the same value the Facebook login and sign-up requests send.
     */
    private LoginParams getLoginParams(String userName, String password, String deviceToken, int languageId) {
        String encryptedPassword = RetrofitBase.calculateEncryption(password);
        String signature = RetrofitBase.calculateSignature();
        return new LoginParams(userName,
                encryptedPassword,
                deviceToken,
                languageId,
                signature,
                "49",
                retrofitBase.getPlatformId());
    }

    private LoginWithFacebookParams getLoginWithFacebookParams(String accessToken, String deviceToken, Integer languageId) {
        String signature = RetrofitBase.calculateSignature();
        return new LoginWithFacebookParams(signature,
                accessToken,
                deviceToken,
                languageId,
                "49",
                retrofitBase.getPlatformId());
    }

    /**
     * userId is a Long, so String.valueOf picks the Object overload and a null id becomes the text
     * "null" before encryption.
     */
    private LogoutParams getLogOffParams(Long userId, String deviceToken) {
        String signature = RetrofitBase.calculateSignature();
        String encryptedUserId = RetrofitBase.calculateEncryption(String.valueOf(userId));
        return new LogoutParams(encryptedUserId, deviceToken, retrofitBase.getPlatformId(), signature);
    }

    /**
     * The mail is encrypted the same way as passwords and user ids, through
     * RetrofitBase.calculateEncryption.
     */
    private RememberPasswordParams getRememberPasswordfParams(String mail) {
        String encryptedMail = RetrofitBase.calculateEncryption(mail);
        String signature = RetrofitBase.calculateSignature();
        return new RememberPasswordParams(encryptedMail, signature);
    }

    /**
     * Arguments go to CreateUserParams in its constructor order, which differs from this method's;
     * most are Strings, so a swap would still compile.
     */
    private CreateUserParams getAddUserParams(String name, String mail, String password, String phone, int clientTypeId, String deviceToken, int languageId) {
        String encryptedPassword = RetrofitBase.calculateEncryption(password);
        String languageIdAsString = String.valueOf(languageId);
        String clientTypeIdAsString = String.valueOf(clientTypeId);
        String signature = RetrofitBase.calculateSignature();
        return new CreateUserParams(name,
                mail,
                encryptedPassword,
                languageIdAsString,
                phone,
                clientTypeIdAsString,
                deviceToken,
                "49",
                retrofitBase.getPlatformId(),
                signature);
    }
}
