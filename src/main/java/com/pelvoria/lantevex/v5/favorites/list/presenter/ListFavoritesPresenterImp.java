/*
 * Loads the favorites list and routes the outcome to a view. getFavorites subscribes to the
 * interactor's stream on one scheduler and delivers callbacks on another. Each emission becomes
 * either an empty-state call or a list update, and each error type maps to its own view method.
 * The isSearching flag lets only one request run at a time; the error and completion callbacks
 * clear it. start must run before getFavorites, because the view field is null until then. stop
 * swaps in a null-object view, cancels the subscription and clears the flag, so a later call can
 * run again.
 */
package com.pelvoria.lantevex.v5.favorites.list.presenter;

import com.pelvoria.lantevex.v5.favorites.list.interactor.ListFavoritesInteractorImp;
import com.pelvoria.lantevex.v5.favorites.list.view.base.ListFavoritesNullView;
import com.pelvoria.lantevex.v5.favorites.list.view.base.ListFavoritesView;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.pelvoria.lantevex.v5.throwables.UserNoLoggedThrowable;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListFavoritesPresenterImp {



    private ListFavoritesView view;
    private Subscription getFavoritesSubscription;
    private ListFavoritesInteractorImp listInteractor;
    /**
     * Set while a request is in flight. Only the error and completion callbacks and stop clear it,
     * so a stream that emits but never terminates blocks every later getFavorites call.
     */
    protected boolean isSearching = false;


    protected Scheduler subscribeOn;
    protected Scheduler observableOn;




    public ListFavoritesPresenterImp(ListFavoritesInteractorImp listInteractor) {

        this.listInteractor = listInteractor;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Uses the single given scheduler for both subscribing and observing, so the work and the
     * callbacks share its threading.
     */
    public ListFavoritesPresenterImp(ListFavoritesInteractorImp listInteractor, Scheduler scheduler) {
        this.listInteractor = listInteractor;
        subscribeOn = scheduler;
        observableOn = scheduler;
    }


    public void start(ListFavoritesView view) {

        this.view = view;
    }


    public void stop() {


        // Replacing the view rather than nulling it means any callback still delivered calls
        // methods on a non-null object.
        view = new ListFavoritesNullView();
        if ( getFavoritesSubscription != null)
            getFavoritesSubscription.unsubscribe();
        isSearching = false;
    }




    public void getFavorites() {

        if (!isSearching) {
            isSearching = true;

            getFavoritesSubscription = listInteractor.getFavorites()
                    .subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(
                            favoritesView -> {
                                // A total of zero goes to zeroResults whatever the properties list
                                // holds; otherwise the list, the total and the selected index are
                                // passed on together.
                                if (favoritesView.getTotalProperties() == 0)
                                    view.zeroResults();
                                else
                                    view.addFavorites(favoritesView.getProperties(), favoritesView.getTotalProperties(), favoritesView.getIndexSelected());
                            },
                            throwable -> {
                                isSearching = false;
                                // NoMoreDataThrowable reaches no view method: it only clears
                                // isSearching, while any other unrecognised throwable falls
                                // through to showError.
                                if (throwable instanceof ErrorNetworkConnectionThrowable)
                                    view.showNetworkConnectionError();
                                else if (throwable instanceof UserNoLoggedThrowable)
                                    view.userNoLogged();
                                else if (!(throwable instanceof NoMoreDataThrowable))
                                    view.showError();
                            },
                            () -> {
                                isSearching = false;

                            });

        }
    }

    /**
     * Only stores the index in the interactor; it does not start a reload.
     */
    public void setSelectIndex(int index) {

        listInteractor.setCurrentIndex(index);
    }

}
