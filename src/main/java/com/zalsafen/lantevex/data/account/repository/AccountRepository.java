/*
 * Exposes account operations to the rest of the app as RxJava observables, delegating each call to
 * AccountApi and reshaping the result. User-returning calls pass through UserDtoMapper, which
 * map() applies to each emitted UserDataModel to produce a UserDto. Boolean calls unwrap
 * ObjBoolApiModel.getValue(). Errors from the API observable pass downstream unchanged, since no
 * operator here catches them.
 */
package com.zalsafen.lantevex.data.account.repository;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;
import com.zalsafen.lantevex.data.account.repository.datasource.api.AccountApi;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.mapper.UserDtoMapper;

import rx.Observable;

public class AccountRepository {

    private final AccountApi accountApi;
    private final UserDtoMapper userDtoMapper;

    public AccountRepository(AccountApi accountApi, UserDtoMapper userDtoMapper) {
        this.accountApi = accountApi;
        this.userDtoMapper = userDtoMapper;
    }

    /**
     * Arguments are passed through unchanged; the password is encrypted and the request signed in
     * AccountApi, not here.
     */
    public Observable<UserDto> login(String email, String password, int languageId, String deviceToken) {
        return accountApi.login(email, password, languageId, deviceToken).map(userDtoMapper);
    }

    public Observable<UserDto> loginWithFacebook(String accessToken, int languageId, String deviceToken) {
        return accountApi.loginWithFacebook(accessToken, languageId, deviceToken).map(userDtoMapper);
    }

    public Observable<Boolean> logout(long userId, String deviceToken) {
        return accountApi.logOff(userId, deviceToken).map(objBoolApiModel -> objBoolApiModel.getValue());
    }

    public Observable<Boolean> rememberPassword(String email) {
        return accountApi.rememberPassword(email).map(objBoolApiModel -> objBoolApiModel.getValue());
    }

    public Observable<UserDto> addUser(String name, String mail, String password, String phone, int clientTypeId, int languageId, String deviceToken) {
        return accountApi.addUser(name, mail, password, phone, clientTypeId, languageId, deviceToken).map(userDtoMapper);
    }
}
