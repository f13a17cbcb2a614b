/*
 * Drives a property detail screen for demand matches. Each load method first cancels any running
 * load, then subscribes to the interactor's Observable and sends the Property or the error to the
 * DetailView. Work runs on the subscribe scheduler and results arrive on the observe scheduler. By
 * default these are the IO pool and the Android main thread; the second constructor uses one given
 * scheduler for both. start must set the view before any load or counter call. stop swaps in a
 * DetailNullView and cancels all loads.
 */
package com.pelvoria.lantevex.v5.demands.detail.presenter;

import com.pelvoria.lantevex.v5.demands.detail.interactor.DetailDemandsMatchInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailNullView;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailDemandsMatchPresenterImp {

    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    private DetailView view;
    private Subscription getDetailSubscription;
    private Subscription getPreviousDetailSubscription;
    private Subscription getNextDetailSubscription;
    private DetailDemandsMatchInteractorImp detailDemandsMatchInteractor;

    public DetailDemandsMatchPresenterImp(DetailDemandsMatchInteractorImp detailDemandsMatchInteractor) {
        this.detailDemandsMatchInteractor = detailDemandsMatchInteractor;
        this.subscribeOn = Schedulers.io();
        this.observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * The same scheduler is used both to subscribe and to deliver results.
     */
    public DetailDemandsMatchPresenterImp(DetailDemandsMatchInteractorImp detailDemandsMatchInteractor, Scheduler scheduler) {
        this.detailDemandsMatchInteractor = detailDemandsMatchInteractor;
        this.subscribeOn = scheduler;
        this.observableOn = scheduler;
    }

    public void start(DetailView view) {
        this.view = view;
    }

    public void stop() {
        // Any callback still reaching the view after this lands on a no-op view rather than on the
        // screen that was stopped.
        view = new DetailNullView();
        unsubscriveGetDetails();
    }

    public void getDetail() {

        // Keeps at most one detail load running. After quick next and previous taps, only the last
        // request's result reaches the view.
        unsubscriveGetDetails();

        getDetailSubscription = detailDemandsMatchInteractor.getDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(

                        property -> {
                            view.updateDetailData(property);
                        }

                , throwable -> {
                            // Only ErrorNetworkConnectionThrowable gets the network message. Every
                            // other failure shows the generic detail error, including a bad number
                            // in the list item, which the interactor raises through onError.
                            if (throwable instanceof ErrorNetworkConnectionThrowable) {
                                view.showNetworkConnectionError();
                            } else {
                                view.showDetailError();
                            }
                        }, () -> {
                        });
    }

    public void getPreviousDetail() {

        unsubscriveGetDetails();

        getPreviousDetailSubscription = detailDemandsMatchInteractor.getPreviousDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(property -> {
                    view.updateDetailData(property);
                }, throwable -> {

                    if (throwable instanceof ErrorNetworkConnectionThrowable) {
                        view.showNetworkConnectionError();
                    } else {
                        view.showDetailError();
                    }

                }, () -> {
                });
    }

    public void getNextDetail() {

        unsubscriveGetDetails();

        getNextDetailSubscription = detailDemandsMatchInteractor.getNextDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(property -> {
                    view.updateDetailData(property);
                }, throwable -> {
                    if (throwable instanceof ErrorNetworkConnectionThrowable) {
                        view.showNetworkConnectionError();
                    } else {
                        view.showDetailError();
                    }
                }, () -> {
                });
    }

    /**
     * Runs synchronously on the calling thread, with no scheduler, and reports the list
     * interactor's current state.
     */
    public void getCounters() {
        Counters counters = detailDemandsMatchInteractor.getCounters();
        view.reportCounters(counters.getCurrentIndex(), counters.getTotalRows());
    }

    /**
     * Cancels all three kinds of load whichever method calls it, because any new load replaces
     * them all; fields left null by loads never started are skipped.
     */
    private void unsubscriveGetDetails() {
        if (getDetailSubscription != null) {
            getDetailSubscription.unsubscribe();
        }
        if (getPreviousDetailSubscription != null) {
            getPreviousDetailSubscription.unsubscribe();
        }
        if (getNextDetailSubscription != null) {
            getNextDetailSubscription.unsubscribe();
        }
    }
}
