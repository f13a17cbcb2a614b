/*
 * Lists the user's favorites inside the side-menu activity and switches between the list, an empty
 * state and an error panel. Each onResume looks up the views, calls initializeFavorites on the
 * shared store, refreshes any existing list and starts the Favorites call. That call reports back
 * through the delegate methods: BeforeSearch shows the spinner, SearchOk shows the list or the
 * empty state, and SearchError shows a connection or generic error. GenericListProperties is
 * created on first use and reports deletions back through DeleteFavoriteOk, which recomputes the
 * title and the empty state from FavoritesShared.
 */
package com.pelvoria.lantevex.v3.favorites;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconGallery;
import com.pelvoria.lantevex.v3.list.generic.GenericListProperties;
import com.pelvoria.lantevex.v3.objects.FavoritesShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.ws.calls.Favorites;

public class ListFavorites  extends Menu_ListActivity implements Favorites.FavoriteCallDelegate, BtnIconGallery.BtnIconGalleryDelegate, GenericListProperties.GenericListPropertiesDelegate {

    //region Variables
    private boolean _listViewIsScrolling = false;

    /**
     * Shown only when the user id is an empty string; hidden otherwise.
     */
    private LinearLayout _syncroLayer ;

    /**
     * Created lazily by whichever of SearchOk, showPhotoList or DeleteFavoriteOk runs first, then
     * reused.
     */
    private GenericListProperties _listManagement;

    private RelativeLayout _layoutOk, _layoutError;
    private com.pelvoria.lantevex.v3.error.Error _layoutDataError;

    private Favorites _favoritesCall;

    /**
     * Chooses which tracking tag onResume sends.
     */
    private boolean _normalList;

    //endregion

