/*
 * Keeps the in-memory favorites list in step with the user's actions and answers lookups against
 * it. Every method reads or changes the list held by the injected ListFavoritesCacheImp and wraps
 * the work in an RxJava Observable. Entries are matched by comparing the decimal string form of
 * the numeric arguments with the string fields of FavoriteWS.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource;

import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoriteWS;

import rx.Observable;

public class FavoriteCache {

    private ListFavoritesCacheImp listFavoritesCacheImp;

    public FavoriteCache(ListFavoritesCacheImp listFavoritesCacheImp) {
        this.listFavoritesCacheImp = listFavoritesCacheImp;
    }

    /**
     * Emits a single Boolean, which is true once any entry matches all three of property id, offer
     * type and periodicity. For example, (42, 1, 3) matches only an entry holding "42", "1" and
     * "3".
     */
    public Observable<Boolean> isFavorite(long propertyId, int offerTypeId, int periodicityId) {
        return Observable.from(listFavoritesCacheImp.getFavoritesFromCache())
                .exists(favoriteWS -> favoriteWS.getId().equals(String.valueOf(propertyId))
                        && favoriteWS.getOfferTypeId().equals(String.valueOf(offerTypeId))
                        && favoriteWS.getPeriodicityId().equals(String.valueOf(periodicityId)));
    }

    /**
     * When no entry has the given favorite id, a newly constructed FavoriteWS is handed to the
     * removal instead, and the Observable still emits true.
     */
    public Observable<Boolean> removeFavorite(long favoriteId) {
        return Observable.from(listFavoritesCacheImp.getFavoritesFromCache())
                .firstOrDefault(new FavoriteWS(), favoriteWS -> favoriteWS.getFavoriteId().equals(String.valueOf(favoriteId)))
                .flatMap(favorite -> removeFavoriteToList(favorite));
    }

    private Observable<Boolean> removeFavoriteToList(FavoriteWS favorite) {
        listFavoritesCacheImp.removeFavorite(favorite);
        return Observable.just(true);
    }

    /**
     * Inserts only when no entry already has the same property, offer type and periodicity. The
     * favoriteId is not checked for duplicates, and true is emitted whether or not anything was
     * added.
     */
    public Observable<Boolean> addFavorite(long localizationId, int typeOfferId, int periodicityId, long favoriteId) {
        return isFavorite(localizationId, typeOfferId, periodicityId)
                .flatMap(exist -> {
                    if (!exist) {
                        FavoriteWS favorite = new FavoriteWS();
                        favorite.setFavoriteId(String.valueOf(favoriteId));
                        favorite.setId(String.valueOf(localizationId));
                        favorite.setOfferTypeId(String.valueOf(typeOfferId));
                        favorite.setPeriodicityId(String.valueOf(periodicityId));
                        listFavoritesCacheImp.addFavorite(favorite);
                    }
                    return Observable.just(true);
                });
    }

    /**
     * Falls back to a newly constructed FavoriteWS when nothing matches. If the chosen entry's
     * favorite id is null the stream ends in an error; otherwise the stored string is parsed back
     * to a long.
     */
    public Observable<Long> getFavoriteId(long localizationId, int typeOfferId, int periodicityId) {
        return Observable.from(listFavoritesCacheImp.getFavoritesFromCache())
                .firstOrDefault(new FavoriteWS(), (favoriteWS) -> favoriteWS.getId().equals(String.valueOf(localizationId))
                        && favoriteWS.getOfferTypeId().equals(String.valueOf(typeOfferId))
                        && favoriteWS.getPeriodicityId().equals(String.valueOf(periodicityId)))
                .flatMap(favoriteWS -> {
                    if (favoriteWS.getFavoriteId() == null) {
                        return Observable.error(new Throwable());
                    } else {
                        return Observable.just(Long.parseLong(favoriteWS.getFavoriteId()));
                    }
                });
    }

}
