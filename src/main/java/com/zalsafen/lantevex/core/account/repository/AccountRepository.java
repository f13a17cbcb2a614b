/*
 * Wraps a remote account API and a local account cache behind Rx observables for sign-in, sign-up,
 * logout and password recovery. Each call forwards to the API and turns a response's error field
 * or false flag into a thrown exception, which RxJava delivers as onError. Only responses that
 * pass that check reach the cache. User data is saved after login, Facebook login or signup, and
 * cleared after a confirmed logoff, and saved user responses are then converted to the domain
 * User.
 */
package com.zalsafen.lantevex.core.account.repository;

import com.zalsafen.lantevex.core.account.repository.datasource.AccountApi;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCache;
import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.zalsafen.lantevex.core.account.repository.datasource.throwable.AddUserThrowable;
import com.zalsafen.lantevex.core.account.repository.datasource.throwable.InvalidLogoutException;
import com.zalsafen.lantevex.core.account.repository.datasource.throwable.InvalidRememberPasswordException;
import com.zalsafen.lantevex.core.account.repository.datasource.throwable.LoginFailThrowable;
import com.zalsafen.lantevex.core.base.domain.model.User;

import rx.Observable;

public class AccountRepository {

    private AccountCache accountCache;
    private AccountApi accountApi;

    public AccountRepository(AccountCache accountCache, AccountApi accountApi) {
        this.accountCache = accountCache;
        this.accountApi = accountApi;
    }

    public Observable<User> login(String userName, String password) {
        // A non-null error throws inside map, ending the stream in onError, so the cache save in
        // doOnNext is skipped. That save runs before the User conversion, so it still happens if
        // the conversion fails.
        return this.accountApi.login(userName, password).map(userValidation -> {
            if (userValidation.getError() != null)
                throwLoginFail(userValidation.getError());
            return userValidation;
        }).doOnNext(accountCache::saveUserData).map(this::castUserValidationToUser);
    }

    public Observable<User> loginWithFacebook(String accessToken) {
        return this.accountApi.loginWithFacebook(accessToken).map(userValidation -> {
            if (userValidation.getError() != null)
                throwLoginFail(userValidation.getError());
            return userValidation;
        }).doOnNext(accountCache::saveUserData).map(this::castUserValidationToUser);
    }

    public Observable<Boolean> logOff(){
        return this.accountApi.logOff().map(objBool -> {
            // A false result ends the stream with InvalidLogoutException, so the cached user data
            // stays in place.
            if (!(objBool.getValue())){
                throw new InvalidLogoutException();
            }
            return true;
        }).doOnNext(success -> {
            // Runs only when the API reported a successful logoff.
            accountCache.clearUserData();
        });
    }
    public Observable<Boolean> rememberPassword(String mail){
        // Nothing is cached or cleared here; a false value becomes an
        // InvalidRememberPasswordException error.
        return this.accountApi.rememberPassword(mail).map(objValidate -> {
            if (!objValidate.getValue()){
                throw new InvalidRememberPasswordException();
            }
            return true;
        });
    }

    public Observable<User> addUser(String name, String mail, String password, String phone, int clientTypeId) {
        // Same check-then-cache flow as login, but failures surface as AddUserThrowable carrying
        // the server's message.
        return this.accountApi.addUser(name, mail, password, phone, clientTypeId).map(userValidation -> {
            if (userValidation.getError() != null)
                throwAddUserFail(userValidation.getError());
            return userValidation;
        }).doOnNext(accountCache::saveUserData).map(this::castUserValidationToUser);
    }

    private void throwLoginFail(String errorMessage) {
        LoginFailThrowable loginFail = new LoginFailThrowable();
        // A null message is stored as an empty string.
        loginFail.setMessageErrorFC(errorMessage == null ? "" : errorMessage);
        throw loginFail;
    }

    private void throwAddUserFail(String errorMessage) {
        throw new AddUserThrowable(errorMessage == null ? "" : errorMessage);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric client type id such
     * as "abc". That error reaches subscribers after the user data was already cached.
     */
    final User castUserValidationToUser(ObjValidateUserWS objValidateUser) {
        return new User(Long.valueOf(objValidateUser.getUserId()), objValidateUser.getUserName(), objValidateUser.getName(),
                        objValidateUser.getPhone(), Integer.parseInt(objValidateUser.getClientTypeId()));
    }
}
