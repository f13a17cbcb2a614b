/*
 * Loads property lists for a wearable display and pushes them to the WearablesMethods callback
 * bound by start. Each request subscribes on subscribeOn, io by default, and delivers on
 * observableOn, the Android main thread, so the callback runs on the UI thread. Both request
 * methods share isSearching, so overlapping calls are dropped rather than queued. stop swaps in a
 * no-op callback and cancels the stored subscription.
 */
package com.pelvoria.lantevex.v5.wearables.presenter;

import com.pelvoria.lantevex.v5.demands.demandsMatch.interactor.ListDemandsMatchInteractorImp;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.pelvoria.lantevex.v5.properties.list.model.PropertiesView;
import com.pelvoria.lantevex.v5.wearables.notifications.base.WearablesMethods;
import com.pelvoria.lantevex.v5.wearables.notifications.base.WearablesMethodsNull;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WearablesPresenterImp implements WearablesPresenter {

    /**
     * Protected and read each time a request subscribes, so a subclass can replace either
     * scheduler before a request is made.
     */
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;
    /**
     * Shared guard for both requests. While it is true, further getDemandMatches and
     * getDemandMatchesDemo calls are ignored. The completion and error callbacks and stop set it
     * back to false.
     */
    protected boolean isSearching = false;

    /**
     * Null until start runs, so start must come before any request delivers a non-empty result.
     */
    private WearablesMethods wearablesMethods;
    private ListDemandsMatchInteractorImp listDemandsResultInteractor;
    private GetPropertiesUseCase getPropertiesUseCase;

    /**
     * Assigned only by getDemandMatches, so stop cancels only that request.
     */
    private Subscription getPropertiesSubscription;


    public WearablesPresenterImp(ListDemandsMatchInteractorImp listDemandsResultInteractor,
                                 GetPropertiesUseCase getPropertiesUseCase) {
        this.listDemandsResultInteractor = listDemandsResultInteractor;
        this.getPropertiesUseCase = getPropertiesUseCase;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    @Override
    public void start(WearablesMethods wearablesMethods) {
        this.wearablesMethods = wearablesMethods;
    }

    @Override
    public void stop() {
        // Swapped first so a result already queued on the main thread reaches a no-op instead of
        // the old callback.
        this.wearablesMethods = new WearablesMethodsNull();
        if (getPropertiesSubscription != null) {
            getPropertiesSubscription.unsubscribe();
        }
        // Cleared here because an unsubscribed Observable no longer calls the error or completion
        // callbacks that would otherwise clear it.
        isSearching = false;
    }

    @Override
    public void getDemandMatches(int pageSize, long notificationId, int offerTypeId) {
        // A call made while either request type is still in flight returns without doing anything.
        if (!isSearching) {
            isSearching = true;

            // The Observable must end with onCompleted or onError to clear isSearching; if it
            // never ends, only stop clears it.
            getPropertiesSubscription = listDemandsResultInteractor.getDemandsMatches(pageSize, notificationId, offerTypeId)
                    .subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(
                            propertiesView -> {
                                // Pages whose total is zero are not forwarded, so the callback
                                // never receives an empty result here.
                                if (propertiesView.getTotalProperties() > 0) {
                                    wearablesMethods.addProperties(propertiesView.getProperties());
                                }
                            },
                            throwable -> {
                                isSearching = false;
                            },
                            () -> isSearching = false
                    );
        }
    }

    @Override
    public void getDemandMatchesDemo() {
        if (!isSearching) {
            isSearching = true;

            // Uses the properties use case with a fresh FilterDomainModel instead of the
            // demand-match interactor, then maps the domain model before forwarding.
            getPropertiesUseCase.getPropertiesForListView(-1, 1, new FilterDomainModel())
                    .subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(
                            propertiesView -> {
                                if (propertiesView.getTotalProperties() > 0) {
                                    wearablesMethods.addProperties(mapPropertiesListDomainModel(propertiesView).getProperties());
                                }
                            },
                            throwable -> {
                                isSearching = false;
                            },
                            () -> isSearching = false
                    );
        }
    }

    /**
     * Emits one new ListItemProperty per domain item and copies total and selected index
     * unchanged; three items with total 40 give a view of three entries and total 40.
     */
    public PropertiesView mapPropertiesListDomainModel(PropertiesListDomainModel propertiesListDomainModel) {
        List<ListItemProperty> listItemPropertyList = new ArrayList<ListItemProperty>();
        for (PropertyItemListDomainModel model : propertiesListDomainModel.getProperties()) {
            ListItemProperty listItemProperty = new ListItemProperty();
            listItemPropertyList.add(listItemProperty);
        }
        return new PropertiesView(
                listItemPropertyList,
                propertiesListDomainModel.getTotalProperties(),
                propertiesListDomainModel.getIndexSelected(),
                ""

        );
    }
}
