/*
 * Forwards both viewed-property calls to the cache with the same arguments, so the cache is the
 * only source of viewed state this repository uses.
 */
package com.zalsafen.lantevex.core.propertiesViewed.repository;

import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;

import rx.Observable;

public class PropertiesViewedRepository {

  private PropertiesViewedCache propertiesViewsCache;

  public PropertiesViewedRepository(PropertiesViewedCache propertiesViewsCache) {
    this.propertiesViewsCache = propertiesViewsCache;
  }

  public void checkPropertyAsViewed(long propertyId, int operationId, int transactionId) {
    propertiesViewsCache.checkPropertyAsViewed(propertyId, operationId, transactionId);
  }

  /**
   * No transformation or fallback happens here; whatever the cache emits reaches the caller as is.
   */
  public Observable<Boolean> isPropertyViewed(long propertyId, int operationId, int transactionId) {
    return propertiesViewsCache.isPropertyViewed(propertyId, operationId, transactionId);
  }
}
