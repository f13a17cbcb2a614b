/*
 * Runs one demand-match request at a time through the interactor and passes each result to the
 * attached view. Work is subscribed on one scheduler and delivered on another: I/O and the main
 * thread by default, or a single given scheduler. The isSearching flag is shared by the request
 * method and the callbacks, and it blocks a second request while one is still open. Call start
 * before getDemandMatches, because the view is null until then. stop cancels the request and swaps
 * in a do-nothing view.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.presenter;

import com.pelvoria.lantevex.v5.demands.demandsMatch.interactor.ListDemandsMatchInteractorImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.view.base.ListDemandMatchesNullView;
import com.pelvoria.lantevex.v5.demands.demandsMatch.view.base.ListDemandMatchesView;
import com.pelvoria.lantevex.v5.properties.list.model.PropertiesView;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ListDemandsMatchPresenterImp {

    private ListDemandsMatchInteractorImp listDemandsResultInteractor;
    private ListDemandMatchesView view;
    /**
     * Holds the most recent request so that stop can cancel it. Each accepted call to
     * getDemandMatches replaces it.
     */
    private Subscription getPropertiesSubscription;

    /**
     * Guards against overlapping requests. It is cleared by the completion or error
     * callbacks, or when stop cancels the request.
     */
    protected boolean isSearching = false;

    protected Scheduler observableOn,subscribeOn;

    /*** Constructors ***/

    public ListDemandsMatchPresenterImp(ListDemandsMatchInteractorImp listDemandsResultInteractor) {
        this.listDemandsResultInteractor = listDemandsResultInteractor;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Uses one scheduler for both subscribing and observing, so the whole chain runs on the
     * scheduler that is passed in.
     */
    public ListDemandsMatchPresenterImp(ListDemandsMatchInteractorImp listDemandsResultInteractor, Scheduler immediate) {
        this.listDemandsResultInteractor = listDemandsResultInteractor;
        subscribeOn = immediate;
        observableOn = immediate;
    }

    /*** Presenter methods ***/

    public void start(ListDemandMatchesView view) {
        // Must run before getDemandMatches, or the callbacks will dereference a null view.
        this.view = view;
    }

    public void stop() {
        // Swapped in before unsubscribing, so a callback that still arrives after stop reaches the
        // do-nothing view and not the detached one.
        view = new ListDemandMatchesNullView();
        if (getPropertiesSubscription != null) {
            getPropertiesSubscription.unsubscribe();
            // The flag is only reset when a subscription exists. With no subscription, no request
            // was ever started and the flag is still false.
            isSearching = false;
        }
    }

    public void getDemandMatches(int numItems, long demandId, int typeOfferId) {
        // A call made while a request is open is dropped, not queued, so its arguments are lost.
        if (!isSearching) {
            isSearching = true;
            getPropertiesSubscription = listDemandsResultInteractor.getDemandsMatches(numItems, demandId, typeOfferId)
                    .subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(getPropertiesIntentOnNext(), getPropertiesIntentOnError(), getPropertiesIntentComplete());
        }
    }

    private Action0 getPropertiesIntentComplete() {
        return () -> isSearching = false;
    }

    private Action1<PropertiesView> getPropertiesIntentOnNext() {
        return propertiesView -> {
            // A total of zero or less is shown as "no results", and the property list is ignored.
            // A positive total passes the page, the total and an empty string to the view.
            if (propertiesView.getTotalProperties() > 0) {
                view.addProperties(propertiesView.getProperties(), propertiesView.getTotalProperties(), "");
            } else {
                view.zeroResults();
            }
        };
    }

    private Action1<Throwable> getPropertiesIntentOnError() {
        return throwable -> {
            // Cleared before the view is told, so the view may start a new request from inside its
            // error handler.
            isSearching = false;
            if (throwable instanceof ErrorNetworkConnectionThrowable) {
                view.showNetworkConnectionError();
            } else if (!(throwable instanceof NoMoreDataThrowable)) {
                view.showError();
            }
        };
    }

    public void setSelectIndex(int index){
        listDemandsResultInteractor.setCurrentIndex(index);
    }
}
