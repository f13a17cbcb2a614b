/*
 * Runs a favorite-status update for a property through FavoriteInteractorImp and reports the
 * outcome to an IconFavoriteView. A caller starts the presenter with a view, calls clickFavorite,
 * and may call stop, which swaps in IconFavoriteViewNull and cancels the latest request. Work is
 * subscribed on one scheduler and results are observed on another.
 */
package com.pelvoria.lantevex.v5.favorites.iconsFavorites.presenter;

import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.base.IconFavoriteView;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.base.IconFavoriteViewNull;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IconFavoritePresenterImp {

    private FavoriteInteractorImp favoriteInteractor;
    private IconFavoriteView view;

    /**
     * Holds only the most recent clickFavorite subscription; each call overwrites it, so stop
     * cancels that one alone.
     */
    private Subscription updateStatusFavoriteSubscription;

    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    /**
     * Requests run on the io scheduler and results are delivered on the Android main thread, where
     * the view can be touched.
     */
    public IconFavoritePresenterImp(FavoriteInteractorImp favoriteInteractor){
        this.favoriteInteractor = favoriteInteractor;

        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Uses one scheduler for both subscribing and observing, so a test can drive the whole chain
     * from a single scheduler.
     */
    public IconFavoritePresenterImp(FavoriteInteractorImp favoriteInteractor, Scheduler testScheduler){
        this.favoriteInteractor = favoriteInteractor;

        subscribeOn = testScheduler;
        observableOn = testScheduler;
    }
    public void start(IconFavoriteView view){

        this.view = view;
    }

    public void stop(){

        // Replaces the real view with a null view, so callbacks that read the field afterwards
        // reach it rather than the detached view.
        view = new IconFavoriteViewNull();

        if(updateStatusFavoriteSubscription != null)
            updateStatusFavoriteSubscription.unsubscribe();
    }

    public void clickFavorite(long propertyId, int offerTypeId, int promotionId, int paymentPeriodicityId)
    {
        Observable<Boolean> updateStatusFavoriteObservable = favoriteInteractor.updateStatusFavorite(propertyId, offerTypeId, promotionId, paymentPeriodicityId);
        // the result goes to the view that was set when the request was made
        final IconFavoriteView currentView = this.view;
        updateStatusFavoriteSubscription =
        updateStatusFavoriteObservable
            .subscribeOn(subscribeOn)
            .observeOn(observableOn)
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isFavorite) {

                    currentView.changeStatusFavorite(isFavorite);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                    // The error path reads the view field when the failure arrives, so after stop
                    // it reaches the null view.
                    view.errorToChangeStatusFavorite();
                }
            }, new Action0() {
                @Override
                public void call() {
                }
            });
    }
}
