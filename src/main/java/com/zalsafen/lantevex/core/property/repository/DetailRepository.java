/*
 * Serves property detail from a local cache when it has an entry, otherwise from the detail API.
 * Either way it saves the result to the cache and starts a visit-tracking call. The current
 * language id joins the ids and coordinates in every cache lookup. getCurrentDetail reads whatever
 * the cache holds as current.
 */
package com.zalsafen.lantevex.core.property.repository;

import com.zalsafen.lantevex.core.property.repository.datasource.DetailApi;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailCache;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DetailRepository {

  private DetailApi detailApi;
  private DetailCache detailCache;
  private UserCacheImp userCache;

  public DetailRepository(DetailApi detailApi, DetailCache detailCache, UserCacheImp userCache) {
    this.detailApi = detailApi;
    this.detailCache = detailCache;
    this.userCache = userCache;
  }

  public Observable<PropertyWS> getDetail(long propertyId, int offerTypeId, int operationId,
      double longitude, double latitude, final String suggestionId) {
    // This is read once per call, before subscription, so the cache check and the fetch use the
    // same language.
    int languageId = userCache.getCurrentLanguageId();

    return detailCache.detailIsCached(propertyId, offerTypeId, operationId, longitude, latitude,
        languageId).flatMap(detailIsCached -> {
      // Both branches save each emitted detail to the cache first, then start a tracking request
      // on the io scheduler whose result and errors are discarded, so a tracking failure never
      // reaches the caller. On a miss the API call runs once for each key getKeyCache emits, and
      // the API takes the coordinates before the type ids.
      return detailIsCached ? detailCache.getDetail(propertyId, offerTypeId, operationId, longitude,
          latitude, languageId)
          .doOnNext(detailCache::saveProperty)
          .doOnNext(propertyWS -> detailApi.trackPropertyVisit(propertyId,
              offerTypeId,
              propertyWS.getClientId(), suggestionId)
              .subscribeOn(Schedulers.io())
              .subscribe(ignored -> { }, throwable -> { }))
          :
          detailCache.getKeyCache(propertyId, offerTypeId, operationId, longitude, latitude,
              languageId)
              .flatMap(keyCache -> detailApi.getDetail(propertyId, longitude, latitude,
                  offerTypeId, operationId)
                  .doOnNext(detailCache::saveProperty)
                  .doOnNext(propertyWS -> detailApi.trackPropertyVisit(propertyId,
                      offerTypeId,
                      propertyWS.getClientId(), suggestionId)
                      .subscribeOn(Schedulers.io())
                      .subscribe(ignored -> { }, throwable -> { })));
    });
  }

  /**
   * Returns the cache's current detail without calling the API or tracking a visit.
   */
  public Observable<PropertyWS> getCurrentDetail() {
    return detailCache.getCurrentDetail();
  }
}
