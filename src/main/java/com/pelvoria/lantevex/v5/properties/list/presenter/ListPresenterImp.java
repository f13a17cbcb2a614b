/*
 * Drives a property list view by reading the saved search filter and then fetching a page of
 * matching properties, with both steps subscribed on the io scheduler and results delivered on the
 * Android main thread. Page loads, new searches and cache reloads share the isSearching flag, so
 * at most one of them is in flight at a time. Each completes by mapping the result into
 * ListItemProperty items and calling the view, or by routing the error to showError. Filter reads
 * and writes for sort, filter button and toolbar state go through executeFilterAction. start must
 * attach a view before any load, and stop swaps in a ListNullView and cancels pending work.
 */
package com.pelvoria.lantevex.v5.properties.list.presenter;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.filter.utilities.FilterLocationChecker;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertyItemListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.pelvoria.lantevex.v5.properties.list.view.base.ListNullView;
import com.pelvoria.lantevex.v5.properties.list.view.base.ListView;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ListPresenterImp {

    private final GetFilterUseCase getFilterUseCase;
    private final SaveFilterUseCase saveFilterUseCase;
    private final GetPropertiesUseCase getPropertiesUseCase;
    private final PropertyItemListDomainModelMapper propertyItemListDomainModelMapper;
    private final MapLocalPreferences mapLocalPreferences;

    /**
     * Scheduler used for the filter and property work, which defaults to io; it is protected and
     * not final, so it can be replaced.
     */
    protected Scheduler subscribeOn;
    /**
     * Scheduler that receives results, which defaults to the main thread so that every view call
     * happens there.
     */
    protected Scheduler observableOn;
    protected boolean isSearching = false;
    /**
     * Stays null until start runs, so newSearchProperties, which calls showSpinner at once, needs
     * start to have been called first.
     */
    private ListView view;
    private Subscription getPropertiesSubscription;
    private Subscription getAllPropertiesLoadedSubscription;
    private Subscription getFilterSubscription;

    public ListPresenterImp(GetFilterUseCase getFilterUseCase, SaveFilterUseCase saveFilterUseCase, GetPropertiesUseCase getPropertiesUseCase,
                            PropertyItemListDomainModelMapper propertyItemListDomainModelMapper, MapLocalPreferences mapLocalPreferences) {
        this.getFilterUseCase = getFilterUseCase;
        this.saveFilterUseCase = saveFilterUseCase;
        this.getPropertiesUseCase = getPropertiesUseCase;
        this.propertyItemListDomainModelMapper = propertyItemListDomainModelMapper;
        this.mapLocalPreferences = mapLocalPreferences;
        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    public void start(ListView aView) {
        this.view = aView;

    }

    public void stop() {
        // Results that are still delivered after stop reach this ListNullView instead of the
        // detached view.
        this.view = new ListNullView();

        if (getPropertiesSubscription != null) {
            getPropertiesSubscription.unsubscribe();
        }

        if (getAllPropertiesLoadedSubscription != null) {
            getAllPropertiesLoadedSubscription.unsubscribe();
        }

        if (getFilterSubscription != null) {
            getFilterSubscription.unsubscribe();
        }
        // Resets the guard, because a subscription cancelled here never reaches onCompleted or
        // onError to clear it.
        isSearching = false;
    }

    public void getProperties(int totalPropertiesLoaded, int firstLoadNumberProperties) {
        // Guards against overlapping loads. The flag is cleared by onCompleted, showError or stop,
        // so a second call made while a load is in flight does nothing.
        if (!isSearching) {
            isSearching = true;
            // The filter is read first and then handed to getPropertiesForListView, so every page
            // uses the filter as it is saved at the moment of the call.
            getPropertiesSubscription = getFilterUseCase.getFilter()
                    .flatMap(filterDomainModel -> getPropertiesUseCase.getPropertiesForListView(totalPropertiesLoaded, firstLoadNumberProperties, filterDomainModel))
                    .subscribeOn(subscribeOn).observeOn(observableOn)
                    .subscribe(propertiesView -> showProperties(totalPropertiesLoaded,
                            propertyItemListDomainModelMapper.mapToListItemProperty(propertiesView.getProperties()),
                            propertiesView.getTotalProperties(), propertiesView.getRealMedia(), propertiesView.getDataLayer()),
                            throwable -> showError(throwable),
                            () -> isSearching = false);
        }
    }

    /**
     * Clears isSearching before reporting the error, so the next load can start. A
     * NoMoreDataThrowable ends the load with no message to the view.
     */
    final void showError(Throwable throwable) {
        isSearching = false;

        if (throwable instanceof ErrorNetworkConnectionThrowable) {
            this.view.showNetworkConnectionError();
        } else if (!(throwable instanceof NoMoreDataThrowable) ){
            this.view.showError();
        }
    }

    private void showProperties(int totalPropertiesLoaded, List<ListItemProperty> items, int totalProperties, String realMedia, String dataLayer) {
        // An empty result shows zeroResults only when -1 was passed as totalPropertiesLoaded. For
        // example, (-1, 0) gives zeroResults, while (20, 0) still calls addProperties with an
        // empty list.
        if (totalPropertiesLoaded == -1 && totalProperties == 0) {
            view.zeroResults();
        } else {
            view.addProperties(items, totalProperties, realMedia, dataLayer);
        }
    }

    public void newSearchProperties(int totalPropertiesLoaded, int firstLoadNumberProperties) {
        if (!isSearching) {
            // The spinner is shown only when a new search really starts; a call made while another
            // load is running shows nothing.
            view.showSpinner();
            isSearching = true;
            getPropertiesSubscription = getFilterUseCase.getFilter()
                    .flatMap(filterDomainModel -> getPropertiesUseCase.getPropertiesForListView(totalPropertiesLoaded, firstLoadNumberProperties, filterDomainModel))
                    .subscribeOn(subscribeOn).observeOn(observableOn)
                    .subscribe(propertiesView -> showNewProperties(totalPropertiesLoaded,
                            propertyItemListDomainModelMapper.mapToListItemProperty(propertiesView.getProperties()),
                            propertiesView.getTotalProperties(), propertiesView.getRealMedia(), propertiesView.getDataLayer()),
                            throwable -> showError(throwable),
                            () -> isSearching = false);
        }
    }

    /**
     * The int from newSearchProperties widens to double here, so the comparison with -1 below
     * still matches exactly.
     */
    private void showNewProperties(double propertiesLoaded, List<ListItemProperty> items, int totalPropertiesList, String realMedia, String dataLayer) {

        int totalProperties;

        // The last counter stored by the map takes precedence over the list total
        if (mapLocalPreferences.getLastPropertyCounter() > 0) {
            // For example, a map counter of 57 and a list total of 40 give 57; a counter of 0
            // falls back to the list total.
            totalProperties = mapLocalPreferences.getLastPropertyCounter();
        } else {
            totalProperties = totalPropertiesList;
        }

        if (propertiesLoaded == -1 && totalProperties == 0) {
            this.view.zeroResults();
        } else {
            this.view.addNewSearchProperties(items, totalProperties, realMedia, dataLayer);
        }
    }

    public void clearProperties() {
        getPropertiesUseCase.clearProperties();

    }

    public void getAllPropertiesLoaded() {
        if (!isSearching) {
            isSearching = true;

            // Reads the properties already held in the cache instead of querying with the filter,
            // and shares the same isSearching guard as the paged loads.
            getAllPropertiesLoadedSubscription = getPropertiesUseCase.getAllPropertiesFromCache()
                    .subscribeOn(subscribeOn).observeOn(observableOn)
                    .subscribe(propertiesView -> {
                                // A total of zero gives zeroResults here whatever was loaded
                                // before, unlike the -1 check used for pages.
                                if (propertiesView.getTotalProperties() == 0) {
                                    view.zeroResults();
                                } else {
                                    view.initializeListWithAllProperties(propertyItemListDomainModelMapper.mapToListItemProperty(propertiesView.getProperties()),
                                            propertiesView.getTotalProperties(), propertiesView.getIndexSelected(),
                                            propertiesView.getRealMedia(), propertiesView.getDataLayer());
                                }
                            },
                            throwable -> showError(throwable),
                            () -> isSearching = false);
        }
    }

    public void setSelectIndex(int selectedIndex) {
        // The index is only stored in the use case. getAllPropertiesLoaded later receives an index
        // through getIndexSelected.
        getPropertiesUseCase.setCurrentIndex(selectedIndex);
    }

    public void sortSearch(int selectedIndex, int totalPropertiesLoaded, int idSort) {
        // The sort id is saved into the filter as a string, and a new search runs only after that
        // filter emission completes. If the read fails, the error action is empty, so no search
        // starts.
        executeFilterAction(filterDomainModel -> {
            filterDomainModel.setSort(String.valueOf(idSort));
            saveFilterUseCase.saveFilter(filterDomainModel);
        }, throwable -> {

        }, () -> newSearchProperties(selectedIndex, totalPropertiesLoaded));
    }

    public void getCurrentSort() {
        // Parses the stored sort string back to the integer id that sortSearch wrote.
        executeFilterAction(filterDomainModel -> view.onCurrentSortObtained(Integer.parseInt(filterDomainModel.getSort())),
                throwable -> {
                }, () -> {
                });
    }

    public void updateStateButtonFilter() {
        executeFilterAction(filterDomainModel -> {
            // A radial filter hides the filter button, and any other filter shows it.
            if (filterDomainModel.isRadial()) {
                view.hideBtnFilter();
            } else {
                view.showBtnFilter();
            }
        }, throwable -> {
        }, () -> {
        });
    }

    public void showToolbar() {
        executeFilterAction(filterDomainModel -> {
            // The toolbar is shown only when FilterLocationChecker finds a location in the filter.
            if (!FilterLocationChecker.thereIsLocation(filterDomainModel)) {
                view.hideToolbar();
            } else {
                view.showToolbar();
            }
        }, throwable -> {
        }, () -> {
        });
    }

    /**
     * Unlike the loads, this does not check or set isSearching, so it can run alongside them. Each
     * call replaces getFilterSubscription, so stop unsubscribes only the most recent filter read.
     */
    private void executeFilterAction(Action1<FilterDomainModel> actionFilterOnNext, Action1<Throwable> actionFilterOnError, Action0 actionFilterOnCompleted) {
        // When getFilterUseCase is null, nothing is subscribed and none of the three actions ever
        // runs.
        if (getFilterUseCase != null) {
            getFilterSubscription = getFilterUseCase.getFilter()
                    .observeOn(observableOn).subscribeOn(subscribeOn)
                    .subscribe(actionFilterOnNext, actionFilterOnError, actionFilterOnCompleted);
        }
    }
}
