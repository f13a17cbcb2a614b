/*
 * Turns the logged-in user's favorites into a view model and exposes the repository's cursor over
 * those favorites. getFavorites first asks the user interactor whether someone is logged in. If
 * so, it reads the user and language from the cache and the current index from the repository,
 * fetches the favorites, and maps each FavoriteWS to a ListItemFavorite. These are gathered into
 * one PropertiesFavoritesView. The remaining public methods only delegate to the repository,
 * passing the cached language id where needed, so the current-index state lives in the repository
 * and is shared by all of them.
 */
package com.pelvoria.lantevex.v5.favorites.list.interactor;

import com.pelvoria.lantevex.v5.favorites.list.models.ListItemFavorite;
import com.pelvoria.lantevex.v5.favorites.list.models.PropertiesFavoritesView;
import com.pelvoria.lantevex.v5.throwables.UserNoLoggedThrowable;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoriteWS;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoritesWS;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.util.List;

import rx.Observable;

public class ListFavoritesInteractorImp {
    private ListFavoritesRepositoryImp listFavoritesRepository;
    private UserInteractorImp userInteractor;
    private UserCacheImp userCache;

    public ListFavoritesInteractorImp(ListFavoritesRepositoryImp listFavoritesRepository, UserInteractorImp
            userInteractor, UserCacheImp userCache) {
        this.listFavoritesRepository = listFavoritesRepository;
        this.userInteractor = userInteractor;
        this.userCache = userCache;
    }

    public Observable<PropertiesFavoritesView> getFavorites() {
        // Nothing is read from the cache or repository until the login check emits, so each
        // subscription re-checks login before searching.
        return userInteractor.userIsLogged().flatMap(userIsLogged -> {
            Observable<PropertiesFavoritesView> favoritesViewObservable;
            if (userIsLogged) {
                User user = userCache.getCurrentUserData();
                int languageId = userCache.getCurrentLanguageId();
                // The selected index is read before the search runs, so the view gets the index as
                // it stood when the request started.
                final int indexSelected = listFavoritesRepository.getCurrentIndex();

                // The total is the size of the list returned by this response, so the total and
                // the list always match; an empty response gives a total of 0.
                favoritesViewObservable = search(user, languageId)
                        .flatMap(favoritesWS -> setPropertiesView(favoritesWS.getFavorites(), favoritesWS.getFavorites()
                                .size(), indexSelected));
            } else {
                // A logged-out user gets an error event instead of an empty result, so subscribers
                // must handle UserNoLoggedThrowable in onError.
                favoritesViewObservable = Observable.error(new UserNoLoggedThrowable());
            }
            return favoritesViewObservable;
        });
    }

    /**
     * Returns the favorite at the repository's stored index, localised with the cached language
     * id; it does not move the index.
     */
    public FavoriteWS getFavoriteByIndex() {
        int languageId = userCache.getCurrentLanguageId();
        return listFavoritesRepository.getFavoriteByCurrentIndex(languageId);
    }

    /**
     * Same lookup as getFavoriteByIndex, but for the entry before the stored index.
     */
    public FavoriteWS getFavoriteByPreviousIndex() {
        int languageId = userCache.getCurrentLanguageId();
        return listFavoritesRepository.getFavoriteByPreviousIndex(languageId);
    }

    public FavoriteWS getFavoriteByNextIndex() {
        int languageId = userCache.getCurrentLanguageId();
        return listFavoritesRepository.getFavoriteByNextIndex(languageId);
    }

    public int getTotalFavorites() {
        return listFavoritesRepository.getTotalFavorites();
    }

    public int getCurrentIndex() {
        return listFavoritesRepository.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        listFavoritesRepository.setCurrentIndex(index);
    }

    public void clearLocalFavorites() {
        listFavoritesRepository.clearLocalFavorites();
    }

    private Observable<FavoritesWS> search(User user, int languageId) {
        return listFavoritesRepository.getFavorites(user, languageId);
    }

    private Observable<PropertiesFavoritesView> setPropertiesView(List<FavoriteWS> listFavorites, int
            totalFavorites, int indexSelected) {

        return Observable.from(listFavorites)
                .flatMap(this::castToListItemProperty)
                .toList()
                .flatMap(list -> Observable.just(new PropertiesFavoritesView(list, totalFavorites, indexSelected)));
    }

    /**
     * Copies every display field from the web-service model into a new ListItemFavorite and wraps
     * it in a single-item Observable for use in flatMap.
     */
    final Observable<ListItemFavorite> castToListItemProperty(FavoriteWS favorite) {

        ListItemFavorite favoriteItem = new ListItemFavorite();
        favoriteItem.setId(favorite.getId());
        favoriteItem.setOfferTypeId(favorite.getOfferTypeId());
        favoriteItem.setProductList(favorite.getProductList());
        favoriteItem.setX(favorite.getX());
        favoriteItem.setY(favorite.getY());
        favoriteItem.setIsDevelopment(favorite.getIsDevelopment());
        favoriteItem.setPhoto(favorite.getPhoto());
        favoriteItem.setPhotoSmall(favorite.getPhotoSmall());
        favoriteItem.setPhotoMedium(favorite.getPhotoMedium());
        favoriteItem.setPhotoLarge(favorite.getPhotoLarge());
        favoriteItem.setShowPoi(favorite.getShowPoi());
        favoriteItem.setDistance(favorite.getDistance());
        favoriteItem.setTitleDescription(favorite.getTitleDescription());
        favoriteItem.setSubTitleDescription(favorite.getSubTitleDescription());
        favoriteItem.setPriceDescription(favorite.getPriceDescription());
        favoriteItem.setPromotionId(favorite.getPromotionId());
        favoriteItem.setPeriodicityId(favorite.getPeriodicityId());
        favoriteItem.setLocationDescription(favorite.getLocationDescription());
        favoriteItem.setSurface(favorite.getSurface());
        favoriteItem.setnRooms(favorite.getnRooms());
        favoriteItem.setListDate(favorite.getListDate());
        favoriteItem.setPhone(favorite.getPhone());
        favoriteItem.setComments(favorite.getComments());
        // Every item here comes from the favorites response, so the flag is set to true rather
        // than copied.
        favoriteItem.setIsFavorite(true);
        // The web model holds the id as a string; a null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        favoriteItem.setFavoriteId(Long.parseLong(favorite.getFavoriteId()));
        favoriteItem.setMediaList(favorite.getMediaList());

        return Observable.just(favoriteItem);
    }
}
