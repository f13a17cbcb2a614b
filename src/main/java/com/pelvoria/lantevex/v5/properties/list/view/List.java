/*
 * Activity that shows the property results of the current search as a scrolling list or grid, with
 * a floating button for adding a demand. createPresenter builds the whole dependency graph by hand
 * and ends with a ListPresenterImp, and onCreate then starts it and asks for a fresh search. The
 * presenter answers through the ListView callbacks (addProperties, addNewSearchProperties,
 * initializeListWithAllProperties, zeroResults, the error methods), which turn ListItemProperty
 * objects into card view models and feed the single adapter. Scrolling reports the last visible
 * entry back to the presenter so it can load further pages, and records the first visible one as
 * the selected index. An intent extra of list type "demands" removes the options menu and the
 * floating button, and keeps the toolbar hidden.
 */
package com.pelvoria.lantevex.v5.properties.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.adapter.renvivan.scmadapter.ParametersPublicity;
import com.adapter.renvivan.scmadapter.RecyclerManager;
import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnAddDemandFloatingButton;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.demands.addDemand.domain.usecase.AddDemandUseCase;
import com.pelvoria.lantevex.v5.demands.addDemand.presenter.AddDemandPresenter;
import com.pelvoria.lantevex.v5.demands.addDemand.view.AddDemandViewImp;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.home.lastActivityViewed.LastActivityViewed;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.properties.detail.view.Detail;
import com.pelvoria.lantevex.v5.properties.list.data.repository.PropertiesLocalRepository;
import com.pelvoria.lantevex.v5.properties.list.data.repository.datasource.cache.PropertiesLocalCache;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertyItemListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.pelvoria.lantevex.v5.properties.list.presenter.ListPresenterImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.TrackSearchApiImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.mapper.TrackApiModelMapper;
import com.pelvoria.lantevex.v5.properties.list.view.adapter.ScrollListenerFlotaningButton;
import com.pelvoria.lantevex.v5.properties.list.view.base.ListView;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.adapter.PropertyListAdapterWithPublicity;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.list.ListViewBase;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.pelvoria.lantevex.v5.viewcomponents.SwitchSearchTypeBar;
import com.apptimize.Apptimize;
import com.melnykov.fab.FloatingActionButton;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.demands.agent.AddDemandAgent;
import com.zalsafen.lantevex.data.demands.agent.DemandAgentLocator;
import com.zalsafen.lantevex.data.maps.agent.BoundingBoxSearchAgent;
import com.zalsafen.lantevex.data.maps.agent.MapSearchAgentLocator;
import com.zalsafen.lantevex.data.properties.agent.GetPropertiesAgent;
import com.zalsafen.lantevex.data.properties.agent.PropertiesAgentLocator;
import com.renvivan.pao.FilterPAO;

import java.util.ArrayList;

public class List extends ListViewBase implements ListView, ListMenu.ListMenuDelegate {
    /**
     * Intent extra key. Only the exact value "demands" changes behaviour; every check tests for
     * null before calling equals, so a missing extra means the normal list.
     */
    public static final String EXTRA_LIST_TYPE = "listType";
    /**
     * Column count that selects a plain LinearLayoutManager; any other value from
     * getNumberOfColumns gets a RecyclerManager with that many columns.
     */
    private static final int ONE_COLUMN = 1;
    /* toolbar and buttons */
    private SwitchSearchTypeBar toolbar;
    /**
     * Old add-demand button; createElements hides it unconditionally.
     */
    private BtnAddDemandFloatingButton fab;
    /**
     * The add-demand view actually shown; createPresenter gives it an AddDemandPresenter, and
     * onDestroy calls its destroy.
     */
    private AddDemandViewImp newFab;
    /**
     * Same object as newFab, held under its FloatingActionButton type so the scroll listener can
     * move or hide it.
     */
    private FloatingActionButton floatingActionButton;
    private ScrollListenerFlotaningButton scrollListenerFloatingButton;

    /**
     * Stays null when the list type is "demands", because onCreateOptionsMenu returns before
     * creating it; most callers check for null first.
     */
    private ListMenu listMenu;

    /**
     * Created lazily by createAdapter on the first result, so it is null until the presenter has
     * delivered properties at least once.
     */
    private PropertyListAdapterWithPublicity adapter;
    private ListPresenterImp presenter;
    private RecyclerView recyclerView;
    private RelativeLayout layoutOk, layoutError;
    private com.pelvoria.lantevex.v5.error.Error layoutDataError;

