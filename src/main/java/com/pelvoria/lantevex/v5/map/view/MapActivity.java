/*
 * Shows search results as map markers together with a list of property cards, and leaves search
 * decisions to a presenter. The presenter calls back through the MapView methods to draw points,
 * polygons, totals and loading state. The map and list widgets report taps, camera moves and
 * selections through listener interfaces, which this activity turns into presenter calls or
 * updates to the other widget. The refreshMap flag carries the outcome of onActivityResult into
 * the next onResume. The id of the marked property survives recreation through the saved-state
 * bundle.
 */
package com.pelvoria.lantevex.v5.map.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.DialogActiveGPS;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v5.home.lastActivityViewed.LastActivityViewed;
import com.pelvoria.lantevex.v5.map.MapServiceLocator;
import com.pelvoria.lantevex.v5.map.presenter.MapPresenter;
import com.pelvoria.lantevex.v5.map.view.detail.Detail;
import com.pelvoria.lantevex.v5.map.view.model.MapDetailViewModel;
import com.pelvoria.lantevex.v5.map.view.model.MapPositionViewModel;
import com.pelvoria.lantevex.v5.map.view.model.MapPropertiesViewModel;
import com.pelvoria.lantevex.v5.map.view.polygon.ButtonDrawPolygon;
import com.pelvoria.lantevex.v5.map.view.polygon.ButtonDrawPolygonDisabled;
import com.pelvoria.lantevex.v5.map.view.polygon.ViewInfo;
import com.pelvoria.lantevex.v5.map.view.polygon.ViewInfoNewSearch;
import com.pelvoria.lantevex.v5.map.view.polygon.ViewInfoNoData;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.text.DecimalFormat;
import java.util.List;

