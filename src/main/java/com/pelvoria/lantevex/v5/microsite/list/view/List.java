/*
 * An Android screen that lists the properties of one client (agency) under a header card for that
 * agency. createPresenter builds the data objects and the presenter. onCreate reads the client id,
 * starts the presenter with this screen as its view and asks for the first page. The presenter
 * then calls back addProperties, initializeListWithAllProperties, showError,
 * showNetworkConnectionError or zeroResults. The adapter is created only when the first results or
 * a new intent arrive. Because the agency header always sits at adapter position 0, card positions
 * are shifted by one before they go to the presenter.
 */
package com.pelvoria.lantevex.v5.microsite.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.microsite.detail.view.Detail;
import com.pelvoria.lantevex.v5.microsite.list.interactor.ListMicrositeInteractorImp;
import com.pelvoria.lantevex.v5.microsite.list.models.AgencyData;
import com.pelvoria.lantevex.v5.microsite.list.models.MapperToAgencyData;
import com.pelvoria.lantevex.v5.microsite.list.presenter.ListMicrositePresenterImp;
import com.pelvoria.lantevex.v5.microsite.list.repository.ListMicrositeRepositoryImp;
import com.pelvoria.lantevex.v5.microsite.list.repository.api.ListMicrositeApi;
import com.pelvoria.lantevex.v5.microsite.list.repository.api.ListMicrositeApiImp;
import com.pelvoria.lantevex.v5.microsite.list.repository.cache.ListMicrositeCacheImp;
import com.pelvoria.lantevex.v5.microsite.list.view.adapter.RecyclerManager;
import com.pelvoria.lantevex.v5.microsite.list.view.base.ListMicrositeView;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.adapter.PropertyListAdapter;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.list.ListViewBase;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.propertiesList.MapperToProperties;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.FilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;

import java.util.ArrayList;

public class List extends ListViewBase implements ListMicrositeView {

    /**
     * When getNumberOfColumns() returns this value the list uses a LinearLayoutManager; any other
     * count uses RecyclerManager.
     */
    private static final int ONE_COLUMN = 1;
    /**
     * Sentinel page index; addProperties treats a response carrying it as the first page, clearing
     * the adapter and rebuilding it with the agency header instead of appending.
     */
    public static final int INDEX_FIRST_PAGE = -1;
    /**
     * Intent extra read in onCreate; when it is absent the client id becomes 0.
     */
    public final static String EXTRA_CLIENT_ID = "ClientId";
    /**
     * Key for a serialized FilterDomainModel: read here in onNewIntent and written by ListMenu
     * when it opens the search screen, so the current filter travels both ways.
     */
    public final static String MICROSITE_FILTER = "MICROSITE_FILTER";

    /**
     * Shown inside layoutError; each error path fills its two texts before the error layout is
     * made visible.
     */
    private com.pelvoria.lantevex.v5.error.Error layoutDataError;

    /**
     * layoutOk and layoutError are always toggled together so that exactly one is visible after
     * any result or error callback.
     */
    private RelativeLayout layoutOk;
    private RelativeLayout layoutError;

    /**
     * Set once in onCreate and passed to every presenter request; it is boxed, so calls unbox it
     * with longValue().
     */
    private Long clientId;

    private ListMicrositeInteractorImp listInteractor;

    private PropertyListAdapter adapter;
    private ListMicrositePresenterImp presenter;

    /**
     * Passed to the adapter so it can build a view holder for the header entry and for each
     * property entry.
     */
    PropertyListEntryViewHolderFactory propertyViewHolderFactory = new PropertyListEntryViewHolderFactory();
    private RecyclerView recyclerView;
    /**
     * Stays null until the options menu is created, which is why onNewIntent checks it before
     * storing the filter.
     */
    private ListMenu listMenu;

