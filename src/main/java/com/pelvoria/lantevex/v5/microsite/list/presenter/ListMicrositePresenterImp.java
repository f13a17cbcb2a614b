/*
 * Drives a paged microsite property list. Loads run through the interactor on the subscribeOn
 * scheduler, and their results arrive on the observableOn scheduler. Each result reaches the view
 * as zero results, appended properties or a full initial list. start must set the view before any
 * load, because every callback calls it. stop swaps in a null view and unsubscribes both loads.
 * The isSearching flag is shared by the unfiltered and full-list loads, so only one of them runs
 * at a time.
 */
package com.pelvoria.lantevex.v5.microsite.list.presenter;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.microsite.list.interactor.ListMicrositeInteractorImp;
import com.pelvoria.lantevex.v5.microsite.list.models.PropertiesListMicrosite;
import com.pelvoria.lantevex.v5.microsite.list.view.base.ListMicrositeNullView;
import com.pelvoria.lantevex.v5.microsite.list.view.base.ListMicrositeView;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListMicrositePresenterImp {
    private ListMicrositeInteractorImp listInteractor;
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;
    /**
     * Guards against overlapping loads. It is cleared by a completion callback, by showError or
     * when stop() unsubscribes a load before it finishes.
     */
    protected boolean isSearching = false;
    private boolean initialized;
    private ListMicrositeView view;
    private Subscription getPropertiesSubscription;
    private Subscription getAllPropertiesLoadedSubscription;

    /**
     * Work is subscribed on the io scheduler and results are delivered on the Android main thread.
     */
    public ListMicrositePresenterImp(ListMicrositeInteractorImp listInteractor) {
        this.listInteractor = listInteractor;
        this.subscribeOn = Schedulers.io();
        this.observableOn = AndroidSchedulers.mainThread();
        this.initialized = false;
    }

    /**
     * Uses the same scheduler for both subscription and observation, so loading and view callbacks
     * run on that one scheduler.
     */
    public ListMicrositePresenterImp(ListMicrositeInteractorImp listInteractor, Scheduler thread) {
        this.listInteractor = listInteractor;
        this.subscribeOn = thread;
        this.observableOn = thread;
        this.initialized = false;
    }

    public void start(ListMicrositeView view) {
        this.view = view;
    }

    /**
     * The old view is replaced first, so any view call made after stop goes to
     * ListMicrositeNullView instead.
     */
    public void stop() {
        this.view = new ListMicrositeNullView();
        if (getPropertiesSubscription != null) {
            getPropertiesSubscription.unsubscribe();
        }
        if (getAllPropertiesLoadedSubscription != null) {
            getAllPropertiesLoadedSubscription.unsubscribe();
        }
        isSearching = false;
    }

    /**
     * A call made while another load is running is dropped, not queued.
     */
    public void getProperties(long clientId, int positionIndex, int columns) {
        if (!isSearching) {
            isSearching = true;
            if (positionIndex == -1 && !initialized) {
                initialized = true;
            }

            // Each emission is handed to the view with the positionIndex captured for this call.
            // An error goes through showError, and completion clears isSearching.
            getPropertiesSubscription = listInteractor.getProperties(clientId, positionIndex, columns)
                    .subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(propertiesView -> setProperties(positionIndex, propertiesView),
                            throwable -> showError(throwable),
                            () -> isSearching = false);
        }
    }

    /**
     * Clears the flag on every error so that later loads can run. A network failure gets its own
     * message, NoMoreDataThrowable shows nothing, and any other throwable shows the generic error.
     */
    final void showError(Throwable throwable) {
        isSearching = false;
        if (throwable instanceof ErrorNetworkConnectionThrowable) {
            view.showNetworkConnectionError();
        } else if (!(throwable instanceof NoMoreDataThrowable)) {
            view.showError();
        }
    }

    /**
     * The choice depends only on getTotalProperties(). For example, a total of 0 calls zeroResults
     * whatever the list holds, and a total of 25 forwards the page along with the agency data.
     */
    private void setProperties(int positionIndex, PropertiesListMicrosite propertiesView) {
        if (propertiesView.getTotalProperties() == 0) {
            view.zeroResults();
        } else {
            view.addProperties(positionIndex, propertiesView.getProperties(), propertiesView.getTotalProperties(), propertiesView.getAgencyData());
        }
    }

    /**
     * Starts a filtered load without reading or setting isSearching, and replaces
     * getPropertiesSubscription with the new one.
     */
    public void getProperties(Long clientId, int positionIndex, int columns, FilterDomainModel filterDomainModel) {
        getPropertiesSubscription = listInteractor.getProperties(clientId, positionIndex, columns, filterDomainModel)
                .subscribeOn(subscribeOn)
                .observeOn(observableOn)
                .subscribe(propertiesView -> setProperties(positionIndex, propertiesView),
                        throwable -> showError(throwable),
                        () -> isSearching = false);
    }

    /**
     * Guarded by the same flag as the paged load. A non-empty result initialises the view with
     * every loaded property, the selected index and the agency data.
     */
    public void getAllPropertiesLoaded() {
        if (!isSearching) {
            isSearching = true;
            getAllPropertiesLoadedSubscription = listInteractor.getAllPropertiesLoaded()
                    .subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(propertiesList -> {
                                if (propertiesList.getTotalProperties() == 0) {
                                    view.zeroResults();
                                } else {
                                    view.initializeListWithAllProperties(propertiesList.getProperties(),
                                            propertiesList.getTotalProperties(),
                                            propertiesList.getIndexSelected(),
                                            propertiesList.getAgencyData());
                                }
                            },
                            throwable -> showError(throwable),
                            () -> isSearching = false);
        }
    }

    /**
     * Only forwards the position to the interactor and does not touch the view.
     */
    public void setSelectIndex(int position) {
        listInteractor.setCurrentIndex(position);
    }
}
