/*
 * Shows the properties that match a demand: onCreate reads the notification and offer-type extras
 * and asks the presenter for matches, and the presenter answers through the view callbacks. A
 * successful load lazily creates the adapter, switches to the OK layout and appends each batch as
 * card view models, while errors and empty results swap to the error layout instead. The presenter
 * and its whole dependency chain are built in createPresenter. Cards report selection and favorite
 * changes back through a delegate.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconGallery;
import com.pelvoria.lantevex.v5.demands.demandsMatch.interactor.ListDemandsMatchInteractorImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.presenter.ListDemandsMatchPresenterImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.ListDemandsMatchRepositoryImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.api.ListDemandsMatchApiImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.cache.ListDemandsMatchCacheImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.view.base.ListDemandMatchesView;
import com.pelvoria.lantevex.v5.demands.detail.view.Detail;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.adapter.PropertyListAdapter;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.list.ListViewBase;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.pelvoria.lantevex.v5.viewcomponents.SwitchSearchTypeBar;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.domain.interactor.PropertiesViewedInteractor;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.util.ArrayList;

public class List extends ListViewBase implements ListDemandMatchesView, BtnIconGallery.BtnIconGalleryDelegate {

    /**
     * Intent extra keys read in onCreate; a missing extra falls back to 0.
     */
    public static final String EXTRA_NOTIFICATION_ID = "notificationId";
    public static final String EXTRA_OFFER_TYPE_ID = "offerTypeId";
    private static final int ONE_COLUMN = 1;


    private SwitchSearchTypeBar toolbar;
    private RelativeLayout layoutError;
    private RelativeLayout layoutOk;
    private com.pelvoria.lantevex.v5.error.Error layoutDataError;
    private RecyclerView recyclerView;
    private PropertyListAdapter adapter;
    private PropertyListEntryViewHolderFactory propertyViewHolderFactory = new PropertyListEntryViewHolderFactory();

    private ListDemandsMatchPresenterImp presenter;

    int pageSize;
    long notificationId;
    int offerTypeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeListActivity(R.layout.list_demands_results);
        createToolBarDrawerToggle();

        // Requested batch size, passed unchanged to the presenter together with the notification
        // and offer-type ids.
        pageSize = 36;
        notificationId = getIntent().getLongExtra(List.EXTRA_NOTIFICATION_ID, 0);
        offerTypeId = getIntent().getIntExtra(List.EXTRA_OFFER_TYPE_ID, 0);

        // presenter is assigned only in createPresenter, so that must have run by this point or
        // this call fails with a NullPointerException. The selection is reset to the first card
        // before the first load is requested.
        presenter.start(this);
        presenter.setSelectIndex(0);
        presenter.getDemandMatches(pageSize, notificationId, offerTypeId);
    }

    /**
     * Wires the dependency chain bottom-up: the user cache, repository and interactor, then the
     * favorites API and cache over one shared RetrofitBase, then the viewed-properties chain, and
     * finally the match API with the singleton match cache. The list interactor receives the
     * favorite, user and viewed interactors, and the presenter receives only the list interactor.
     */
    @Override
    protected void createPresenter() {
        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp mGetUserInteractor = new UserInteractorImp(userRepository);

        RetrofitBase retrofitBase = new RetrofitBase("109","4");

        FavoriteApi favoriteApi = new FavoriteApi( this, retrofitBase );
        ListFavoritesCacheImp listFavoriteCache = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache( listFavoriteCache );
        FavoriteRepository favoriteRepository = new FavoriteRepository( favoriteCache, favoriteApi );
        FavoriteInteractorImp favoriteInteractor = new FavoriteInteractorImp( favoriteRepository, mGetUserInteractor );

        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewsRepository = new PropertiesViewedRepository(propertiesViewsCache);
        PropertiesViewedInteractor propertiesViewsInteractor = new PropertiesViewedInteractor(propertiesViewsRepository);

        ListDemandsMatchApiImp listApi = new ListDemandsMatchApiImp(this, retrofitBase);
        // The singleton cache keeps loaded matches across instances of this screen, since its
        // model fields are static.
        ListDemandsMatchCacheImp listCache = ListDemandsMatchCacheImp.getInstance();
        ListDemandsMatchRepositoryImp listRepository = new ListDemandsMatchRepositoryImp(listCache, listApi);
        ListDemandsMatchInteractorImp listInteractor = new ListDemandsMatchInteractorImp(
                                        listRepository, favoriteInteractor, mGetUserInteractor, propertiesViewsInteractor);
        presenter = new ListDemandsMatchPresenterImp(listInteractor);
    }

    /**
     * The presenter is stopped before the base teardown runs.
     */
    @Override public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    /**
     * Looks up the views and configures the list. The showSpinner call here dereferences the
     * inherited spinner field, so that field must already be set.
     */
    @Override
    protected void createElements() {
        toolbar = (SwitchSearchTypeBar) findViewById( R.id.switchSearchTypeBar_mapSearch );
        toolbar.setVisibility(View.GONE);
        showSpinner();
        recyclerView = (RecyclerView) findViewById(R.id.list);

        // One column uses a linear list, and any other count uses a grid with that many spans.
        if (getNumberOfColumns() == ONE_COLUMN) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, getNumberOfColumns()));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutOk = (RelativeLayout) findViewById( R.id.ListDemandsResultOK );
        layoutError = (RelativeLayout) findViewById( R.id.ListDemandsResultError );
        layoutDataError = (com.pelvoria.lantevex.v5.error.Error) findViewById(R.id.ListDemandsResultDataError);
    }

    /**
     * Wraps the domain items as card view models, appends them to the adapter and scrolls to the
     * given position. The adapter must already exist because updateList dereferences it.
     */
    private void addElementsInList(@NonNull java.util.List<ListItemProperty> listProperties, int scrollToPosition) {
        java.util.List<PropertyEntryViewModel> listItemViewModels = new ArrayList<>();
        addPropertiesInCollectionItemList(listItemViewModels, listProperties);
        updateList(listItemViewModels);
        recyclerView.scrollToPosition(scrollToPosition);
    }

    /**
     * Creates the adapter only once, so later calls keep the first column count even if
     * getNumberOfColumns changes.
     */
    private void createAdpapter(int numColumns) {
        if (adapter == null) {
            adapter = new PropertyListAdapter(numColumns, propertyViewHolderFactory);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Appends one ListItemPropertyViewModel per property, in input order and each with its own new
     * delegate, to the list passed in.
     */
    private void addPropertiesInCollectionItemList(@NonNull java.util.List<PropertyEntryViewModel> listItemPropertyViewModels,
                                                   @NonNull java.util.List<ListItemProperty> listProperties) {
        ListItemPropertyViewModel<ListItemProperty> propertyViewModel;
        for (ListItemProperty listProperty : listProperties) {
            propertyViewModel = new ListItemPropertyViewModel<>(createCardBaseDelegate(), listProperty);
            listItemPropertyViewModels.add(propertyViewModel);
        }
    }

    /**
     * Card callbacks: selection goes to the presenter, a click opens Detail, and the favorite
     * callbacks flip the flag on the property behind the adapter item at that index.
     */
    @NonNull
    private PropertyViewHolder.CardBaseDelegate createCardBaseDelegate() {
        return new PropertyViewHolder.CardBaseDelegate() {
            @Override
            public void getIndexOfCardSelected(int index) {
                presenter.setSelectIndex(index);
            }

            @Override
            public void onPropertyClick(int position) {
                Intent intent = new Intent(List.this, Detail.class);
                startActivity(intent);
            }

            // The cast holds because every item this screen adds is a ListItemPropertyViewModel.
            // Only the flag on the model changes here.
            @Override
            public void checkPropertyAsFavorite(int index) {
                ((ListItemPropertyViewModel)adapter.getItem(index)).getListItemProperty().setIsFavorite(true);
            }

            @Override
            public void uncheckPropertyAsFavorite(int index) {
                ((ListItemPropertyViewModel)adapter.getItem(index)).getListItemProperty().setIsFavorite(false);
            }
        };
    }

    /**
     * addAll appends rather than replaces, so successive batches accumulate; notifyDataSetChanged
     * then redraws the whole list.
     */
    private void updateList(java.util.List<PropertyEntryViewModel> listProperties) {
        adapter.addAll(listProperties);
        adapter.notifyDataSetChanged();
    }

    /**
     * Success callback: the adapter is created on the first batch, the header shows
     * totalProperties rather than the batch size, and the new items are appended with a scroll
     * back to position 0.
     */
    @Override
    public void addProperties( java.util.List<ListItemProperty> properties, int totalProperties, String realMedia ) {
        Track.sendTracker( this, "my_alerts_ad_list_gallery" );
        createAdpapter( getNumberOfColumns() );
        showViewAsList( totalProperties );
        addElementsInList( properties, 0 );
    }


    /**
     * Shows the OK layout, hides the error layout, stops the spinner and fills the header with the
     * total count.
     */
    private void showViewAsList( int totalProperties ) {
        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility( View.VISIBLE );
        spinner.stopSpinner();
        loadDataHeader(totalProperties);
    }

    /**
     * Both error callbacks fill the same error view with a shared first message and a different
     * second one, then switch layouts through showViewAsError.
     */
    @Override
    public void showError() {
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));
        showViewAsError();
    }

    @Override
    public void showNetworkConnectionError() {
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        showViewAsError();
    }


    /**
     * Unlike showViewAsError, this clears the action bar title, sends its own tracker event and
     * leaves the toolbar visibility untouched.
     */
    @Override
    public void zeroResults() {
        Track.sendTracker(this, "my_alerts_list");
        setTitleToActionBar("");
        layoutDataError.fillDataError(getString(R.string.ListNoData1), getString(R.string.ListNoData2));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    @Override
    public void showPhotoList() {

    }

    @Override
    public void showSpinner() {
        spinner.showSpinner();
    }

    /**
     * Also hides the toolbar, which createElements already hid.
     */
    private void showViewAsError(){
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        spinner.stopSpinner();
    }
}
