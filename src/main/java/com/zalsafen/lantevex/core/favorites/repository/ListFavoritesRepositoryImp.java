/*
 * Serves a favorites list fetched from the API and stepped through one item at a time from a local
 * cache. getFavorites is what fills the cache. The index methods then share the cache's current
 * index: they ask it for the current, previous or next position, make that the new current index,
 * and return the item there.
 */
package com.zalsafen.lantevex.core.favorites.repository;

import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoriteWS;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoritesWS;

import rx.Observable;

public class ListFavoritesRepositoryImp {

    private ListFavoritesCacheImp listCache;
    private ListFavoritesApiImp listApi;

    public ListFavoritesRepositoryImp(ListFavoritesCacheImp listCache, ListFavoritesApiImp listApi) {
        this.listCache = listCache;
        this.listApi = listApi;
    }

    public Observable<FavoritesWS> getFavorites(User user, int currentLanguageId) {
        // doOnNext stores each emitted list in the cache before subscribers receive it, so cache
        // and caller see the same data. An error emits nothing, so the save is skipped and the old
        // cache stays.
        return listApi.getFavorites(user, currentLanguageId).doOnNext(favoritesWS -> listCache.saveFavorites(favoritesWS));
    }

    public FavoriteWS getFavoriteByCurrentIndex(int currentLanguageId) {
        int indexRequested = listCache.getCurrentIndex();
        return getFavoriteByIndex(indexRequested, currentLanguageId);
    }

    public FavoriteWS getFavoriteByPreviousIndex(int currentLanguageId) {
        int indexRequested = listCache.getPreviousIndex();
        return getFavoriteByIndex(indexRequested, currentLanguageId);
    }

    public FavoriteWS getFavoriteByNextIndex(int currentLanguageId) {
        int indexRequested = listCache.getNextIndex();
        return getFavoriteByIndex(indexRequested, currentLanguageId);
    }

    private FavoriteWS getFavoriteByIndex(int indexRequested, int currentLanguageId) {
        // The index the cache reported becomes the current index before the item is read, so the
        // next navigation call starts from this item.
        listCache.updateCurrentIndex(indexRequested);
        return listCache.getFavoriteByIndex(indexRequested);
    }

    private int getNumElementsInCache() {
        return listCache.getNumElementsInCacheList();
    }

    public void setCurrentIndex(int position) {
        listCache.updateCurrentIndex(position);
    }

    public int getCurrentIndex() {
        return listCache.getCurrentIndex();
    }

    public int getTotalFavorites() {
        return listCache.getTotalFavorites();
    }

    public void clearLocalFavorites() {
        listCache.clearLocalFavorites();
    }
}
