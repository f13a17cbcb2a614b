/*
 * Presenter for a map screen that keeps one shared filter in step with the map and loads
 * properties for the visible area. On start and resume it loads the saved filter, positions the
 * map from it and redraws any saved polygon. A search writes the camera position, bounds and
 * polygon into that filter and saves it. It then either warns that the polygon is off-screen, or
 * fetches properties for the bounding box and zoom and post-processes them on a computation thread
 * before rendering, tracking and storing the total. The mapInMovement flag, set by onMapMoved and
 * cleared when a fetch starts, discards results that arrive after the user has moved the map; stop
 * unsubscribes every pending stream.
 */
package com.pelvoria.lantevex.v5.map.presenter;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.filter.utilities.FilterGpsLocationSetter;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.map.utilities.MapDataLayerBuilder;
import com.pelvoria.lantevex.v5.map.utilities.MapPropertiesHandler;
import com.pelvoria.lantevex.v5.map.view.MapView;
import com.pelvoria.lantevex.v5.map.view.model.MapPositionViewModel;
import com.pelvoria.lantevex.v5.map.view.model.MapPositionViewModelFactory;
import com.pelvoria.lantevex.v5.map.view.model.MapPropertiesViewModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapPresenter extends LantevexPresenter<MapView<MapPropertiesViewModel>> {

    private final FilterGpsLocationSetter filterGpsLocationSetter;
    private final MapPropertiesHandler mapPropertiesHandler;
    private final MapBoundingBoxHandler mapBoundingBoxHandler;
    /**
     * These schedulers are protected and non-final, so a subclass can replace them after
     * construction; by default, fetches run on io and results arrive on the Android main thread.
     */
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;
    private final GetFilterUseCase getFilterUseCase;
    private final SaveFilterUseCase saveFilterUseCase;
    private final GetPropertiesUseCase getPropertiesUseCase;
    private final MapLocalPreferences mapLocalPreferences;
    private Subscription getFiltersSubscription;
    private Subscription getPropertiesSubscription;
    private Subscription computationSubscription;
    /**
     * Passed to drawPolygonInMap when a saved polygon is redrawn, so the camera is not moved to
     * fit it.
     */
    private static final boolean CENTER_POLYGON_IN_MAP = false;
    /**
     * Null until the first filter is delivered; search, onMapMoved and calculateMyPositionInMap
     * return early while it is null.
     */
    private FilterDomainModel filterDomainModel;
    /**
     * True once the map has moved and false again when a fetch starts; computeProperties does
     * nothing while it is true, so a response to an older camera position is dropped.
     */
    private boolean mapInMovement;

    public MapPresenter(GetFilterUseCase getFilterUseCase, SaveFilterUseCase saveFilterUseCase,
            GetPropertiesUseCase getPropertiesUseCase, MapLocalPreferences mapLocalPreferences,
            MapPropertiesHandler mapPropertiesHandler, MapBoundingBoxHandler mapBoundingBoxHandler,
            FilterGpsLocationSetter filterGpsLocationSetter) {
        this.getFilterUseCase = getFilterUseCase;
        this.saveFilterUseCase = saveFilterUseCase;
        this.getPropertiesUseCase = getPropertiesUseCase;
        this.mapLocalPreferences = mapLocalPreferences;
        this.mapPropertiesHandler = mapPropertiesHandler;
        this.mapBoundingBoxHandler = mapBoundingBoxHandler;
        this.filterGpsLocationSetter = filterGpsLocationSetter;

        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    @Override
    public void start() {
        super.start();
        // The map is cleared before the filter loads, so the polygon drawn from the filter is not
        // wiped afterwards.
        initLastSearchMap();
        initMapFilters();
    }

    @Override
    public void resume() {
        // Reloading the filter on resume re-centres the map and redraws the saved polygon, picking
        // up filter changes made elsewhere.
        initMapFilters();
    }

    private void initLastSearchMap() {
        deleteAllMapMarkersAndPolygon();
        mapPropertiesHandler.initLastSearch();
    }

    /**
     * Called on start and on resume. filterDomainModel stays null until the first filter arrives;
     * until then search, onMapMoved and calculateMyPositionInMap do nothing. On error the
     * previous filter is kept.
     */
    private void initMapFilters() {

        getFiltersSubscription = getFilterUseCase.getFilter()
                .observeOn(observableOn)
                .subscribeOn(subscribeOn)
                .subscribe(newFilter -> {
                    filterDomainModel = newFilter;

                    // The view is positioned from the newly loaded filter before the polygon is
                    // redrawn on top of it.
                    MapPositionViewModel mapPositionViewModel = getMapPositionViewModel();
                    getView().initMapPosition(mapPositionViewModel);
                    recoverLastDrawnPolygon();
                }, throwable -> {
                    // Errors loading the filter are ignored
                });
    }

    private MapPositionViewModel getMapPositionViewModel() {
        return new MapPositionViewModelFactory(filterDomainModel).create();
    }

    private void recoverLastDrawnPolygon() {
        // An empty polygon list means nothing was drawn, so the view is left untouched.
        if (!filterDomainModel.getPolygon().isEmpty()) {
            getView().drawPolygonInMap(CENTER_POLYGON_IN_MAP, filterDomainModel.getPolygon());
        }
    }

    @Override
    public void stop() {
        super.stop();
        unsubscribeObservables();
        // Subscriptions are cancelled first, so no late result can redraw onto the cleared map.
        initLastSearchMap();
    }

    private void unsubscribeObservables() {

        if (getFiltersSubscription != null) getFiltersSubscription.unsubscribe();
        if (getPropertiesSubscription != null) getPropertiesSubscription.unsubscribe();
        if (computationSubscription != null) computationSubscription.unsubscribe();
    }

    /**
     * Stores only the camera position and polygon as strings and saves once; during a search it
     * runs just before saveMapFilters, which saves the same filter again with more fields.
     */
    private void saveCurrentMapPosition(MapPositionViewModel mapPositionViewModel) {

        filterDomainModel.setLatitude(String.valueOf(mapPositionViewModel.getLatitude()));
        filterDomainModel.setLongitude(String.valueOf(mapPositionViewModel.getLongitude()));
        filterDomainModel.setZoom(String.valueOf(mapPositionViewModel.getZoom()));
        filterDomainModel.setPolygon(mapPositionViewModel.getPolygonCoordinates());

        saveFilterUseCase.saveFilter(filterDomainModel);
    }

    private void saveMapFilters(MapPositionViewModel mapPositionViewModel) {

        // The use case is a final constructor argument, so this check only skips saving when null
        // was injected.
        if (saveFilterUseCase != null){

            filterDomainModel.setZoom(String.valueOf(mapPositionViewModel.getZoom()));
            filterDomainModel.setLongitude(String.valueOf(mapPositionViewModel.getLongitude()));
            filterDomainModel.setLatitude(String.valueOf(mapPositionViewModel.getLatitude()));
            filterDomainModel.setMapBoundingBox(getMapBoundingBoxFromBounds(mapPositionViewModel.getBounds()));
            filterDomainModel.setPolygon(mapPositionViewModel.getPolygonCoordinates());

            if (mapPositionViewModel.isPolygonDrawn()) {

                // The suggest text is replaced only when a polygon is drawn; otherwise the filter
                // keeps its previous text.
                filterDomainModel.setSuggestText(getView().getVisibleSuggestText());
            }

            // Each map search is reset to page "1" with page size "0" and clustering disabled
            // before it is saved.
            filterDomainModel.setPage("1");
            filterDomainModel.setPageSize("0");
            filterDomainModel.setDisableClustering(true);

            saveFilterUseCase.saveFilter(filterDomainModel);
        }
    }

    public void search(MapPositionViewModel mapPositionViewModel) {
        if (filterDomainModel == null) return;

        saveCurrentMapPosition(mapPositionViewModel);
        saveMapFilters(mapPositionViewModel);

        // A non-empty polygon that lies outside the visible bounds shows a message and skips the
        // fetch; no polygon, or one inside the bounds, always goes on to fetch.
        if (mapPositionViewModel.getPolygonCoordinates().size() > 0 && !mapBoundingBoxHandler
                .polygonIsInsideMapBoundingBox(getMapBoundingBoxFromBounds(mapPositionViewModel.getBounds()), mapPositionViewModel.getPolygonCoordinates())) {

            getView().showMessagePolygonIsNotVisible();
        } else {

            getView().hideMessagePolygonIsNotVisible();
            // The zoom is parsed back from the string stored moments ago, for example "12.5" gives
            // 12.5f; the bounding box is the one saveMapFilters just set.
            search(filterDomainModel.getMapBoundingBox(), Float.parseFloat(filterDomainModel.getZoom()));
        }
    }

    private void search(final BoundingBoxDomainModel boundingBox, final float zoom) {

        // The flag is cleared before the request, so its result is processed unless onMapMoved
        // runs again before it arrives.
        mapInMovement = false;
        getView().showLoading();
        getPropertiesSubscription = getPropertiesUseCase.getPropertiesForMapView(filterDomainModel, zoom).observeOn(observableOn).subscribeOn(subscribeOn).subscribe(
                serverSearchProperties -> {

                    computeProperties(boundingBox, zoom, serverSearchProperties);
                    // Unsubscribing after the first result means any later emission from the use
                    // case is ignored.
                    getPropertiesSubscription.unsubscribe();
                },
                throwable -> getView().hideLoading());
    }

    private void computeProperties(BoundingBoxDomainModel boundingBox, float zoom, final PropertiesListDomainModel serverSearchProperties) {

        if (!mapInMovement) {
            // The lambda ignores its argument and uses the captured serverSearchProperties, which
            // is the same object; the heavy step runs on the computation scheduler and its result
            // comes back on the main thread.
            computationSubscription = Observable.just(serverSearchProperties)
                    .map(propertiesListDomainModel -> mapPropertiesHandler.manageListMapPropertiesSearch(boundingBox, zoom, serverSearchProperties))
                    .observeOn(observableOn)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(mapPropertiesModel -> {
                                // Tracking uses the data layer from the server response and the
                                // POI type decided by the handler, and it runs before rendering.
                                trackSearch(serverSearchProperties.getDataLayer(), mapPropertiesModel.getPoiType());
                                renderResult(mapPropertiesModel);
                            },
                            throwable -> getView().hideLoading());
        }
    }

    private void trackSearch(String dataLayer, PoiType poiType) {
        getView().sendTrackerMap(getDataLayerMap(dataLayer, poiType));
    }

    private void renderResult(MapPropertiesViewModel mapPropertiesViewModel) {

        // A null list renders nothing but still hides loading; an empty list with a polygon adds
        // the no-data message, then the total and data are still rendered and the counter is
        // stored.
        if (mapPropertiesViewModel.getProperties() != null) {
            if (mapPropertiesViewModel.getProperties().size() == 0) {
                if (filterDomainModel.getPolygon().size() > 0)
                    getView().showMessagePolygonalNoData();
            }
            getView().renderTotalOfProperties(mapPropertiesViewModel.getTotalProperties());
            getView().renderData(mapPropertiesViewModel);
            mapLocalPreferences.setLastPropertyCounter(mapPropertiesViewModel.getTotalProperties());
        }
        getView().hideLoading();
    }

    private String getDataLayerMap(String dataLayerParameter, PoiType poiType) {
        // The last flag is true when the filter holds any polygon points, e.g. a three-point
        // polygon gives true and an empty list gives false.
        return new MapDataLayerBuilder().buildDataLayerMap(dataLayerParameter, poiType.toString(), filterDomainModel.getPolygon().size() > 0);
    }

    private void deleteAllMapMarkersAndPolygon() {
        getView().removeAllPoints();
        getView().clearPolygon();
    }

    public void calculateMyPositionInMap() {
        if (filterDomainModel == null) return;

        deleteAllMapMarkersAndPolygon();
        // The filter returned by the GPS setter is saved, but the camera bounds below are read
        // from the filterDomainModel field.
        saveFilterUseCase.saveFilter(filterGpsLocationSetter.setFiltersGpsLocation(filterDomainModel));
        LatLngBounds bounds = getMapBoundsFromBoundingBox(filterDomainModel.getMapBoundingBox());
        getView().moveCameraToPosition(bounds);

    }

    private LatLngBounds getMapBoundsFromBoundingBox(BoundingBoxDomainModel mapBoundingBox) {

        // The north-east corner is built from top and right and the south-west corner from bottom
        // and left; Builder.build then spans both.
        return new LatLngBounds.Builder().include(new LatLng(mapBoundingBox.getTop(), mapBoundingBox.getRight()))
                .include(new LatLng(mapBoundingBox.getBottom(), mapBoundingBox.getLeft())).build();
    }

    @NonNull
    private BoundingBoxDomainModel getMapBoundingBoxFromBounds(LatLngBounds bounds) {

        // Arguments are north latitude, west longitude, east longitude and south latitude, for
        // example bounds SW (40.0, -3.8) and NE (40.5, -3.5) give (40.5, -3.8, -3.5, 40.0).
        return new BoundingBoxDomainModel(bounds.northeast.latitude, bounds.southwest.longitude, bounds.northeast.longitude, bounds.southwest.latitude);
    }

    public void onMapMoved() {

        // The flag is set before the null check, so a pending response is discarded even when no
        // filter has loaded yet.
        mapInMovement = true;
        if (filterDomainModel == null) return;
        setMapMovedFilters();
    }

    private void setMapMovedFilters() {

        // Moving the map empties the location list, copies the visible suggest text and turns
        // radial search off, then saves the filter.
        filterDomainModel.setLocations("");

        filterDomainModel.setSuggestText(getView().getVisibleSuggestText());
        filterDomainModel.setRadial(false);
        saveFilterUseCase.saveFilter(filterDomainModel);
    }

    public void clearMap() {
        // Clears the view and resets the last search in the same way initLastSearchMap does on
        // start and stop.
        deleteAllMapMarkersAndPolygon();
        mapPropertiesHandler.initLastSearch();
    }
}
