/*
 * Removes an account property by passing the id unchanged to the account repository, which
 * supplies the user id.
 */
package com.zalsafen.lantevex.core.property.domain.interactor;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.property.repository.AccountPropertiesRepository;

import rx.Observable;

public class RemoveAccountPropertyInteractorImp implements RemoveAccountPropertyInteractor {

  private AccountPropertiesRepository accountPropertiesRepository;

  public RemoveAccountPropertyInteractorImp(AccountPropertiesRepository accountPropertiesRepository) {
    this.accountPropertiesRepository = accountPropertiesRepository;
  }

  /**
   * The interface calls this parameter propertyId; the same string is forwarded as the reference
   * id.
   */
  @Override public Observable<ObjBoolWS> removeAccountProperty(String referenceId) {
    return accountPropertiesRepository.removeAccountProperty(referenceId);
  }
}
