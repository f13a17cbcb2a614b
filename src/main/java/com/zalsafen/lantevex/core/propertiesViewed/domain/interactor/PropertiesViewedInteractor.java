/*
 * Passes requests to mark or query a property as viewed straight through to the repository, adding
 * no logic of its own. Viewed state is keyed by the triple of property, operation and transaction
 * ids.
 */
package com.zalsafen.lantevex.core.propertiesViewed.domain.interactor;

import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;

import rx.Observable;

public class PropertiesViewedInteractor {

  private PropertiesViewedRepository propertiesViewsRepository;

  public PropertiesViewedInteractor(PropertiesViewedRepository propertiesViewsRepository) {
    this.propertiesViewsRepository = propertiesViewsRepository;
  }

  public void checkPropertyAsViewed(long propertyId, int operationId, int transactionId) {
    propertiesViewsRepository.checkPropertyAsViewed(propertyId, operationId, transactionId);
  }

  /**
   * The answer comes back as an Observable, as the repository delivers it.
   */
  public Observable<Boolean> isPropertyViewed(long propertyId, int operationId, int transactionId) {
    return propertiesViewsRepository.isPropertyViewed(propertyId, operationId, transactionId);
  }
}