    @Override
    protected void createPresenter() {

        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        RetrofitBase retrofitBase = new RetrofitBase("109", "4");

        FavoriteApi favoriteApi = new FavoriteApi(this, retrofitBase);
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);
        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);

        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewsRepository = new PropertiesViewedRepository(propertiesViewsCache);


        ListMicrositeApi listApi = new ListMicrositeApiImp(this, retrofitBase);
        ListMicrositeCacheImp listCache = ListMicrositeCacheImp.getInstance(getApplicationContext());

        MapperToProperties mapperToProperties = new MapperToProperties(favoriteRepository, propertiesViewsRepository);
        MapperToAgencyData mapperToAgencyData = new MapperToAgencyData(mapperToProperties);

        FilterDataModelMapper filterDataModelMapper = new FilterDataModelMapper();
        FilterRequestModelMapper filterRequestModelMapper = new FilterRequestModelMapper();
        ListMicrositeRepositoryImp listRepository = new ListMicrositeRepositoryImp(listCache, listApi, filterDataModelMapper, filterRequestModelMapper);

        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);
        FilterDomainModelMapper filterDomainModelMapper = filtersObjectLocator.provideFilterDomainModelMapper();
        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();

        listInteractor = new ListMicrositeInteractorImp(listRepository, getFilterUseCase, userInteractor, mapperToAgencyData, filterDomainModelMapper);

        presenter = new ListMicrositePresenterImp(listInteractor);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        createAdapter();
        adapter.clear();
        if (intent != null && intent.hasExtra(MICROSITE_FILTER)) {
            FilterDomainModel filterDomainModel = (FilterDomainModel) intent.getSerializableExtra(MICROSITE_FILTER);
            if (listMenu != null) {
                // Keeps the menu in sync so that the next tap on the filter action reopens the
                // search screen with this filter.
                listMenu.setFilterDomainModel(filterDomainModel);
            }
            presenter.getProperties(clientId, INDEX_FIRST_PAGE, getNumberOfColumns(), filterDomainModel);
        } else {
            presenter.getProperties(clientId.longValue(), INDEX_FIRST_PAGE, getNumberOfColumns());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeListActivity(R.layout.list);

        createToolBar();

        clientId = getIntent().getLongExtra(EXTRA_CLIENT_ID, 0L);
        presenter.start(this);
        presenter.getProperties(clientId.longValue(), INDEX_FIRST_PAGE, getNumberOfColumns());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            presenter.getAllPropertiesLoaded();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        listMenu = new ListMenu();
        return super.onCreateOptionsMenu(listMenu.createMenu(menu, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void createElements() {
        findViewById(R.id.switchSearchTypeBar_mapSearch).setVisibility(View.GONE);

        spinner.showSpinner();

        recyclerView = (RecyclerView) findViewById(com.pelvoria.lantevex.R.id.list);
        if (getNumberOfColumns() == ONE_COLUMN) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(new RecyclerManager(this, getNumberOfColumns()));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recycler, int newState) {
                super.onScrollStateChanged(recycler, newState);
            }

            @Override
            public void onScrolled(RecyclerView recycler, int dx, int dy) {

                // Number of child views currently attached to the layout manager, roughly the
                // visible rows or cells.
                int visibleItemCount = recycler.getLayoutManager().getChildCount();

                int pastVisiblesItems;
                int firstVisibleItem;

                // Both branches read the adapter position of the first visible item; the grid
                // branch casts the manager to GridLayoutManager.
                if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
                    pastVisiblesItems = ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
                    firstVisibleItem = ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
                } else {
                    pastVisiblesItems = ((GridLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
                    firstVisibleItem = ((GridLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
                }

				/*
				* The title background depends on whether the agency header is the first visible item
				*/
                if (firstVisibleItem == 0) {
                    findViewById(R.id.ListMicrositeTitle).setBackgroundResource(R.drawable.microsite_header_background);
                } else {
                    findViewById(R.id.ListMicrositeTitle).setBackgroundResource(R.drawable.microsite_name_background);

                }

                // Requests on every scroll event with index = visible count + first visible
                // position. For example, 6 children with the first at position 10 gives 16. This
                // is not INDEX_FIRST_PAGE, so any results are appended.
                presenter.getProperties(clientId.longValue(), visibleItemCount + pastVisiblesItems, getNumberOfColumns());
            }

        });

        layoutOk = (RelativeLayout) findViewById(R.id.ListOK);
        layoutError = (RelativeLayout) findViewById(R.id.ListError);
        layoutDataError = (com.pelvoria.lantevex.v5.error.Error) findViewById(R.id.ListDataError);


        findViewById(R.id.fab).setVisibility(View.GONE);
        findViewById(R.id.ListMicrositeTitle).setVisibility(View.VISIBLE);

        findViewById(R.id.ListMicrositeTitle).setBackgroundResource(R.drawable.microsite_header_background);

    }


    /**
     * Replaces the whole content: clear, add header plus properties, then scroll to indexSelected.
     */
    private void reloadList(java.util.List<ListItemProperty> listProperties, AgencyData agencyData, int indexSelected) {
        adapter.clear();
        addElementsInListWithHeader(listProperties, agencyData);
        recyclerView.scrollToPosition(indexSelected);
    }

    /**
     * The header is added before the properties so that it lands at position 0, which the -1
     * offset in getIndexOfCardSelected relies on.
     */
    private void addElementsInListWithHeader(java.util.List<ListItemProperty> listProperties, AgencyData agencyData) {
        java.util.List<PropertyEntryViewModel> listItemPropertyViewModels = new ArrayList<>();
        addHeaderInCollectionItemList(listItemPropertyViewModels, agencyData);
        addPropertiesAndUpdateList(listProperties, listItemPropertyViewModels);

    }

    /**
     * Appends a later page without a header.
     */
    private void addElementsInList(java.util.List<ListItemProperty> listProperties) {
        java.util.List<PropertyEntryViewModel> listItemPropertyViewModels = new ArrayList<>();
        addPropertiesAndUpdateList(listProperties, listItemPropertyViewModels);
    }

    private void addPropertiesAndUpdateList(java.util.List<ListItemProperty> listProperties, java.util.List<PropertyEntryViewModel> listItemPropertyViewModels) {
        addPropertiesInCollectionItemList(listItemPropertyViewModels, listProperties);
        updateList(listItemPropertyViewModels);
    }


    private void addHeaderInCollectionItemList(java.util.List<PropertyEntryViewModel> listItemPropertyViewModels, AgencyData agencyData) {
        listItemPropertyViewModels.add(agencyData);
    }

    /**
     * Wraps each ListItemProperty in a view model with its own delegate, so card events reach this
     * screen.
     */
    private void addPropertiesInCollectionItemList(java.util.List<PropertyEntryViewModel> listItemPropertyViewModels, java.util.List<ListItemProperty> listProperties) {
        for (ListItemProperty listProperty : listProperties) {

            ListItemPropertyViewModel<ListItemProperty> propertyViewModel = new ListItemPropertyViewModel<ListItemProperty>(createCardBaseDelegate(), listProperty);

            listItemPropertyViewModels.add(propertyViewModel);
        }
    }

    @NonNull
    private PropertyViewHolder.CardBaseDelegate createCardBaseDelegate() {
        return new PropertyViewHolder.CardBaseDelegate() {
            @Override
            public void getIndexOfCardSelected(int index) {
                // Removes the header from the count. For example, adapter position 3 becomes
                // property index 2 for the presenter.
                int positionWithoutAgencyHeader = index - 1;
                presenter.setSelectIndex(positionWithoutAgencyHeader);
            }

            @Override
            public void onPropertyClick(int position) {
                // Opens the detail screen and passes the client id under the key "clientId".
                Intent intent = new Intent(List.this, Detail.class);

                intent.putExtra("clientId", clientId);

                startActivity(intent);

            }

            // Flips the favorite flag on the in-memory item at this adapter position; the cast
            // requires the position to hold a property entry, not the header.
            @Override
            public void checkPropertyAsFavorite(int index) {
                ((ListItemPropertyViewModel) adapter.getItem(index)).getListItemProperty().setIsFavorite(true);
            }

            @Override
            public void uncheckPropertyAsFavorite(int index) {
                ((ListItemPropertyViewModel) adapter.getItem(index)).getListItemProperty().setIsFavorite(false);
            }
        };
    }

    /**
     * Adds the entries to the adapter and then redraws the whole list with notifyDataSetChanged.
     */
    private void updateList(java.util.List<PropertyEntryViewModel> listProperties) {
        adapter.addAll(listProperties);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter only once and attaches it to recyclerView, which createElements must
     * already have looked up.
     */
    private void createAdapter() {
        if (adapter == null) {
            adapter = new PropertyListAdapter(getNumberOfColumns(), propertyViewHolderFactory);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void addProperties(int index, java.util.List<ListItemProperty> properties, int totalProperties, AgencyData agencyData) {
        Track.sendTracker(this, "professional_stock");
        showList(totalProperties, agencyData);

        if (isFirstPage(index)) {
            reloadList(properties, agencyData, index);
        } else {
            addElementsInList(properties);
        }
    }

    private boolean isFirstPage(int index) {
        return index == INDEX_FIRST_PAGE;
    }

    @Override
    public void initializeListWithAllProperties(java.util.List<ListItemProperty> properties, int totalProperties, int indexSelected, AgencyData agencyData) {
        showList(totalProperties, agencyData);
        reloadList(properties, agencyData, indexSelected);
    }

    /**
     * createAdapter runs first so that the reload or append that follows has an adapter to fill;
     * agencyData must be non-null for the title.
     */
    private void showList(int totalProperties, AgencyData agencyData) {
        createAdapter();
        setTitleAgency(agencyData);
        showList(totalProperties);
    }

    private void showList(int totalProperties) {
        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility(View.VISIBLE);
        spinner.stopSpinner();
        // Passes the total count to the base class header.
        loadDataHeader(totalProperties);
    }

    private void setTitleAgency(AgencyData agencyData) {
        ((TextViewCustom) findViewById(R.id.ListMicrositeTitle)).setText(agencyData.getAlias());
    }

    @Override
    public void showError() {

        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));
        showListAsError();
    }

    @Override
    public void showNetworkConnectionError() {
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        showListAsError();
    }


    private void showListAsError() {
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);

        spinner.stopSpinner();
    }

    @Override
    public void zeroResults() {
        Track.sendTracker(this, "professional_stock");
        setTitleToActionBar("");

        layoutDataError.fillDataError(getString(R.string.ListNoData1), getString(R.string.ListNoData2));

        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);

        spinner.stopSpinner();
    }

}
