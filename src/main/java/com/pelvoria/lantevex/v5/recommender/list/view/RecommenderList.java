/*
 * Lists recommended properties in a RecyclerView, as a linear list for one column or as a grid
 * otherwise, and opens RecommenderDetail when a card is tapped. onCreate binds the
 * RecommenderPresenter and requests the home page recommendations. onCreate does not call
 * createPresenter itself, so createPresenter must already have run by then. Results arrive in
 * addRecommendations, which fills the adapter with card view models. Each model carries a delegate
 * that reads this activity's recommenderId and calls its presenter. The error, not-logged and
 * zero-result callbacks switch to the error layout and stop the spinner.
 */
package com.pelvoria.lantevex.v5.recommender.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.adapter.PropertyListAdapter;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.list.ListViewBase;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.recommender.detail.view.RecommenderDetail;
import com.pelvoria.lantevex.v5.recommender.list.presenter.RecommenderPresenter;
import com.pelvoria.lantevex.v5.recommender.list.view.base.RecommenderListView;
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
import com.zalsafen.lantevex.core.recommender.domain.interactor.GetRecommendations;
import com.zalsafen.lantevex.core.recommender.repository.RecommenderRepository;
import com.zalsafen.lantevex.core.recommender.repository.datasource.RecommenderApi;
import com.zalsafen.lantevex.core.recommender.repository.datasource.RecommenderCache;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.util.ArrayList;
import java.util.List;

public class RecommenderList extends ListViewBase implements RecommenderListView{

    /**
     * The page name sent with the first request in onCreate.
     */
    private final static String PAGE_NAME = "home-mobile";
    private final static int ONE_COLUMN = 1;

    private PropertyListEntryViewHolderFactory propertyViewHolderFactory = new PropertyListEntryViewHolderFactory();
    private PropertyListAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout layoutError;
    private RelativeLayout layoutOk;
    private LinearLayout syncroLayer;
    private com.pelvoria.lantevex.v5.error.Error layoutDataError;

    /**
     * Stays empty until the first addRecommendations call. The card delegates read this field at
     * call time, so they always see the latest id.
     */
    private String recommenderId = "";