    /**
     * One factory instance, handed to the adapter when it is created.
     */
    private PropertyListEntryViewHolderFactory propertyViewHolderFactory = new PropertyListEntryViewHolderFactory();

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent is not replaced here, so later "demands" checks still read the intent that
        // first created the activity.
        presenter.newSearchProperties(-1, this.getNumberOfColumns());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeListActivity(R.layout.list);
        createToolBarDrawerToggle();
        presenter.start(this);
        // The presenter is used straight after initializeListActivity, so by this point
        // createPresenter must already have run. The first argument is -1 here as in every other
        // new-search and sort request.
        presenter.newSearchProperties(-1, this.getNumberOfColumns());
    }

    /**
     * Wires repositories, agents and use cases with constructor injection. createElements must run
     * first, because newFab is dereferenced below. userInteractor, systemInteractor and
     * filterDomainModelMapper are shared between the add-demand and get-properties use cases, and
     * the favourites and properties caches come from getInstance, so their contents outlive this
     * activity.
     */
    @Override
    protected void createPresenter() {
        UserCacheImp userCache = new UserCacheImp(this);

        UserRepositoryImp userRepository= new UserRepositoryImp(userCache);

        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        // This local RetrofitBase serves the favourites, demand, properties and search-tracking
        // APIs below.
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");

        FavoriteApi favoriteApi = new FavoriteApi(this,retrofitBase);

        ListFavoritesCacheImp  listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);

        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);

        SystemCacheImp systemCache = new SystemCacheImp(this);

        SystemRepositoryImp systemRepository= new SystemRepositoryImp(systemCache);

        SystemInteractorImp systemInteractor =  new SystemInteractorImp(systemRepository);

        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);

        PropertiesViewedRepository propertiesViewedRepository = new  PropertiesViewedRepository(propertiesViewsCache);

        TrackApiModelMapper trackApiModelMapper = new TrackApiModelMapper();

        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);
        FilterDomainModelMapper filterDomainModelMapper = filtersObjectLocator.provideFilterDomainModelMapper();
        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();

        // The bounding box agent takes LantevexServiceLocator's RetrofitBase, not the local one
        // built above.
        BoundingBoxSearchAgent boundingBoxSearchAgent = MapSearchAgentLocator.provideBoundingBoxSearchAgent(this, LantevexServiceLocator.provideRetrofitBase());

        DemandAgentLocator demandAgentLocator = new DemandAgentLocator();
        AddDemandAgent addDemandAgent = demandAgentLocator.provideAddDemandAgent(this, retrofitBase);

        AddDemandUseCase addDemandUseCase = new AddDemandUseCase(addDemandAgent, filterDomainModelMapper,userInteractor,systemInteractor);

        AddDemandPresenter addDemandPresenter = new AddDemandPresenter(getFilterUseCase,addDemandUseCase);

        // Connects the add-demand button to its own presenter, separate from the list presenter
        // built at the end.
        newFab.setPresenter(addDemandPresenter);

        SaveFilterUseCase saveFilterUseCase = filtersObjectLocator.provideSaveFilterUseCase();

        PropertiesAgentLocator propertiesAgentLocator = new PropertiesAgentLocator();
        GetPropertiesAgent getPropertiesAgent = propertiesAgentLocator.provideGetPropertiesAgent(this, retrofitBase);

        PropertiesListDomainModelMapper propertiesListDomainModelMapper = new PropertiesListDomainModelMapper();

        TrackSearchApiImp trackSearchApi = new TrackSearchApiImp(retrofitBase);

        PropertiesLocalCache propertiesLocalCache = PropertiesLocalCache.getInstance();

        PropertiesLocalRepository propertiesLocalRepository = new PropertiesLocalRepository(propertiesLocalCache);

        MapBoundingBoxHandler mapBoundingBoxHandler = new MapBoundingBoxHandler();
        MapLocalPreferences mapLocalPreferences = new MapLocalPreferences(this);

        GetPropertiesUseCase getPropertiesUseCase = new GetPropertiesUseCase(getPropertiesAgent,boundingBoxSearchAgent, userInteractor, systemInteractor, favoriteRepository, propertiesViewedRepository, propertiesLocalRepository, filterDomainModelMapper, propertiesListDomainModelMapper, trackApiModelMapper, trackSearchApi, mapBoundingBoxHandler);
        PropertyItemListDomainModelMapper propertyItemListDomainModelMapper = new PropertyItemListDomainModelMapper();

        // Built last because it needs the filter use cases and the properties use case assembled
        // above.
        presenter = new ListPresenterImp(getFilterUseCase,saveFilterUseCase, getPropertiesUseCase, propertyItemListDomainModelMapper, mapLocalPreferences );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's canonical class name as the last one viewed, each time the
        // activity resumes.
        LastActivityViewed.saveActivityViewed(this, this.getClass().getCanonicalName());
        if (adapter != null) {
            // Before the first result there is no adapter and nothing to restore; afterwards each
            // resume asks the presenter for everything already loaded, so the list is rebuilt from
            // the presenter's state.
            presenter.getAllPropertiesLoaded();
        }
        changeStatusButtonsBars();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A "demands" list gets no options menu at all; returning false also leaves listMenu null.
        if ((getIntent().getStringExtra(EXTRA_LIST_TYPE) != null) && (getIntent().getStringExtra(EXTRA_LIST_TYPE).equals("demands"))) {
            return false;
        } else {
            listMenu = new ListMenu(this);
            // ListMenu fills the menu before the base class handles it, then the sort item is
            // reset and its enabled state is recomputed from the current search.
            boolean result = super.onCreateOptionsMenu(listMenu.createMenu(menu));
            reInitSortMenu();
            changeStatusButtonsBars();
            return result;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item; only unhandled items reach the base
        // class.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The presenter's properties are cleared and the presenter stopped before the base class
        // tears the activity down.
        presenter.clearProperties();
        presenter.stop();
        newFab.destroy();
        super.onDestroy();
    }

    @Override
    protected void createElements() {
        toolbar = (SwitchSearchTypeBar) findViewById(R.id.switchSearchTypeBar_mapSearch);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        fab = (BtnAddDemandFloatingButton) findViewById(R.id.fab);
        newFab = (AddDemandViewImp) findViewById(R.id.newFab);
        if (newFab != null) {
            newFab.setVisibility(View.GONE);
        }
        // Unlike toolbar and newFab, fab is not null-checked, so the layout must contain R.id.fab.
        fab.setVisibility(View.GONE);
        // newFab is first hidden and then made visible again through this alias, so the net result
        // is a visible add-demand button unless the list type is "demands".
        floatingActionButton = newFab;
        floatingActionButton.setVisibility(View.VISIBLE);
        if ((getIntent().getStringExtra(EXTRA_LIST_TYPE) != null) && (getIntent().getStringExtra(EXTRA_LIST_TYPE).equals("demands"))) {
            if (floatingActionButton != null) {
                floatingActionButton.setVisibility(View.GONE);
            }
        }
        scrollListenerFloatingButton = new ScrollListenerFlotaningButton();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // getNumberOfColumns decides both the layout manager here and the column count given to
        // the adapter and presenter.
        if (getNumberOfColumns() == ONE_COLUMN) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this)); // use a linear layout manager
        } else {
            recyclerView.setLayoutManager(new RecyclerManager(this, getNumberOfColumns()));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView aRecyclerView, int newState) {
                super.onScrollStateChanged(aRecyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView aRecyclerView, int dx, int dy) {
                // Number of item views currently attached, used with the first visible position to
                // find the last visible entry.
                int visibleItemCount = aRecyclerView.getLayoutManager().getChildCount();
                // The cast works for the grid case too only because RecyclerManager is itself a
                // LinearLayoutManager.
                int pastVisiblesItems = ((LinearLayoutManager) aRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Example: first visible position 8 and 5 attached views give recycler position
                // 13. The adapter converts that to an index in the property list, and the
                // presenter uses it to decide whether to fetch more.
                presenter.getProperties(adapter.getElementPositionInAdapterList(visibleItemCount + pastVisiblesItems), getNumberOfColumns());
                // The first visible card becomes the selected index; onResume later uses it to
                // scroll back to the same place.
                presenter.setSelectIndex(adapter.getElementPositionInAdapter(pastVisiblesItems));
                // The floating button shows or hides based on the visible range, between the first
                // and last visible positions.
                scrollListenerFloatingButton.onScroll(aRecyclerView, pastVisiblesItems, visibleItemCount + pastVisiblesItems, floatingActionButton);
            }
        });
        layoutOk = (RelativeLayout) findViewById(R.id.ListOK);
        layoutError = (RelativeLayout) findViewById(R.id.ListError);
        layoutDataError = (com.pelvoria.lantevex.v5.error.Error) findViewById(R.id.ListDataError);
    }

    /**
     * The presenter updates the filter button first. The sort item is then disabled while the
     * shared search parameters carry a radius above 0 and enabled otherwise. Without a menu
     * nothing changes.
     */
    private void changeStatusButtonsBars() {
        presenter.updateStateButtonFilter();
        if ((listMenu != null) && (ParametersSearch.getInstance().getRadio() > 0)) {
            listMenu.disabledItemMenuSort();
        } else if (listMenu != null) {
            listMenu.enabledItemMenuSort();
        }
    }

    /**
     * Replaces the whole content. Because the adapter interleaves other entries with properties,
     * the data-list index is converted to a recycler position before scrolling.
     */
    private void reloadList(java.util.List<? extends ListItemProperty> listProperties, int indexSelected) {
        adapter.clear();
        addElementsInList(listProperties);
        recyclerView.scrollToPosition(getPropertyIndexInRecycler(indexSelected));
    }

    private int getPropertyIndexInRecycler(int indexInArray) {
        int indexInRecycler = adapter.getElementPositionInRecycler(indexInArray);
        return indexInRecycler;
    }

    /**
     * Appends without clearing; reloadList clears before calling it.
     */
    private void addElementsInList(java.util.List<? extends ListItemProperty> listProperties) {
        java.util.List<PropertyEntryViewModel> listItemPropertyViewModels = new ArrayList();
        addPropertiesInCollectionItemList(listItemPropertyViewModels, listProperties);
        updateList(listItemPropertyViewModels);
    }

    private void addPropertiesInCollectionItemList(java.util.List<PropertyEntryViewModel> listItemPropertyViewModels,java.util.List<? extends ListItemProperty> listProperties) {
        for (ListItemProperty listProperty : listProperties) {
            // Each card gets its own delegate, but all delegates read the same adapter and
            // presenter fields, so they act on the current adapter.
            ListItemPropertyViewModel<ListItemProperty> propertyViewModel = new ListItemPropertyViewModel(createCardBaseDelegate(), listProperty);
            listItemPropertyViewModels.add(propertyViewModel);
        }
    }

    @NonNull
    private PropertyViewHolder.CardBaseDelegate createCardBaseDelegate() {
        return new PropertyViewHolder.CardBaseDelegate() {
            @Override
            public void getIndexOfCardSelected(int index) {
                // Lets a tap on a card update the same selected index that scrolling maintains.
                presenter.setSelectIndex(adapter.getElementPositionInAdapter(index));
            }

            @Override
            public void onPropertyClick(int position) {
                Intent intent = new Intent(List.this, Detail.class);
                startActivity(intent);
            }

            // Sets the flag on the ListItemProperty held by the view model, so the change is kept
            // if the card is rebound after scrolling.
            @Override
            public void checkPropertyAsFavorite(int index) {
                ((ListItemPropertyViewModel) adapter.getItem(adapter.getElementPositionInAdapter(index))).getListItemProperty().setIsFavorite(true);
            }

            @Override
            public void uncheckPropertyAsFavorite(int index) {
                ((ListItemPropertyViewModel) adapter.getItem(adapter.getElementPositionInAdapter(index))).getListItemProperty().setIsFavorite(false);
            }
        };
    }

    /**
     * A full notifyDataSetChanged, so every visible card is rebound after each page or reload.
     */
    private void updateList(java.util.List<PropertyEntryViewModel> listItemPropertyViewModels) {
        adapter.addElements(listItemPropertyViewModels);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only once per activity. numCols and realMedia from the first result fix the adapter,
     * and later searches pass new advertising parameters through changeSearch.
     */
    private void createAdapter(int numCols, String realMedia) {
        if (adapter == null) {
            ParametersPublicity parameters = new ParametersPublicity(realMedia, FilterPAO.eSite.LANTEVEX);
            adapter = new PropertyListAdapterWithPublicity(this, numCols, parameters);
            adapter.setPropertyViewHolderFactory(propertyViewHolderFactory);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void addProperties(java.util.List<ListItemProperty> properties, int totalProperties, String realMedia, String dataLayer) {
        showList(properties, totalProperties, realMedia, dataLayer);
        addElementsInList(properties);
    }

    @Override
    public void addNewSearchProperties(java.util.List<ListItemProperty> properties, int totalProperties, String realMedia, String dataLayer) {
        // Reports the new search's result count to Apptimize, bucketed by sendTrackApptimeze.
        sendTrackApptimeze(totalProperties);
        // On the very first search the adapter does not exist yet; showList then creates it with
        // this realMedia, so changeSearch is not needed.
        if (adapter != null) {
            ParametersPublicity parameters = new ParametersPublicity(realMedia, FilterPAO.eSite.LANTEVEX);
            adapter.changeSearch(parameters);
        }
        showList(properties, totalProperties, realMedia, dataLayer);
        // A new search always starts again at the top, selected index 0.
        reloadList(properties, 0);
    }

    private void sendTrackApptimeze(int totalProperties) {
        String totalPropertiesRagnge;
        // The count is bucketed into four ranges. For example 25 becomes "<=30", sending
        // "NewFilters_List_Count<=30". Zero and negative totals fall into "<=10".
        if (totalProperties <= 10) {
            totalPropertiesRagnge = "<=10";
        } else if (totalProperties <= 20) {
            totalPropertiesRagnge = "<=20";
        } else if (totalProperties <= 30) {
            totalPropertiesRagnge = "<=30";
        } else {
            totalPropertiesRagnge = ">30";
        }
        Apptimize.track("NewFilters_List_Count" + totalPropertiesRagnge);
    }

    @Override
    public void initializeListWithAllProperties(java.util.List<ListItemProperty> properties, int totalProperties, int indexSelected, String realMedia, String dataLayer) {
        showList(properties, totalProperties, realMedia, dataLayer);
        reloadList(properties, indexSelected);
    }

    /**
     * Shared by all three result callbacks: it sends the list tracker, ensures the adapter exists,
     * and switches to the result layout.
     */
    private void showList(java.util.List<ListItemProperty> properties, int totalProperties, String realMedia, String dataLayer) {
        Track.sendTrackerList(this, "list", properties, dataLayer);
        createAdapter(getNumberOfColumns(), realMedia);
        showViewAsList(totalProperties);
    }

    @Override
    public void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBtnFilter() {
        if (listMenu != null) {
            listMenu.enabledItemMenuSort();
        }
    }

    @Override
    public void hideBtnFilter() {
        if (listMenu != null) {
            listMenu.disabledItemMenuSort();
        }
    }

    private void showViewAsList(int totalProperties) {
        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility(View.VISIBLE);
        // A "demands" list keeps the toolbar hidden. Otherwise the presenter decides, and it may
        // call back showToolbar or hideToolbar.
        if ((getIntent().getStringExtra(EXTRA_LIST_TYPE) != null) && (getIntent().getStringExtra(EXTRA_LIST_TYPE).equals("demands"))) {
            hideToolbar();
        } else {
            presenter.showToolbar();
        }
        spinner.stopSpinner();
        // The header shows the total count from the server, not the number of items loaded so far.
        loadDataHeader(totalProperties);
    }

    @Override
    public void showError() {
        // Generic failure text; showNetworkConnectionError differs only in the second line.
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));
        showViewAsError();

    }

    @Override
    public void showNetworkConnectionError() {
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        showViewAsError();

    }

    @Override
    public void zeroResults() {
        Track.sendTracker(this, "list");
        Apptimize.track("NewFilters_List_NoData");
        // Clears the action bar title and shows the no-data text. Unlike showViewAsError, it
        // leaves the toolbar as it is.
        setTitleToActionBar("");
        layoutDataError.fillDataError(getString(R.string.ListNoData1), getString(R.string.ListNoData2));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    @Override
    public void showSpinner() {
        spinner.showSpinner();
    }

    /**
     * Shared by both error callbacks; it also hides the toolbar.
     */
    private void showViewAsError() {
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        hideToolbar();
        spinner.stopSpinner();
    }

    @Override
    public void actionSort() {
        // Sorting is ignored until the first results have arrived and the adapter exists.
        if (adapter != null) {
            presenter.newSearchProperties(-1, getNumberOfColumns());
        }
    }

    @Override
    public void actionSort(int sort) {
        // Starts a new sorted search with the same -1 first argument used by every new search.
        presenter.sortSearch(-1, getNumberOfColumns(), sort);
    }

    @Override
    public void getCurrentSort() {
        // The answer comes back through onCurrentSortObtained rather than as a return value.
        presenter.getCurrentSort();
    }

    @Override
    public void onCurrentSortObtained(int currentSort) {
        // Passes the presenter's sort value to the menu so it can mark the current sort option.
        listMenu.onCurrentSortObtained(currentSort);
    }

    @Override
    public void reInitSortMenu() {
        // Called from onCreateOptionsMenu right after listMenu is created, so the menu exists on
        // that path.
        listMenu.reInitActionSortMenuFilter();
    }
}
