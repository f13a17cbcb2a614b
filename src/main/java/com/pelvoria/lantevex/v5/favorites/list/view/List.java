/*
 * Activity that shows the user's favorite properties in a RecyclerView, driven by a presenter it
 * builds from user and favorites caches, an API source and a repository. onCreate lays out the
 * screen and subscribes to an RxBus, where a user event or a disconnect message triggers a reload.
 * It then attaches itself to the presenter, resets the selected index to zero and requests
 * favorites; onResume reloads only once an adapter exists. Presenter callbacks switch between the
 * list layout and an error layout, and each stops the spinner. Deleting through a card's callback
 * removes the item, refreshes the header count and shows the empty state when none remain.
 */
package com.pelvoria.lantevex.v5.favorites.list.view;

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
import com.pelvoria.lantevex.v5.error.Error;
import com.pelvoria.lantevex.v5.favorites.detail.view.Detail;
import com.pelvoria.lantevex.v5.favorites.list.interactor.ListFavoritesInteractorImp;
import com.pelvoria.lantevex.v5.favorites.list.models.ListItemFavorite;
import com.pelvoria.lantevex.v5.favorites.list.presenter.ListFavoritesPresenterImp;
import com.pelvoria.lantevex.v5.favorites.list.view.base.ListFavoritesView;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.adapter.PropertyListAdapter;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.list.ListViewBase;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemFavoritesViewModel;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.util.ArrayList;

import rx.Subscription;

