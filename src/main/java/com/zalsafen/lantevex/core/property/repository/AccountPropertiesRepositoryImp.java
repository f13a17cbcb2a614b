/*
 * Backs both account property operations with the remote API and adds the id of the user held in
 * the user cache to each request. Neither call changes the API result.
 */
package com.zalsafen.lantevex.core.property.repository;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.property.repository.datasource.AccountPropertiesApi;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class AccountPropertiesRepositoryImp implements AccountPropertiesRepository {

  private AccountPropertiesApi accountPropertiesApi;
  private UserCacheImp userCacheImp;

  public AccountPropertiesRepositoryImp(AccountPropertiesApi accountPropertiesApi,
      UserCacheImp userCacheImp) {
    this.accountPropertiesApi = accountPropertiesApi;
    this.userCacheImp = userCacheImp;
  }

  @Override public Observable<PropertiesWS> getAccountProperties(int page, int take) {
    // The user id is read eagerly when this method is called, before subscription. A null current
    // user data would throw here, not inside the Observable.
    long userId = userCacheImp.getCurrentUserData().getUserId();
    return accountPropertiesApi.getAccountProperties(userId, page, take);
  }

  @Override public Observable<ObjBoolWS> removeAccountProperty(String referenceId) {
    // The same eager user lookup applies; the reference id is sent as given.
    long userId = userCacheImp.getCurrentUserData().getUserId();
    return accountPropertiesApi.removeAccountProperty(userId, referenceId);
  }
}