public class MapActivity
        extends Menu_Activity
        implements
        MapView<MapPropertiesViewModel>,
        ButtonDrawPolygon.OnButtonDrawPolygonClickListener,
        ViewInfoNewSearch.OnSearchInVisibleZoneListener,
        LantevexMap.MapMovementListener,
        LantevexMap.MapLoadedListener,
        LantevexMap.MapMarkerClickedListener,
        LantevexMap.MapSelectedMarkerListener,
        LantevexMap.MapClickListener,
        LantevexMapPropertiesList.MapDetailViewClickListener,
        LantevexMap.MapMarkersChangeListener,
        LantevexMapPropertiesList.MapDetailViewSelectListener {

    /*============================== STATIC FIELDS =================================================================*/

    public static final String SAVED_PROPERTY_ID_TO_MARK = "SAVED_PROPERTY_ID_TO_MARK";
    /**
     * Passed to Detail.openForResult. In onActivityResult, any result for this code skips the next
     * refresh.
     */
    public static final int REQUEST_CODE_DETAIL = 1;
    /**
     * When a result for this request comes back with a result code equal to this same value, the
     * map keeps its state. Any other result code clears it.
     */
    public static final int REQUEST_CODE_FILTER = 2;

    /*============================== FIELDS ========================================================================*/

    private MapPresenter presenter;
    private MapActivityMenu mapSearchMenu;
    /**
     * Starts true, so the first onResume calls presenter.resume. onActivityResult, which Android
     * runs before onResume, may set it false. onResume then sets it back to true, so each false
     * value skips exactly one resume.
     */
    private boolean refreshMap = true;
    /**
     * Polygon view
     */
    @Bind(R.id.buttonDrawPolygon_mapSearch)
    ButtonDrawPolygon buttonDrawPolygon;
    @Bind(R.id.buttonDrawPolygonDisabled_mapSearch)
    ButtonDrawPolygonDisabled buttonDrawPolygonDisabled;
    @Bind(R.id.viewinfoNewSearch_mapSearch)
    ViewInfoNewSearch viewInfoNewSearch;
    @Bind(R.id.viewinfoNoData_mapSearch)
    ViewInfoNoData viewInfoNoData;
    @Bind(R.id.viewinfo_mapSearch)
    ViewInfo viewInfo;
    @Bind(R.id.lantevex_map)
    LantevexMap lantevexMap;
    @Bind(R.id.map_properties_list)
    LantevexMapPropertiesList lantevexMapPropertiesList;
    @Bind(R.id.linearProgressBar)
    SmoothProgressBar linearProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because bind looks up these ids in it.
        // The polygon components and listeners need the bound fields, so they are set up after
        // bind.
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        initializePolygonComponents();

        createToolBarDrawerToggle();
        // The presenter is created before the map listeners are set, so callbacks such as
        // onMapReady find it in place.
        createPresenter();

        setLantevexMapListeners();
        setLantevexMapPropertiesListListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this class's canonical name as the last viewed screen.
        LastActivityViewed.saveActivityViewed(this, getClass().getCanonicalName());

        if (refreshMap) {
            this.presenter.resume();
        }
        refreshMap = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the id of the marked card so that onRestoreInstanceState can give it back to both
        // widgets.
        outState.putLong(SAVED_PROPERTY_ID_TO_MARK, this.lantevexMapPropertiesList.getPropertyIdToMark());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getLong returns 0 when the key is missing. The same id goes to both the list and
        // the map, so their marked property matches.
        long propertyId = savedInstanceState.getLong(SAVED_PROPERTY_ID_TO_MARK);
        this.lantevexMapPropertiesList.setPropertyIdToMark(propertyId);
        this.lantevexMap.setPropertyIdToMark(propertyId);
    }

    @Override
    public void onMapReady() {
        // The first load waits until the map widget reports it is ready.
        this.presenter.start();
    }

    @Override
    public void onMapMovementStopped(MapPositionViewModel mapPositionViewModel) {
        // Each time the camera settles, a search runs for the new visible area.
        this.presenter.search(mapPositionViewModel);
    }

    @Override
    public void onMapMovementStarted() {
        // Starting a pan clears the cards, because they belong to the area being left.
        this.presenter.onMapMoved();
        this.clearDetailProperties();
    }

    private void clearDetailProperties() {
        this.lantevexMapPropertiesList.clearProperties();
    }

    @Override
    public void initMapPosition(MapPositionViewModel mapPositionViewModel) {
        this.lantevexMap.initMapPosition(mapPositionViewModel);
    }

    @Override
    public void drawPolygonInMap(boolean centerPolygonInMap, List<LatLng> polygonMapCoordinates) {
        this.lantevexMap.drawPolygonMap(centerPolygonInMap, polygonMapCoordinates);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter and then tears down the map widget.
        this.presenter.stop();
        this.lantevexMap.destroy();
    }

    /*============================== METHODS =======================================================================*/

    private    void    initializePolygonComponents()   {
        // Sets the listener field directly; the draw button has no setter here.
        buttonDrawPolygon.buttonListener = this;
        viewInfoNewSearch.setSearchInVisibleZoneListener(this);
    }

    private void createPresenter() {
        this.presenter = MapServiceLocator.provideMapPresenter();
        // The presenter keeps this activity as its view and calls the MapView methods on it.
        this.presenter.bindView(this);
    }

    private void setLantevexMapListeners() {
        this.lantevexMap.setMapMovementListener(this);
        this.lantevexMap.setMapLoadedListener(this);
        this.lantevexMap.setMapMarkerClickedListener(this);
        this.lantevexMap.setMapSelectedMarkerListener(this);
        this.lantevexMap.setMapClickListener(this);
        this.lantevexMap.setMapMarkersChangeListener(this);
    }

    private void setLantevexMapPropertiesListListeners() {
        this.lantevexMapPropertiesList.setMapDetailViewClickListener(this);
        this.lantevexMapPropertiesList.setMapDetailViewSelectListener(this);
    }

    @Override
    public    void   showMessagePolygonalNoData()  {
        viewInfoNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void moveCameraToPosition(LatLngBounds latLngBounds) {
        this.lantevexMap.moveCameraToPosition(latLngBounds);
    }

    @Override
    public void sendTrackerMap(String interaction) {
        Track.sendTrackerList(this, "list_map", null, interaction);
    }

    /*============================== MAP SEARCH OPTIONS MENU =======================================================*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new menu helper is built each time the options menu is created. The menu it fills is
        // then passed to the superclass.
        this.mapSearchMenu = new MapActivityMenu();
        return super.onCreateOptionsMenu(this.mapSearchMenu.createMenu(menu, this));
    }

    @Override
    public void renderTotalOfProperties(int numberOfProperties) {
        if (getSupportActionBar() != null) {
            // The pattern groups digits by three using the default locale's separators, so 1234567
            // shows as 1,234,567 and 0 shows as 0. The title is then that number followed by the
            // ListTitle string.
            DecimalFormat formatInteger = new DecimalFormat("#,###,##0");
            getSupportActionBar().setTitle(formatInteger.format(numberOfProperties) + " " + getString(R.string.ListTitle));
        }

        // With zero results no card can match a marker, so the list is emptied.
        if (numberOfProperties == 0) {
            this.clearDetailProperties();
        }
    }

    @Override
    public void removeAllPoints() {
        this.lantevexMap.removeAllPoints();
        // Also drops the remembered selected marker, so it cannot point at a marker that was just
        // removed.
        this.lantevexMap.resetLastMarkerSelected();
    }

    /**
     * Starts the activity with no extras.
     */
    public static void open(Context activityContext) {
        Intent intent = new Intent(activityContext, MapActivity.class);
        activityContext.startActivity(intent);
    }

    @Override
    public String getVisibleSuggestText() {
        return getString(R.string.SuggestVisibleArea);
    }

    @Override
    public void showGenericError() { }

    @Override
    public void showInternetError() { }

    @Override
    public void renderData(MapPropertiesViewModel mapData) {
        // The map and the card list get the same model, so markers and cards come from one result.
        this.lantevexMap.renderData(mapData);
        this.lantevexMapPropertiesList.renderMapDetails(mapData.getMapDetailViewModels());
    }

    @Override
    public void showMessagePolygonIsNotVisible() {
        viewInfoNewSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMessagePolygonIsNotVisible() {
        viewInfoNewSearch.setVisibility(View.GONE);
    }

    @Override
    public void renderEmptyData() {
        // do nothing
    }

    @Override
    public void showLoading() {
        // Swaps the draw button for its disabled twin and shows the progress bar; hideLoading
        // reverses each of these steps.
        buttonDrawPolygonDisabled.setVisibility(View.VISIBLE);
        buttonDrawPolygon.setVisibility(View.GONE);
        buttonDrawPolygon.setEnabled(false);
        linearProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        buttonDrawPolygonDisabled.setVisibility(View.GONE);
        buttonDrawPolygon.setVisibility(View.VISIBLE);
        buttonDrawPolygon.setEnabled(true);
        linearProgressBar.setVisibility(View.GONE);
    }

    /*============================== DETAIL ========================================================================*/

    @Override
    public void goToDetail(PropertyItemListDomainModel mapPropertyDomainModel) {
        // Records the price-label click before opening the detail screen.
        this.trackClick();
        this.goToDetail(
                mapPropertyDomainModel.getLongitude(),
                mapPropertyDomainModel.getLatitude(),
                mapPropertyDomainModel.getId(),
                mapPropertyDomainModel.getOfferTypeId(),
                mapPropertyDomainModel.getPeriodicityId());
    }

    private void goToDetail(double propertyLongitude, double propertyLatitude, long propertyId, String tipoOfertaId, String tipoPeriodicidadId) {
        // Integer.valueOf parses the offer type and periodicity strings and throws
        // NumberFormatException if either is not numeric. The screen opens for a result so that
        // onActivityResult can see the return.
        Detail.openForResult(this, propertyId, propertyLatitude, propertyLongitude, Integer.valueOf(tipoOfertaId), Integer.valueOf(tipoPeriodicidadId), REQUEST_CODE_DETAIL);
    }

    /*================================================= FILTER =====================================================*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Any result from the detail screen, including cancel, skips the next refresh.
            case REQUEST_CODE_DETAIL:
                refreshMap = false; // When the user go back to search list, we not call to refresh search
                break;
            // For this code the superclass handler is never called.
            case REQUEST_CODE_FILTER:
                // Filter change or not
                if (REQUEST_CODE_FILTER == resultCode) {
                    refreshMap = false;
                    break;
                }
                // With any other result code, the cards are hidden and the map is cleared.
                // refreshMap stays true, so onResume calls presenter.resume.
                this.lantevexMapPropertiesList.hideDetailProperties();
                this.presenter.clearMap();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }

    }

    private void trackClick() {
        Track.sendTrackerClick(getApplicationContext(), "c_list_map_labelprice");
    }

    /*========================= POLYGON BUTTON DRAW ============================================================*/

    @Override
    public void onDeletePolygonClick(MapPositionViewModel mapPositionViewModel) {
        // Clears the current results first, then searches the given position from scratch.
        presenter.clearMap();
        presenter.search(mapPositionViewModel);
    }

    @Override
    public void initializeMapForDraw() {
        // Enters draw mode: shows the info view, closes the new-search prompt, shows the paint
        // overlay and clears the map data before tracking the event.
        viewInfo.setVisibility(View.VISIBLE);
        viewInfoNewSearch.closeView();
        lantevexMap.showViewPaintPolygon();
        presenter.clearMap();
        Track.sendTrackerClick(this, "c_list_map_draw");
    }

    @Override
    public void searchInVisibleZone() {
        // Removes the drawn shape, then takes the same clear-and-search path as deleting it, using
        // the map's current position.
        clearPolygon();
        onDeletePolygonClick(lantevexMap.getMapPositionViewModel());
    }

    @OnClick(R.id.buttonMyPosition_mapSearch) public void goToMyPosition() {
        // The GPS dialog shows when the flag is set or when both stored coordinates are exactly 0.
        // Otherwise the presenter works out the user's position on the map.
        if (ConstantsGPS.ShowGPSDialog || (ConstantsGPS.getLatitude() == 0 && ConstantsGPS.getLongitude() == 0)) {
            new DialogActiveGPS(this).show();
        } else {
            this.presenter.calculateMyPositionInMap();
        }
    }

    @Override
    public void onMarkerClicked(long propertyId) {
        // Shows the card that matches the tapped marker's property id.
        this.lantevexMapPropertiesList.setMapDetailElementAsVisible(propertyId);
    }

    @Override
    public void onDeletePolygonClicked(MapPositionViewModel mapPositionViewModel) {
        onDeletePolygonClick(mapPositionViewModel);
    }

    @Override
    public void clearPolygon() {
        lantevexMap.clearPolygon();
    }

    @Override
    public void onMarkerCeasesVisible() {
        // A marked property whose marker scrolls out of view stops being marked in the list.
        this.lantevexMapPropertiesList.resetPropertyIdToMark();
    }

    @Override
    public void onMapClick() {
        // A tap on empty map clears the marked property and hides the card list if it is showing.
        this.lantevexMapPropertiesList.resetPropertyIdToMark();
        if (this.lantevexMapPropertiesList.isVisible()) {
            this.lantevexMapPropertiesList.hideDetailProperties();
        }
    }

    @Override
    public void onMapDetailViewClick(MapDetailViewModel mapDetailViewModel) {
        this.lantevexMap.markPropertyAsViewed(mapDetailViewModel.getPropertyId());
        // Marks the marker as viewed before leaving the screen. It passes 0 for both coordinates,
        // and it turns the offer and periodicity numbers into strings that goToDetail parses back.
        this.goToDetail(0, 0, mapDetailViewModel.getPropertyId(), String.valueOf(mapDetailViewModel.getOfferType().intValue()), String.valueOf(mapDetailViewModel.getPeriodicityType().intValue()));
    }

    @Override
    public void onMarkerChangedToMini() {
        // When markers shrink to their small form, the cards and the marked id are both cleared.
        this.lantevexMapPropertiesList.clearProperties();
        this.lantevexMapPropertiesList.resetPropertyIdToMark();
    }

    @Override
    public void onMapDetailViewSelect(long propertyId) {
        // Selecting a card brings back the marker for that property on the map.
        this.lantevexMap.recoverPropertyMarker(propertyId);
    }
}
