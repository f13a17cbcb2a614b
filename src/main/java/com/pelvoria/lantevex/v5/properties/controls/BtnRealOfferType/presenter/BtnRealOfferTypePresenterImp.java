/*
 * Loads a property detail through the interactor and routes the result or error to the view. start
 * attaches the view. getDetail subscribes on the io scheduler and delivers on the Android main
 * thread. stop swaps in a no-op view and cancels the pending request, so late results do nothing.
 */
package com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.presenter;

import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.base.BtnRealOfferTypeView;
import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.base.BtnRealOfferTypeViewNull;
import com.pelvoria.lantevex.v5.properties.detail.interactor.DetailInteractorImp;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BtnRealOfferTypePresenterImp implements BtnRealOfferTypePresenter {

    private BtnRealOfferTypeView view;
    private DetailInteractorImp detailInteractor;

    private Subscription getDetailSubscription;

    /**
     * Protected and non-final, so a subclass can swap in other schedulers, for example immediate
     * ones, in place of io and main thread.
     */
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    public BtnRealOfferTypePresenterImp(DetailInteractorImp detailInteractor) {
        this.detailInteractor = detailInteractor;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    @Override
    public void start(BtnRealOfferTypeView btnRealOfferTypePresenterView) {
        this.view = btnRealOfferTypePresenterView;
    }

    @Override
    public void stop() {
        // The null-object view absorbs any callback that still arrives after stop, so the detached
        // view is never touched.
        this.view = new BtnRealOfferTypeViewNull();
        if (getDetailSubscription != null) {
            getDetailSubscription.unsubscribe();
        }
    }

    @Override
    public void getDetail(long propertyId, int realOfferTypeId, int periodicityId, double x, double y) {
        // Only the latest subscription is kept. Each call overwrites the field, so stop cancels
        // only the most recent request.
        getDetailSubscription = detailInteractor
                .getDetail(propertyId, realOfferTypeId, periodicityId, x, y)
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(
                        property -> view.updateDetailData(property),
                        throwable -> {
                            // Network-connection failures get their own message. Every other error
                            // falls back to the generic detail error.
                            if (throwable instanceof ErrorNetworkConnectionThrowable) {
                                view.showNetworkConnectionError();
                            } else {
                                view.showDetailError();
                            }
                        },
                        () -> {
                        }
                );
    }
}
