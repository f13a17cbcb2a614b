/*
 * Loads a property detail (the current one, the previous or the next) from the interactor on one
 * scheduler and delivers it on another to the attached view. Before each view update it copies the
 * property's real-media parameters into a shared static field. start attaches the view, and stop
 * swaps in a null view and cancels pending loads. Every load first cancels all three
 * subscriptions, so only the latest request can deliver.
 */
package com.pelvoria.lantevex.v5.properties.detail.presenter;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v5.properties.detail.interactor.DetailInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailNullView;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.Counters;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailPresenterImp {

    /**
     * Work runs on subscribeOn and results are delivered on observableOn; the one-argument
     * constructor uses the io and Android main-thread schedulers.
     */
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    private DetailInteractorImp detailInteractor;

    private Subscription getDetailSubscription;
    private Subscription getNextDetailSubscription;
    private Subscription getPreviousDetailSubscription;

    private DetailView view;

    public DetailPresenterImp(DetailInteractorImp detailInteractor) {
        this.detailInteractor = detailInteractor;

        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Uses the given scheduler for both subscription and delivery instead of io plus the main
     * thread.
     */
    public DetailPresenterImp(DetailInteractorImp detailInteractor, Scheduler scheduler) {
        this.detailInteractor = detailInteractor;

        subscribeOn = scheduler;
        observableOn = scheduler;
    }

    /**
     * Must be called before any get method, because view starts as null and the callbacks and
     * getCounters use it directly.
     */
    public void start(DetailView view) {
        this.view = view;
    }

    public void stop(){
        // Results that arrive after stop go to the null view rather than the detached one.
        this.view = new DetailNullView();
        unsubscriveGetDetails();
    }

    public void getDetail(){

        // Cancels in-flight loads in every direction, so a slow earlier response cannot overwrite
        // the result of this newer request.
        unsubscriveGetDetails();

        getDetailSubscription = detailInteractor.getDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(property -> {
                            // The static field is written before the view update, so code reading
                            // it during updateDetailData sees this property's values.
                            ConstantsPublicity.ParametersRealMediaDetail = property.getParametersRealMedia();
                            view.updateDetailData(property);
                },
                throwable -> {
                    // Network failures get their own message; any other throwable shows the
                    // generic detail error. Completion is ignored.
                    if (throwable instanceof ErrorNetworkConnectionThrowable) {
                        view.showNetworkConnectionError();
                    } else {
                        view.showDetailError();
                    }
                }, () -> {});

    }

    public void getPreviousDetail(){

        unsubscriveGetDetails();

        getPreviousDetailSubscription = detailInteractor.getPreviousDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(property -> {
                    ConstantsPublicity.ParametersRealMediaDetail = property.getParametersRealMedia();
                    view.updateDetailData(property);
                },
                throwable -> {
                    if (throwable instanceof ErrorNetworkConnectionThrowable) {
                        view.showNetworkConnectionError();
                    } else {
                        view.showDetailError();
                    }
                }, () -> {});

    }

    public void getNextDetail(){

        unsubscriveGetDetails();

        getNextDetailSubscription = detailInteractor.getNextDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(property -> {
                    ConstantsPublicity.ParametersRealMediaDetail = property.getParametersRealMedia();
                    view.updateDetailData(property);
                },
                throwable -> {
                    if (throwable instanceof ErrorNetworkConnectionThrowable) {
                        view.showNetworkConnectionError();
                    } else {
                        view.showDetailError();
                    }
                }, () -> {});

    }

    /**
     * Runs synchronously on the caller's thread without the schedulers, and needs a started view.
     */
    public void getCounters(){
        Counters counters = detailInteractor.getCounters();
        view.reportCounters(counters.getCurrentIndex(), counters.getTotalRows());
    }

    /**
     * The null checks skip directions never requested; unsubscribing an already finished
     * subscription has no effect.
     */
    private void unsubscriveGetDetails() {
        if (getDetailSubscription != null){
            getDetailSubscription.unsubscribe();
        }
        if (getPreviousDetailSubscription != null){
            getPreviousDetailSubscription.unsubscribe();
        }
        if (getNextDetailSubscription != null){
            getNextDetailSubscription.unsubscribe();
        }

    }

}