    private RecommenderPresenter recommenderPresenter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeListActivity(R.layout.list_favorite);
        createToolBarDrawerToggle();
        recommenderPresenter.bindView(this);
        recommenderPresenter.getRecommendations(PAGE_NAME);

    }

    /**
     * A tracker event is sent on every resume. The adapter exists only after a first successful
     * load, so the list is reloaded from the cache only once it has been shown; the first load
     * comes from onCreate instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        Track.sendTracker(this,"recommender");
        if (adapter != null) {
            recommenderPresenter.getRecommendationsLoaded();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item, and the superclass handles it only
        // if the toggle declines.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's view binding before the activity itself is destroyed.
        recommenderPresenter.unbindView();
        super.onDestroy();
    }

    @Override
    protected void createElements() {
        syncroLayer=(LinearLayout) findViewById(R.id.ListFavoriteSyncronise);
        spinner.showSpinner();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        if (getNumberOfColumns() == ONE_COLUMN) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, getNumberOfColumns()));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutOk = (RelativeLayout) findViewById(R.id.ListFavoriteOK);
        layoutError = (RelativeLayout) findViewById(R.id.ListFavoriteError);
        layoutDataError = (com.pelvoria.lantevex.v5.error.Error) findViewById(R.id.ListFavoriteDataError);
    }

    /**
     * The favourites API and the recommender API share a single RetrofitBase instance.
     * RecommenderCache.getInstance() is the same shared cache that RecommenderDetail reads, so the
     * detail screen can page through what this list loaded.
     */
    protected void createPresenter(){
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoritesCache = new FavoriteCache(listFavoritesCacheImp);
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        FavoriteApi favoriteApi = new FavoriteApi(this, retrofitBase);
        FavoriteRepository favoriteRepository = new FavoriteRepository(favoritesCache, favoriteApi);
        PropertiesViewedCache propertiesViewedCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewedRepository = new PropertiesViewedRepository(propertiesViewedCache);
        SystemCacheImp systemCacheData = new SystemCacheImp(this);
        UserCacheImp userCacheImp = new UserCacheImp(this);
        RecommenderApi recommenderApi = new RecommenderApi(this, systemCacheData, userCacheImp, retrofitBase);
        RecommenderCache recommenderCache = RecommenderCache.getInstance();
        RecommenderRepository recommenderRepository = new RecommenderRepository(recommenderApi, recommenderCache);

        MapperToProperties mapperToProperties = new MapperToProperties(favoriteRepository, propertiesViewedRepository);

        GetRecommendations getRecommendations = new GetRecommendations(mapperToProperties, recommenderRepository);
        recommenderPresenter = new RecommenderPresenter(getRecommendations);
    }

    @Override
    public void addRecommendations(List<ListItemProperty> propertiesList, int totalProperties, int indexSelected, String recommendationId) {
        recommenderId = recommendationId;
        createAdapter();
        showViewAsList(totalProperties);
        addElementsInList(propertiesList, indexSelected);
    }

    /**
     * The adapter is created and attached on the first call only; later calls clear it instead of
     * creating a new one.
     */
    private void createAdapter(){
        if (adapter == null) {
            adapter = new PropertyListAdapter(getNumberOfColumns(),propertyViewHolderFactory);
            recyclerView.setAdapter(adapter);
        } else {
            this.adapter.clear();
        }
    }

    /**
     * Hides the error and sync layers, stops the spinner and fills the header with the total
     * count.
     */
    private void showViewAsList(int totalProperties) {
        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility(View.VISIBLE);
        syncroLayer.setVisibility(View.GONE);
        spinner.stopSpinner();
        loadDataHeader(totalProperties);
    }

    /**
     * Scrolling to indexSelected happens after the adapter has its data, so the position is valid.
     * For example, 10 items with index 3 bring the fourth card into view.
     */
    private void addElementsInList(List<ListItemProperty> listProperties, int indexSelected) {
        List<ListItemPropertyViewModel> listItemFavoritesViewModels = new ArrayList<>();
        addPropertiesInCollectionItemList(listProperties, listItemFavoritesViewModels);
        updateList(listItemFavoritesViewModels);
        recyclerView.scrollToPosition(indexSelected);
    }

    /**
     * The RecyclerView is told about the whole bulk change at once after all items are added.
     */
    private void updateList(List<ListItemPropertyViewModel> listProperties) {
        adapter.addAll(listProperties);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each item gets its own delegate object, but every delegate acts on this activity's shared
     * fields.
     */
    private void addPropertiesInCollectionItemList(List<ListItemProperty> listProperties, List<ListItemPropertyViewModel> listItemFavoritesViewModels) {
        for (ListItemProperty listProperty : listProperties) {
            PropertyViewHolder.RecommenderCardBaseDelegate cardBaseDelegate = createCardBaseDelegate();
            ListItemPropertyViewModel listItemFavoritesViewModel = new ListItemPropertyViewModel<>(cardBaseDelegate, listProperty);
            listItemFavoritesViewModels.add(listItemFavoritesViewModel);
        }
    }

    @NonNull
    private PropertyViewHolder.RecommenderCardBaseDelegate createCardBaseDelegate() {
        return new PropertyViewHolder.RecommenderCardBaseDelegate() {


            @Override
            public String getRecommenderId() {
                return recommenderId;
            }

            @Override
            public void getIndexOfCardSelected(int index) {
                recommenderPresenter.setSelectIndex(index);
            }

            @Override
            public void onPropertyClick(int position) {
                Intent intentRecommender = new Intent(RecommenderList.this,RecommenderDetail.class);
                intentRecommender.putExtra("recommendationId", recommenderId);
                startActivity(intentRecommender);
            }

            // Only the in-memory favourite flag of the item at that position changes.
            @Override
            public void checkPropertyAsFavorite(int position) {
                ((ListItemPropertyViewModel) adapter.getItem(position)).getListItemProperty().setIsFavorite(true);
            }

            @Override
            public void uncheckPropertyAsFavorite(int position) {
                ((ListItemPropertyViewModel) adapter.getItem(position)).getListItemProperty().setIsFavorite(false);
            }
        };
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

    /**
     * Clears the title and hides the sync layer, so only the error message stays visible.
     */
    private void showListAsError(){
        setTitleToActionBar("");
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        syncroLayer.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    @Override
    public void showGenericError() {
    }

    @Override
    public void userNoLogged() {
        setTitleToActionBar("");
        layoutDataError.fillDataError(getString(R.string.RecommenderTitle), getString(R.string.RecommenderSubtitle));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        syncroLayer.setVisibility(View.VISIBLE);
        spinner.stopSpinner();
    }

    @Override
    public void zeroResults() {
        setTitleToActionBar("");
        layoutDataError.fillDataError(getString(R.string.RecommenderTitle), getString(R.string.RecommenderSubtitle));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        spinner.stopSpinner();
    }
}