    //region Override

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_favorite);

        AddSlidingMenu();

        // Establecemos el DrawerToggle para poder abrir el menú pulsando en la parte izquierda del action bar.
        CreateActionBarDrawerToggle();

        _normalList = false;

    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume(){
        super.onResume();

        // _normalList is set to false in onCreate and in showPhotoList, so the gallery tag is sent
        // unless something else sets the flag to true.
        if (_normalList)
            Track.SendTracker(this, "23-ListFavorites");
        else
            Track.SendTracker(this, "23-ListGalleryPhotosFavorites");

        // Views are looked up again on every resume and before ReloadData, so the delegate
        // callbacks find their fields set.
        CreateElements();
        FavoritesShared.getInstance().initializeFavorites();

        // Null on the first resume, because the list manager is only built once favorites have
        // been loaded or shown.
        if (_listManagement != null)
            _listManagement.RefreshList();

        ReloadData();

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy(){

        // Detaches this activity from the call's delegate field and clears view references before
        // the activity is torn down.
        if (_listManagement != null)
            _listManagement.onDestroy();

        _syncroLayer = null;

        _layoutOk = null;
        _layoutError = null;
        _layoutDataError = null;

        if (_favoritesCall != null)
            _favoritesCall.delegate = null;

        _favoritesCall = null;

        super.onDestroy();
    }

    //region ActionBar

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        ActionBar actionBar = getSupportActionBar();
        // No menu items are inflated; the up indicator is what the drawer toggle reacts to.
        actionBar.setDisplayHomeAsUpEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // El usuario ha seleccionado abrir/cerrar el menú lateral
        if (_drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Let the super class handle all unhandled selections
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //endregion

    // region Private methods

    private void CreateElements(){

        getSupportActionBar().setTitle(R.string.Favorites);

        _syncroLayer = (LinearLayout)findViewById(R.id.ListFavoriteSyncronise);
        _layoutOk = (RelativeLayout)findViewById(R.id.ListFavoriteOK);
        _layoutError =(RelativeLayout)findViewById(R.id.ListFavoriteError);
        _layoutDataError =(com.pelvoria.lantevex.v3.error.Error)findViewById(R.id.ListFavoriteDataError);

        // Only a fling sets the scrolling flag; idle, touch scroll and any other state clear it.
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        _listViewIsScrolling = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        _listViewIsScrolling = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        _listViewIsScrolling = true;
                        break;
                    default:
                        _listViewIsScrolling = false;
                }

            }

        });

    }

    public void ReloadData(){

        // The call object is built once and started again on every reload.
        if (_favoritesCall == null){
            _favoritesCall = new Favorites(this, true);
            _favoritesCall.delegate = this;
        }

        _favoritesCall.Start();

    }

    //endregion

    //region FavoriteCallDelegate

    @Override
    public void BeforeSearch() {
        // The spinner started here is turned off in both SearchOk and SearchError.
        get_spinner().EstablecerTetxoSpinner(getString(R.string.LoadingData));
        get_spinner().ActivarSpinner();
    }

    @Override
    public void Searching() {

    }

    @Override
    public void SearchOk() {

        // Zero favorites shows the heart empty state in text mode (-1) and hides the list.
        if(FavoritesShared.getInstance().getFavorites().size() == 0){

            getSupportActionBar().setTitle(getString(R.string.Favorites));

            _layoutDataError.FillDataError(
                    getString(R.string.icon_hearth0),
                    getString(R.string.ListFavoriteNoData1),
                    getString(R.string.ListFavoriteNoData2),
                    -1);

            _layoutError.setVisibility(View.VISIBLE);
            _layoutOk.setVisibility(View.GONE);

        } else {

            _layoutError.setVisibility(View.GONE);
            _layoutOk.setVisibility(View.VISIBLE);

            // The title carries the count, e.g. 5 favorites gives "5 " followed by the
            // FavoritesSave string.
            getSupportActionBar().setTitle(FavoritesShared.getInstance().getFavorites().size() +  " " + getString(R.string.FavoritesSave));

            if (_listManagement == null){
                _listManagement = new GenericListProperties(this, true, false, getListView(), get_spinner(), _dialog);
                _listManagement.delegate = this;
            }
            _listManagement.UpdateList(FavoritesShared.getInstance().getFavorites(),0);
        }

        // The sync prompt is shown only when the user id is an empty string.
        if (UserGuestConstant.getUserId().equals(""))
            _syncroLayer.setVisibility(View.VISIBLE);
        else
            _syncroLayer.setVisibility(View.GONE);

        // The spinner is turned off only after the visible layout has been chosen.
        get_spinner().DesactivarSpinner();

    }

    @Override
    public void SearchError(Boolean internetError) {

        get_spinner().DesactivarSpinner();
        // internetError must not be null, since unboxing it would throw. True picks the
        // no-connection icon and message; false picks the sad icon and generic message.
        if(internetError) {
            _layoutDataError.FillDataError(
                    getString(R.string.icon_sinConexion),
                    getString(R.string.ListFavoriteError1),
                    getString(R.string.connectioInternetFailed),
                    -1);
        }
        else {
            _layoutDataError.FillDataError(
                    getString(R.string.icon_triste),
                    getString(R.string.ListFavoriteError1),
                    getString(R.string.ListFavoriteError2),
                    -1);

        }
        // Both error cases show the error panel and hide the list.
        _layoutError.setVisibility(View.VISIBLE);
        _layoutOk.setVisibility(View.GONE);
    }

    //endregion

    //region BtnIconGalleryDelegate

    public void showPhotoList() {
        // Always sends the gallery tag and sets the flag false, then shows the favorites through
        // SetListAdapter instead of UpdateList.
        Track.SendTracker(this, "23-ListGalleryPhotosFavorites");

        _normalList = false;

        if (_listManagement == null){
            _listManagement = new GenericListProperties(this, true, false, getListView(), get_spinner(), _dialog);
            _listManagement.delegate = this;
        }
        _listManagement.SetListAdapter(FavoritesShared.getInstance().getFavorites(),0);

    }
    //endregion

    //region GenericListPropertiesDelegate

    @Override
    public void DeleteFavoriteOk() {

        // The count title is set before branching; when the list becomes empty it is replaced by
        // the plain Favorites title below.
        getSupportActionBar().setTitle(FavoritesShared.getInstance().getFavorites().size() + " " + getString(R.string.FavoritesSave));

        if(FavoritesShared.getInstance().getFavorites().size() > 0){

            _layoutError.setVisibility(View.GONE);
            _layoutOk.setVisibility(View.VISIBLE);

            if (_listManagement == null){
                _listManagement = new GenericListProperties(this, true, false, getListView(), get_spinner(), _dialog);
                _listManagement.delegate = this;
            }
            // Unlike SearchOk, which passes 0, this passes the current favorites count as the
            // second argument.
            _listManagement.UpdateList(FavoritesShared.getInstance().getFavorites(),FavoritesShared.getInstance().getFavorites().size());

        } else {

            getSupportActionBar().setTitle(getString(R.string.Favorites));

            _layoutDataError.FillDataError(
                    getString(R.string.icon_hearth0),
                    getString(R.string.ListFavoriteNoData1),
                    getString(R.string.ListFavoriteNoData2),
                    -1);

            _layoutError.setVisibility(View.VISIBLE);
            _layoutOk.setVisibility(View.GONE);
        }
    }

    //endregion
}
