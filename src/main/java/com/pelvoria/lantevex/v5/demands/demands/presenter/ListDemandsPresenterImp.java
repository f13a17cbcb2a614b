/*
 * Loads the user's demand list through the interactor and passes the results or errors to a view.
 * Call start before the load methods, because their callbacks use the view field and it is null
 * until then. stop puts a ListDemandsNullView in its place, cancels any pending list load and
 * clears the isSearching flag. The isSearching flag stops a second load from starting while one is
 * in flight. Work is subscribed on subscribeOn and delivered on observableOn.
 */
package com.pelvoria.lantevex.v5.demands.demands.presenter;

import com.pelvoria.lantevex.v5.demands.demands.interactor.ListDemandsInteractorImp;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;
import com.pelvoria.lantevex.v5.demands.demands.view.base.ListDemandsNullView;
import com.pelvoria.lantevex.v5.demands.demands.view.base.ListDemandsView;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.pelvoria.lantevex.v5.throwables.UserNoLoggedThrowable;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListDemandsPresenterImp {

	private ListDemandsView view;

	private ListDemandsInteractorImp listDemandsInteractor;
	private Subscription getPropertiesSubscription;
	protected boolean isSearching = false;
	/**
	 * With the one-argument constructor these are IO and the Android main thread; with the
	 * two-argument one, both are the supplied scheduler.
	 */
	protected Scheduler observableOn;
	protected Scheduler subscribeOn;

	public ListDemandsPresenterImp(ListDemandsInteractorImp listDemandsInteractor) {
		this.listDemandsInteractor = listDemandsInteractor;
		this.subscribeOn = Schedulers.io();
		this.observableOn = AndroidSchedulers.mainThread();
	}

	public ListDemandsPresenterImp(ListDemandsInteractorImp listDemandsInteractor, Scheduler scheduler) {
		this.listDemandsInteractor = listDemandsInteractor;
		this.subscribeOn = scheduler;
		this.observableOn = scheduler;
	}

	public void start(ListDemandsView view) {
		this.view = view;
	}

	/**
	 * Only the list load's subscription is stored, so a clickDemandNoMatches request still running
	 * is not cancelled here.
	 */
	public void stop() {
		view = new ListDemandsNullView();
		if (getPropertiesSubscription != null) {
			getPropertiesSubscription.unsubscribe();
		}
		isSearching = false;
	}

	public void getDemands() {
		// If a load is already running, the call does nothing; the flag is cleared only by the
		// error or completion callback, or by stop.
		if (!isSearching) {
			isSearching = true;
			getPropertiesSubscription = listDemandsInteractor.getDemands().subscribeOn(subscribeOn).observeOn(observableOn).subscribe(demandsView -> {
				// A total of zero goes to zeroResults, whatever the list holds; any other total
				// passes both the list and the total to addProperties.
				if (demandsView.getTotalDemands() == 0) {
					this.view.zeroResults();
				} else {
					this.view.addProperties(demandsView.getDemands(), demandsView.getTotalDemands());
				}
			} , throwable -> {
				// Clearing the flag first lets a later getDemands retry after any failure.
				isSearching = false;
				if (throwable instanceof ErrorNetworkConnectionThrowable) {
					this.view.showNetworkConnectionError();
				} else if (throwable instanceof UserNoLoggedThrowable) {
					this.view.userNoLogged();
				} else if (!(throwable instanceof NoMoreDataThrowable)) {
					this.view.showError();
				}
			} , () -> {
				isSearching = false;
			});
		}
	}

	public void clickDemandNoMatches(DemandWS demand) {
		listDemandsInteractor.initializeFilterByDemand(demand)
		.subscribeOn(subscribeOn)
		.observeOn(observableOn)
		.subscribe(aBoolean -> {
			// A false result from the filter setup gets the same generic error as a failure that
			// is not a network error.
			if(aBoolean) {
				view.goToProperties();
			} else {
				showError();
			}
		} , throwable -> {
			if(throwable instanceof ErrorNetworkConnectionThrowable) {
				view.showNetworkConnectionError();
			} else {
				showError();
			}
		});
	}

	private void showError() {
		this.view.showError();
	}
}
