/*
 * Drives a favorite-detail screen. Each get method starts a request through the interactor on the
 * subscribe scheduler and delivers the Property, or an error, to the attached view on the observe
 * scheduler. start must be called first to set the view, and stop swaps in DetailNullView and
 * cancels pending work. The three detail subscriptions are shared state: every new request cancels
 * all of them first, so at most one detail load is alive and only the latest can update the view.
 */
package com.pelvoria.lantevex.v5.favorites.detail.presenter;

import com.pelvoria.lantevex.v5.favorites.detail.interactor.DetailFavoriteInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailNullView;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailFavoritePresenterImp {

    /**
     * Scheduler where the interactor's work runs; observableOn is where results reach the view.
     */
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    private DetailFavoriteInteractorImp detailFavoriteInteractor;
    private Subscription getPreviousDetailSubscription;
    private Subscription getNextDetailSubscription;
    private Subscription getDetailSubscription;

    private DetailView view;

    /**
     * Runs work on the io scheduler and delivers results on the Android main thread.
     */
    public DetailFavoritePresenterImp(DetailFavoriteInteractorImp detailMicrositeInteractor) {
        this.detailFavoriteInteractor = detailMicrositeInteractor;
        this.subscribeOn = Schedulers.io();
        this.observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Uses one scheduler for both sides, so work and delivery happen on the same scheduler.
     */
    public DetailFavoritePresenterImp(DetailFavoriteInteractorImp detailMicrositeInteractor, Scheduler scheduler) {

        this.detailFavoriteInteractor = detailMicrositeInteractor;
        this.subscribeOn = scheduler;
        this.observableOn = scheduler;
    }

    /**
     * view stays null until this is called, so every method except stop needs start to have run
     * first.
     */
    public void start(DetailView DetailView){
        this.view = DetailView;
    }

    public void stop(){
        // Later view calls, for example from getCounters, go to DetailNullView rather than the
        // detached view.
        this.view = new DetailNullView();
        unsubscriveGetDetails();
    }

    public void getDetail() {

        // Cancelling every detail subscription, not just this one, keeps an earlier previous or
        // next load from overwriting this result.
        unsubscriveGetDetails();
        getDetailSubscription = detailFavoriteInteractor.getDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(
                        (Property property) -> view.updateDetailData(property),
                        throwable -> {
                            // Only ErrorNetworkConnectionThrowable gets the network message. Any
                            // other failure, including a NumberFormatException from the
                            // interactor's id parsing, shows the generic detail error.
                            if(throwable instanceof ErrorNetworkConnectionThrowable){
                                view.showNetworkConnectionError();
                            }else{
                                view.showDetailError();
                            }
                        },
                        () -> {}
                );
    }

    public void getPreviousDetail() {

        // Same cancel-then-load flow as getDetail. For example, pressing previous while a next
        // load is pending drops the next result.
        unsubscriveGetDetails();
        getPreviousDetailSubscription = detailFavoriteInteractor.getPreviousDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(
                        (Property property) -> view.updateDetailData(property),
                        throwable -> {
                            if(throwable instanceof ErrorNetworkConnectionThrowable){
                                view.showNetworkConnectionError();
                            }else{
                                view.showDetailError();
                            }
                        },
                        () -> {}
                );
    }

    public void getNextDetail() {

        // Same flow again, so calling next twice quickly leaves only the second load able to reach
        // the view.
        unsubscriveGetDetails();
        getNextDetailSubscription = detailFavoriteInteractor.getNextDetail()
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(
                        (Property property) -> view.updateDetailData(property),
                        throwable -> {
                            if(throwable instanceof ErrorNetworkConnectionThrowable){
                                view.showNetworkConnectionError();
                            }else{
                                view.showDetailError();
                            }
                        },
                        () -> {}
                );
    }

    public void getCounters() {

        Counters counters = detailFavoriteInteractor.getCounters();

        // reportCounters takes the current index first and then the total, the reverse of the
        // Counters constructor order.
        view.reportCounters(counters.getCurrentIndex(), counters.getTotalRows());
    }

    /**
     * The null checks cover the first call, before any of the three subscriptions exists.
     * Unsubscribing one that has already finished does nothing.
     */
    private void unsubscriveGetDetails(){
        if(getDetailSubscription!=null){
            getDetailSubscription.unsubscribe();
        }
        if(getPreviousDetailSubscription!=null){
            getPreviousDetailSubscription.unsubscribe();
        }
        if(getNextDetailSubscription!=null){
            getNextDetailSubscription.unsubscribe();
        }
    }
}
