/*
 * Loads property details for a list position, or the one before or after it, through the
 * interactor and shows each result or error on a detail view. Work is subscribed on one scheduler
 * and results are observed on another, by default an IO thread and the Android main thread. Each
 * fetch first cancels every pending fetch, so only the latest request can reach the view. start
 * must set the view before any fetch or getCounters call, and stop replaces it with a
 * DetailNullView so later callbacks have no visible effect.
 */
package com.pelvoria.lantevex.v5.microsite.detail.presenter;

import com.pelvoria.lantevex.v5.microsite.detail.interactor.DetailMicrositeInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailNullView;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailMicrositePresenterImp implements DetailMicrositePresenter {

	/**
	 * Each fetch kind keeps its own handle, and each stays null until that kind is first
	 * requested.
	 */
	private Subscription getDetailSubscription;
	private Subscription getPreviousDetailSubscription;
	private Subscription getNextDetailSubscription;

	private DetailView view;
	private DetailMicrositeInteractorImp detailMicrositeInteractor;
	protected Scheduler subscribeOn;
	protected Scheduler observableOn;

	public DetailMicrositePresenterImp(DetailMicrositeInteractorImp detailMicrositeInteractor) {
		this.detailMicrositeInteractor = detailMicrositeInteractor;

		subscribeOn = Schedulers.io();
		observableOn = AndroidSchedulers.mainThread();
	}

	/**
	 * Uses one scheduler for both subscribing and observing, so the caller fully controls which
	 * thread does the work and which delivers results.
	 */
	public DetailMicrositePresenterImp(DetailMicrositeInteractorImp detailMicrositeInteractor, Scheduler scheduler) {
		this.detailMicrositeInteractor = detailMicrositeInteractor;

		subscribeOn = scheduler;
		observableOn = scheduler;
	}

	@Override
	public void start(DetailView view) {
		this.view = view;
	}

	@Override
	public void stop() {
		// The view is swapped before cancelling, so a callback that still arrives reaches the null
		// view rather than the stopped one.
		this.view = new DetailNullView();

		unsubscriveGetDetails();
	}

	@Override
	public void getDetail(long posicionLista) {
		unsubscriveGetDetails();

		getDetailSubscription = detailMicrositeInteractor.getDetail(posicionLista)
				.subscribeOn(subscribeOn)
				.observeOn(observableOn)
				.subscribe(
						(Property property) -> view.updateDetailData(property),
						throwable -> {
							// A network failure gets its own message; any other error shows the
							// generic detail error.
							if(throwable instanceof ErrorNetworkConnectionThrowable){
								view.showNetworkConnectionError();
							} else {
								view.showDetailError();
							}
						},
						() -> {}
				);
	}

	@Override
	public void getPreviousDetail(long posicionLista) {
		unsubscriveGetDetails();

		getPreviousDetailSubscription = detailMicrositeInteractor.getPreviousDetail(posicionLista)
				.subscribeOn(subscribeOn)
				.observeOn(observableOn)
				.subscribe(
						(Property property) -> view.updateDetailData(property),
						throwable -> {
							if(throwable instanceof ErrorNetworkConnectionThrowable){
								view.showNetworkConnectionError();
							} else {
								view.showDetailError();
							}
						},
						() -> {}
				);
	}

	@Override
	public void getNextDetail(long posicionLista) {
		unsubscriveGetDetails();

		getNextDetailSubscription = detailMicrositeInteractor.getNextDetail(posicionLista)
				.subscribeOn(subscribeOn)
				.observeOn(observableOn)
				.subscribe(
						(Property property) -> view.updateDetailData(property),
						throwable -> {
							if(throwable instanceof ErrorNetworkConnectionThrowable){
								view.showNetworkConnectionError();
							} else {
								view.showDetailError();
							}
						},
						() -> {}
				);
	}

	@Override
	public void getCounters() {
		// Runs synchronously on the calling thread, unlike the detail fetches, and passes the
		// current index and total row count straight to the view.
		Counters counters = detailMicrositeInteractor.getCounters();
		view.reportCounters(counters.getCurrentIndex(), counters.getTotalRows());
	}

	private void unsubscriveGetDetails() {
		// The null checks cover fetch kinds never started; all three are cancelled whichever kind
		// is being replaced.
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
