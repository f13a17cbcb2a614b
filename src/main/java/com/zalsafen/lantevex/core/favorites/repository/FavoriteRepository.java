/*
 * Keeps a server-side favorites list and a local cache in step. Lookups (isFavorite,
 * getFavoriteId) answer from the cache alone. Add and remove call the API first and touch the
 * cache only after the server reports success, so a failed call leaves the cache as it was.
 */
package com.zalsafen.lantevex.core.favorites.repository;

import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjResponseWS;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;

import rx.Observable;

public class FavoriteRepository {

    private FavoriteCache favoriteCache;
    private FavoriteApi favoriteApi;

    public FavoriteRepository(FavoriteCache favoriteCache,
                              FavoriteApi favoriteApi) {
        this.favoriteCache = favoriteCache;
        this.favoriteApi = favoriteApi;
    }

    public Observable<Boolean> isFavorite(long propertyId, int offerTypeId, int paymentPeriodicityId) {
        return favoriteCache.isFavorite(propertyId, offerTypeId, paymentPeriodicityId);
    }

    public Observable<Long> getFavoriteId(long propertyId, int offerTypeId, int paymentPeriodicityId) {
        return favoriteCache.getFavoriteId(propertyId, offerTypeId, paymentPeriodicityId);
    }

    public Observable<Boolean> removeFavorite(User user, long favoriteId) {
        // A false value from the server becomes an error carrying a bare Throwable, and the cache
        // entry is kept.
        return favoriteApi.removeFavorite(user, favoriteId).flatMap((ObjBoolWS response) -> {
            if (!response.getValue()) {
                return Observable.error(new Throwable());
            } else {
                return favoriteCache.removeFavorite(favoriteId);
            }
        });
    }

    public Observable<Boolean> addFavorite(User user, long propertyId, int offerTypeId, int paymentPeriodicityId, int promotionId) {
        // The API takes promotionId before paymentPeriodicityId, the reverse of this method's
        // parameter order.
        return favoriteApi.addFavorite(user, propertyId, offerTypeId, promotionId, paymentPeriodicityId).flatMap((ObjResponseWS addFavoriteResponseWS) -> {
            // Failure is an error object or an id of zero or below. A non-numeric id makes
            // Long.parseLong throw, which RxJava delivers as onError. On success the parsed id is
            // what the cache stores with the property, offer type and periodicity.
            if (addFavoriteResponseWS.getError() != null || Long.parseLong(addFavoriteResponseWS.getId()) <= 0) {
                return Observable.error(new Throwable());
            } else {
                return favoriteCache.addFavorite(propertyId, offerTypeId, paymentPeriodicityId, Long.parseLong(addFavoriteResponseWS.getId()));
            }
        });
    }
}
