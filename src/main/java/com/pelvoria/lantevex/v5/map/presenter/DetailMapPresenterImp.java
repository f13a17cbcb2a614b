/*
 * Loads a property's detail through the interactor on a background scheduler and hands the result
 * or an error to the bound view on the Android main thread. start must bind a view before
 * getDetail runs, because the callbacks write straight to the view field. stop swaps in a
 * null-object view and cancels the stored subscription. The field keeps only the subscription from
 * the latest getDetail call.
 */
package com.pelvoria.lantevex.v5.map.presenter;

import com.pelvoria.lantevex.v5.properties.detail.interactor.DetailInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailNullView;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DetailMapPresenterImp implements DetailMapPresenter {
    private DetailView view;
    private DetailInteractorImp detailInteractor;
    private Subscription getDetailSubscription;

    /**
     * Work is subscribed on io and observed on the main thread; because these are protected,
     * subclasses can reassign them.
     */
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    public DetailMapPresenterImp(DetailInteractorImp detailInteractor) {
        this.detailInteractor = detailInteractor;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    @Override
    public void start(DetailView detailView) {
        this.view = detailView;
    }

    @Override
    public void stop() {
        // A DetailNullView instead of null lets a callback that is already running call view
        // methods without a NullPointerException.
        this.view = new DetailNullView();
        if (getDetailSubscription != null) {
            getDetailSubscription.unsubscribe();
        }
    }

    @Override
    public void getDetail(long propertyId, int offerTypeId, int periodicityId, double latitude, double
            altitude) {
        getDetailSubscription = detailInteractor.getDetail(propertyId, offerTypeId, periodicityId,
                latitude, altitude)
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(new Action1<Property>() {
                    @Override
                    public void call(Property property) {
                        view.updateDetailData(property);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures get their own message; every other throwable falls
                        // through to the generic detail error.
                        if (throwable instanceof ErrorNetworkConnectionThrowable) {
                            view.showNetworkConnectionError();
                        } else {
                            view.showDetailError();
                        }
                    }
                }, new Action0() {
                    // Completion needs no action, since the view is updated for each item in
                    // onNext.
                    @Override
                    public void call() {
                    }
                });
    }
}
