/*
 * Wraps the shared favorites list and a navigation cursor behind one object reached through
 * getInstance. Reads and writes go to a ListFavoriteModel whose list is static, so even separately
 * constructed instances see the same favorites. The current index lives in this instance's own
 * FavoritesNavigation.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource;

import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoriteWS;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoritesWS;

import java.util.List;

public class ListFavoritesCacheImp {

    private static ListFavoritesCacheImp instance = new ListFavoritesCacheImp();

    private final ListFavoriteModel listFavoriteModel;
    private final FavoritesNavigation recommenderNavigation;

    public ListFavoritesCacheImp() {
        listFavoriteModel = new ListFavoriteModel();
        recommenderNavigation = new FavoritesNavigation();
    }

    public static ListFavoritesCacheImp getInstance() {
        return instance;
    }

    /**
     * Performs no range check, so an index outside 0 to size-1 makes List.get throw
     * IndexOutOfBoundsException.
     */
    public FavoriteWS getFavoriteByIndex(int currentIndex) {
        return listFavoriteModel.getFavorites().get(currentIndex);
    }

    public Integer getNumElementsInCacheList() {
        return listFavoriteModel.getFavorites().size();
    }

    public void saveFavorites(FavoritesWS favoritesWS) {
        listFavoriteModel.setFavorites(favoritesWS.getFavorites());
    }

    public int getTotalFavorites() {
        return listFavoriteModel.getFavorites().size();
    }

    public int getCurrentIndex() {
        return recommenderNavigation.getCurrentIndex();
    }

    /**
     * Plain arithmetic on the current index with no bounds. At index 0 this gives -1, and at the
     * last index getNextIndex gives the list size, so callers must check the range before calling
     * getFavoriteByIndex.
     */
    public int getPreviousIndex() {
        return recommenderNavigation.getCurrentIndex() - 1;
    }

    public int getNextIndex() {
        return recommenderNavigation.getCurrentIndex() + 1;
    }

    public void updateCurrentIndex(int currentIndex) {
        recommenderNavigation.setCurrentIndex(currentIndex);
    }

    public int getNumOfPropertiesLoaded() {
        return listFavoriteModel.getFavorites().size();
    }

    public void clearLocalFavorites() {
        listFavoriteModel.initializeFavorites();
    }

    public List<FavoriteWS> getFavoritesFromCache() {
        return listFavoriteModel.getFavorites();
    }

    public void removeFavorite(FavoriteWS favorite) {
        listFavoriteModel.getFavorites().remove(favorite);
    }

    public void addFavorite(FavoriteWS favorite) {
        listFavoriteModel.getFavorites().add(favorite);
    }
}
