/*
 * Toggles whether a property is a favorite through the repository. It checks the current status,
 * then removes or adds the favorite, and emits the new status. The user data is read from the user
 * interactor at the moment each add or remove is built.
 */
package com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor;

import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;

import rx.Observable;

public class FavoriteInteractorImp {

    private FavoriteRepository favoriteRepository;
    private UserInteractorImp userInteractor;

    public FavoriteInteractorImp(FavoriteRepository favoriteRepository, UserInteractorImp userInteractor) {
        this.favoriteRepository = favoriteRepository;
        this.userInteractor = userInteractor;
    }

    public Observable<Boolean> isFavorite(long id, int offerType, int periodicityId) {
        return favoriteRepository.isFavorite(id, offerType, periodicityId);
    }

    public Observable<Boolean> updateStatusFavorite(long propertyId, int offerTypeId,
                                                    int promotionId, int paymentPeriodicityId) {

        // The emitted value follows the branch taken, false after a remove and true after an add;
        // the repository's Boolean result is discarded. If the inner observable emits nothing,
        // nothing is emitted here.
        return isFavorite(propertyId, offerTypeId, paymentPeriodicityId).flatMap(isFavorite -> {
            if (isFavorite) {
                return removeFavorite(propertyId, offerTypeId, paymentPeriodicityId).flatMap(removeDeleteOk -> Observable.just(false));
            } else {
                // promotionId only matters when adding, and the status check does not use it.
                return addFavorite(propertyId, offerTypeId, promotionId, paymentPeriodicityId).flatMap(removeDeleteOk -> Observable.just(true));
            }
        });

    }

    private Observable<? extends Boolean> addFavorite(long propertyId, int offerTypeId, int promotionId, int paymentPeriodicityId) {
        User user = userInteractor.getUserData();
        // The repository receives paymentPeriodicityId before promotionId, which is the reverse of
        // this method's parameter order.
        return favoriteRepository.addFavorite(user, propertyId, offerTypeId, paymentPeriodicityId, promotionId);
    }

    private Observable<? extends Boolean> removeFavorite(long propertyId, int offerTypeId, int paymentPeriodicityId) {
        User user = userInteractor.getUserData();
        // Removal is a two-step chain: first the favorite's id is looked up from the property,
        // offer type and periodicity, then that id is removed for the captured user.
        return favoriteRepository.getFavoriteId(propertyId, offerTypeId, paymentPeriodicityId).flatMap(favoriteId -> favoriteRepository.removeFavorite(user, favoriteId));
    }

}
