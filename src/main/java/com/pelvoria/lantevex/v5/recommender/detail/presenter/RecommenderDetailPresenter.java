/*
 * Holds one DetailView and at most one running detail subscription. getDetail, getPreviousDetail
 * and getNextDetail each hand an observable from GetRecommendation to showDetail. showDetail runs
 * it on the io scheduler and delivers the property or the error on the main thread. getCounters is
 * synchronous and reports the index and total straight to the view. bind must come before any
 * request; unbind both swaps in a DetailNullView and cancels the pending request.
 */
package com.pelvoria.lantevex.v5.recommender.detail.presenter;

import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailNullView;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.recommender.domain.interactor.GetRecommendation;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the v5 RecommenderDetail screen: shows the recommended property at the current,
 * previous or next position that GetRecommendation reads. Only the latest request updates the view.
 */
public class RecommenderDetailPresenter {

    private final GetRecommendation getRecommendation;
    private Subscription detailSubscription;
    private DetailView view;

    public RecommenderDetailPresenter(GetRecommendation getRecommendation) {
        this.getRecommendation = getRecommendation;
    }

    public void bind(DetailView view) {
        this.view = view;
    }

    public void unbind() {
        // Any call after unbind, including getCounters, reaches a DetailNullView rather than the
        // released screen.
        this.view = new DetailNullView();
        unsubscribeDetail();
    }

    public void getDetail() {
        showDetail(getRecommendation.getRecomendation());
    }

    public void getPreviousDetail() {
        showDetail(getRecommendation.getPreviousRecommendation());
    }

    public void getNextDetail() {
        showDetail(getRecommendation.getNextRecommendation());
    }

    public void getCounters() {
        Counters counters = getRecommendation.getCounters();
        view.reportCounters(counters.getCurrentIndex(), counters.getTotalRows());
    }

    private void showDetail(Observable<Property> detail) {
        // Cancelling first means that after a quick previous-then-next tap only the next property
        // is shown; the earlier result is dropped even if it would arrive later.
        unsubscribeDetail();
        detailSubscription = detail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Property property) -> view.updateDetailData(property),
                        throwable -> {
                            // A connection failure gets its own message, so it is told apart from
                            // every other failure, which shows the generic detail error.
                            if (throwable instanceof ErrorNetworkConnectionThrowable) {
                                view.showNetworkConnectionError();
                            } else {
                                view.showDetailError();
                            }
                        });
    }

    private void unsubscribeDetail() {
        // Null only before the first request; unsubscribing a subscription that has already
        // finished has no effect.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
    }
}