public class List
        extends ListViewBase
        implements ListFavoritesView {

    private static final int ONE_COLUMN = 1;
    private ListFavoritesPresenterImp presenter;
    private Error layoutDataError;
    private RelativeLayout layoutError;
    private RelativeLayout layoutOk;
    private PropertyListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout syncroLayer;
    private Subscription rxBusSubscription;
    private PropertyListEntryViewHolderFactory propertyViewHolderFactory = new PropertyListEntryViewHolderFactory();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initializeListActivity(R.layout.list_favorite);
        createToolBarDrawerToggle();
        subscribeRxBus();
        // Nothing in this method assigns presenter, so it must already exist when start runs.
        presenter.start(this);
        presenter.setSelectIndex(0);
        presenter.getFavorites();
    }

    @Override
    protected void createPresenter() {

        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp  userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        RetrofitBase retrofitBase = new RetrofitBase("109", "4");

        ListFavoritesApiImp listFavoritesApi = new ListFavoritesApiImp( this, retrofitBase );
        // The favorites cache comes from getInstance, so it is shared, unlike the other objects
        // built here on each call.
        ListFavoritesCacheImp listFavoritesCache = ListFavoritesCacheImp.getInstance();

        ListFavoritesRepositoryImp listFavoritesRepository = new ListFavoritesRepositoryImp(listFavoritesCache, listFavoritesApi);
        ListFavoritesInteractorImp listFavoritesInteractor = new ListFavoritesInteractorImp(listFavoritesRepository, userInteractor, userCache);
        presenter = new ListFavoritesPresenterImp(listFavoritesInteractor);
    }

    @Override
    public void onResume() {

        super.onResume();
        // The adapter is only created in addFavorites, so the resume right after onCreate does not
        // request a second time. After a list has loaded, every resume reloads, and a request
        // still in flight makes the presenter ignore the call.
        if ( adapter != null)
            presenter.getFavorites();
    }

    private void subscribeRxBus() {

        rxBusSubscription = RxBus.getInstance().toObserverable().subscribe(event -> {
            // && binds tighter than ||, so this reloads on any User event, or on an RxBusMessages
            // value equal to userDisconnect.
            if (event instanceof User || event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.userDisconnect)) {
                presenter.getFavorites();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle sees the item first; the base class handles it only when the toggle
        // returns false.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {

        // Unsubscribing from the bus before stopping the presenter means no bus event can start a
        // request after stop has cleared isSearching and installed the null view.
        if (rxBusSubscription != null) {
            rxBusSubscription.unsubscribe();
        }
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void createElements() {

        syncroLayer = (LinearLayout)findViewById(R.id.ListFavoriteSyncronise);
        spinner.showSpinner();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // A count of one uses a linear layout; any other count uses a grid with that many spans.
        if ( getNumberOfColumns() == ONE_COLUMN )
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        else
        recyclerView.setLayoutManager(new GridLayoutManager(this, getNumberOfColumns()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutOk = (RelativeLayout) findViewById(R.id.ListFavoriteOK);
        layoutError = (RelativeLayout)findViewById(R.id.ListFavoriteError);
        layoutDataError = (Error)findViewById(R.id.ListFavoriteDataError);
    }

    /**
     * addFavorites has already cleared the adapter, so the new view models replace the old list;
     * the view then scrolls to the selected index.
     */
    private void addElementsInList(java.util.List<ListItemFavorite> listProperties, int indexSelected) {

        java.util.List<ListItemFavoritesViewModel> listItemFavoritesViewModels = new ArrayList<>();
        addPropertiesInCollectionItemList(listProperties, listItemFavoritesViewModels);
        updateList(listItemFavoritesViewModels);
        recyclerView.scrollToPosition(indexSelected);
    }


    private void addPropertiesInCollectionItemList(java.util.List<ListItemFavorite> listProperties, java.util.List<ListItemFavoritesViewModel> listItemFavoritesViewModels) {


        for (ListItemFavorite listProperty : listProperties) {
            // Each card gets its own delegate, and its delete callback routes the card's index and
            // ids into deleteFavoriteToList.
            PropertyViewHolder.CardBaseDelegate cardBaseDelegate = createCardBaseDelegate();
            ListItemFavoritesViewModel listItemFavoritesViewModel =
                    new ListItemFavoritesViewModel(cardBaseDelegate, listProperty,
                            (index, propertyId, offerTypeId, paymentPeriodicityId) -> deleteFavoriteToList(index, propertyId, offerTypeId, paymentPeriodicityId));
            listItemFavoritesViewModels.add(listItemFavoritesViewModel);
        }

    }

    @NonNull
    private PropertyViewHolder.CardBaseDelegate createCardBaseDelegate() {

        return new PropertyViewHolder.CardBaseDelegate() {

            @Override
            public void getIndexOfCardSelected(int index) {

                presenter.setSelectIndex(index);
            }

            @Override
            public void onPropertyClick(int index) {
                // The intent carries no extras, so the clicked index is not passed to Detail
                // through it.
                Intent intent = new Intent(List.this, Detail.class);
                startActivity(intent);
            }

            @Override
            public void checkPropertyAsFavorite(int index) {}

            @Override
            public void uncheckPropertyAsFavorite(int index) {}
        };
    }

    private void updateList(java.util.List<ListItemFavoritesViewModel> listProperties) {

        adapter.addAll(listProperties);
        adapter.notifyDataSetChanged();
    }

    private void createAdapter() {

        // The first call creates and attaches the adapter; later calls reuse it and clear it, so
        // each load replaces the items rather than appending.
        if (adapter == null) {
            adapter = new PropertyListAdapter(getNumberOfColumns(), propertyViewHolderFactory);
            recyclerView.setAdapter(adapter);
        } else
            adapter.clear();
    }

    /**
     * The reported index is clamped to the last position, since it may exceed the current size;
     * with size 3 and index 5 it becomes 2. If the item at that position matches all three ids it
     * is removed. Otherwise the search moves backwards from the position before it. Example: size
     * 4, index 6 is clamped to 3; if item 3 does not match, items 2, 1 and 0 are checked in that
     * order.
     */
    final void deleteFavoriteToList(int index, long propertyid, int offerTypeId, int paymentPeriodicityId) {

        int size = adapter.size();
        if(index > size - 1){
            index = size -1;
        }
        ListItemFavorite listItemProperty = ((ListItemFavoritesViewModel) adapter.getItem(index)).getListItemProperty();

        if ( isFavoriteToRemove(listItemProperty, propertyid, offerTypeId, paymentPeriodicityId)) {
            deleteFavoriteByIndex(index);
        } else {
            deleteFavoriteByIndex(getIndexFavoriteToDelete(index, propertyid, offerTypeId, paymentPeriodicityId));
        }
    }

    private void deleteFavoriteByIndex(int index) {

        adapter.remove(index);
        // The header is refreshed with the remaining item count, and reaching zero switches to the
        // empty state.
        deleteFavorite(adapter.size());
    }

    private void deleteFavorite(int totalFavorites) {

        loadDataHeader(totalFavorites);
        if ( totalFavorites == 0)
            zeroResults();
    }

    // Searches backwards from the item before the given index; returns -1 if no match is found.
    private int getIndexFavoriteToDelete(int index, long propertyid, int offerTypeId, int paymentPeriodicityId) {

        boolean found = false;
        int favoriteIndex = -1;

        // The found flag ends the loop at the first match, so the nearest earlier matching item is
        // chosen.
        for (int i = index - 1; (!found) && (i >= 0); i--) {
            ListItemFavoritesViewModel item = (ListItemFavoritesViewModel) adapter.getItem(i);
            if ( isFavoriteToRemove(item.getListItemProperty(), propertyid, offerTypeId, paymentPeriodicityId)) {
                favoriteIndex = i;
                found = true;
            }
        }

        return favoriteIndex;
    }

    private boolean isFavoriteToRemove(ListItemFavorite listItemFavorite, long propertyid, int offerTypeId, int paymentPeriodicityId) {

        // Matching is done on text: each number goes through String.valueOf, so propertyid 42
        // matches an id of "42" but not "042", and all three fields must match.
        return listItemFavorite.getId().equals(String.valueOf(propertyid)) && listItemFavorite.getOfferTypeId().equals(String.valueOf(offerTypeId)) && listItemFavorite.getPeriodicityId().equals(String.valueOf(paymentPeriodicityId));
    }

    @Override
    public void addFavorites(java.util.List<ListItemFavorite> properties, int totalProperties, int indexSelected) {

        // The same tracker key is sent here and in zeroResults, so both an empty and a filled load
        // are recorded under it.
        Track.sendTracker(this, "my_saved_ads_gallery");
        createAdapter();
        // The header shows totalProperties, which is passed in separately from the size of the
        // properties list.
        showViewAsList(totalProperties);
        addElementsInList(properties, indexSelected);

    }

    private void showViewAsList(int totalProperties) {

        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility(View.VISIBLE);
        syncroLayer.setVisibility(View.GONE);
        spinner.stopSpinner();
        loadDataHeader(totalProperties);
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

    @Override
    public void userNoLogged() {
        // This is the only state that makes the sync layer visible, and it restores the Favorites
        // title that zeroResults clears.
        setTitleToActionBar(getString(R.string.Favorites));
        layoutDataError.fillDataError(getString(R.string.ListFavoriteNoData1), getString(R.string.ListFavoriteNoData2));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        syncroLayer.setVisibility(View.VISIBLE);
        spinner.stopSpinner();
    }

    @Override
    public void zeroResults() {
        Track.sendTracker(this,"my_saved_ads_gallery");
        // Unlike the error states, this leaves the sync layer's visibility unchanged.
        setTitleToActionBar("");
        layoutDataError.fillDataError(getString(R.string.ListFavoriteNoData1), getString(R.string.ListFavoriteNoData2));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    /**
     * Shared by both error callbacks; unlike userNoLogged, it hides the sync layer.
     */
    private void showListAsError() {

        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        syncroLayer.setVisibility(View.GONE);
        spinner.stopSpinner();
    }
}
