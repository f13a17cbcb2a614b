/*
 * Presenter that deletes a demand in the background and tells the bound view once the removal
 * emits. The request is subscribed on the IO scheduler and observed on the Android main thread,
 * and errors and completion produce no view call. start must bind a view before removeDemand, and
 * stop swaps in a no-op view and unsubscribes the pending request.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.presenter;

import com.pelvoria.lantevex.v5.demands.iconsDemands.interactor.DemandInteractor;
import com.pelvoria.lantevex.v5.demands.iconsDemands.view.base.IconDemandDeleteNull;
import com.pelvoria.lantevex.v5.demands.iconsDemands.view.base.IconDemandDeleteView;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IconDemandDeletePresenterImp implements IconDemandDeletePresenter {

    private IconDemandDeleteView view;
    private DemandInteractor favoriteInteractor;

    /**
     * Holds only the latest removal, and stop unsubscribes that one.
     */
    private Subscription updateStatusFavoriteSubscription;

    /**
     * Protected so a subclass can replace the schedulers.
     */
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    public IconDemandDeletePresenterImp(DemandInteractor favoriteInteractor) {
        this.favoriteInteractor = favoriteInteractor;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    @Override
    public void start(IconDemandDeleteView iconFavorite) {
        view = iconFavorite;
    }

    @Override
    public void stop() {
        view = new IconDemandDeleteNull();
        if (updateStatusFavoriteSubscription != null) {
            updateStatusFavoriteSubscription.unsubscribe();
        }
    }

    @Override
    public void removeDemand(final long id) {
        updateStatusFavoriteSubscription = favoriteInteractor.removeDemand(id)
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(isFavorite -> view.removeDemand(),
                        throwable -> {
                        },
                        () -> {
                        });
    }
}
