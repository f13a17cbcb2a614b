/*
 * Fetches one property's detail through the interactor's observable and routes either the property
 * or the failure to the bound view. The callbacks read the view field when they fire, so start
 * must be called before getDetail. stop swaps in a DetailNullView and cancels the stored
 * subscription, so the released view is no longer referenced. The work is subscribed on one
 * scheduler and delivered on another.
 */
package com.pelvoria.lantevex.v5.messaging.detail.presenter;

import com.pelvoria.lantevex.v5.properties.detail.interactor.DetailInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailNullView;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DetailMessagingPresenterImp implements DetailMessagingPresenter {
    private DetailView view;
    private DetailInteractorImp detailInteractor;
    /**
     * Keeps the subscription from the latest getDetail call so stop can cancel it.
     */
    private Subscription getDetailSubscription;
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    public DetailMessagingPresenterImp(DetailInteractorImp detailInteractor) {
        this.detailInteractor = detailInteractor;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Uses one scheduler for both the subscription and the callbacks, so the caller fully decides
     * where the fetch and its delivery run.
     */
    public DetailMessagingPresenterImp(DetailInteractorImp detailInteractor, Scheduler scheduler) {
        this.detailInteractor = detailInteractor;
        this.subscribeOn = scheduler;
        this.observableOn = scheduler;
    }

    @Override
    public void start(DetailView detailView) {
        this.view = detailView;
    }

    @Override
    public void stop() {
        // Replacing the view rather than nulling it keeps the field non-null for any callback that
        // still reads it.
        view = new DetailNullView();
        if (getDetailSubscription != null) {
            getDetailSubscription.unsubscribe();
        }
    }

    @Override
    public void getDetail(long idAdv, int offerTypeId, int periodicityId, double x, double y) {
        getDetailSubscription = detailInteractor.getDetail(idAdv, offerTypeId, periodicityId, x,
                y)
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(new Action1<Property>() {
                               @Override
                               public void call(Property property) {
                                   view.updateDetailData(property);
                               }
                           },
                        throwable -> {
                            // An ErrorNetworkConnectionThrowable gets the connection error, and
                            // any other throwable falls to the generic detail error.
                            if (throwable instanceof ErrorNetworkConnectionThrowable)
                                view.showNetworkConnectionError();
                            else view.showDetailError();
                        }, () -> {
                        });
    }
}
