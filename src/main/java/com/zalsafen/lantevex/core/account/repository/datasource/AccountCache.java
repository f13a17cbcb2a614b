/*
 * Contract for storing the signed-in user's data and authentication token locally and for reading
 * the token back.
 */
package com.zalsafen.lantevex.core.account.repository.datasource;

import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;

import rx.Observable;

public interface AccountCache {
    Observable<Void> saveUserData(ObjValidateUserWS objValidateUserWS);
    Observable<Void> clearUserData();

    String getAuthenticationToken();
}
