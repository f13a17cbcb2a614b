/*
 * A LinearLayout that hosts a Google map fragment and a polygon-painting overlay, keeps one marker
 * per property id, and tracks which marker is highlighted as selected. The constructor inflates
 * the layout, binds the overlay, requests the map asynchronously and binds a presenter. The map,
 * marker renderer and polygon drawer are only set once onMapReady runs, so public calls that use
 * them without a null check must come after it. renderData compares incoming properties with the
 * markers map, redraws everything when the clickable flag or POI type changes, and then restores
 * the highlight. Clicks, camera moves and finished polygon strokes are passed to the optional
 * listeners and to the presenter.
 */
package com.pelvoria.lantevex.v5.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.map.MapServiceLocator;
import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.map.presenter.LantevexMapPresenter;
import com.pelvoria.lantevex.v5.map.utilities.MapMarkerRenderer;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsClickable;
import com.pelvoria.lantevex.v5.map.view.model.LastMarkerSelected;
import com.pelvoria.lantevex.v5.map.view.model.MapPositionViewModel;
import com.pelvoria.lantevex.v5.map.view.model.MapPositionViewModelFactory;
import com.pelvoria.lantevex.v5.map.view.model.MapPropertiesViewModel;
import com.pelvoria.lantevex.v5.map.view.model.MarkerClickableViewModel;
import com.pelvoria.lantevex.v5.map.view.polygon.MapPolygonDrawer;
import com.pelvoria.lantevex.v5.map.view.polygon.ViewPaintPolygon;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LantevexMap extends LinearLayout implements OnMapReadyCallback, MarkerOptionsClickable.MarkerClickListener, ViewPaintPolygon.OnDrawPolygonListener {
    /**
     * Value of propertyIdToMark when no property is waiting to be highlighted;
     * recoverMarkerSelected compares against the literal -1, so the two must stay equal.
     */
    public static final long NO_PROPERTY_ID = -1;
    /**
     * Null until onMapReady assigns it; destroy and removeAllPoints check for null, but the other
     * methods that use it do not.
     */
    private GoogleMap map;

    /**
     * Built in onMapReady around the map and the overlay view, so drawPolygon and
     * showViewPaintPolygon only work after the map is ready.
     */
    private MapPolygonDrawer mapPolygonDrawer;

    /**
     * Filled by ButterKnife.bind in initCollaborators; setMapListeners registers this view as its
     * draw listener, so binding has to happen first.
     */
    @Bind(R.id.viewPaintPolygon_mapSearch)
    ViewPaintPolygon viewPaintPolygon;

    private MapMovementListener mapMovementListener;
    private MapLoadedListener mapLoadedListener;
    private MapSelectedMarkerListener mapSelectedMarkerListener;
    private MapClickListener mapClickListener;
    private MapMarkerClickedListener mapMarkerClickedListener;
    private MapMarkersChangeListener mapMarkersChangeListener;

    /**
     * Property id to the marker drawn for it. renderData only adds ids that are absent, so each
     * property is drawn at most once until deleteMarkers or removeAllPoints drops its entry.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Long, Marker> markers = new HashMap<>();

    /**
     * Last clickable flag and POI type seen by renderData; a change in either one triggers a full
     * redraw. With the starting values false and MINI, a first renderData that carries the same
     * values does not redraw.
     */
    private boolean arePoisClickablesState = false;
    private PoiType mapCurrentPoiType = PoiType.MINI;
    /**
     * Highlighted marker together with its property and POI type; resetLastMarkerSelected puts
     * back the invalid instance, and callers check isValid before reading the property.
     */
    private LastMarkerSelected lastMarkerSelected = LastMarkerSelected.getInvalidInstance();
    /**
     * Id to highlight once its marker exists; set by saveLastMarkerSelected or
     * setPropertyIdToMark, and read by recoverMarkerSelected only when lastMarkerSelected is not
     * valid.
     */
    private long propertyIdToMark = NO_PROPERTY_ID;
    /**
     * Built in onMapReady; renderData calls it for each property it has not drawn yet, so property
     * data has to arrive after the map is ready.
     */
    private MapMarkerRenderer mapMarkerRenderer;

    private LantevexMapPresenter presenter;

    public LantevexMap(Context context) {
        super(context);
        initCollaborators(context);
    }

    public LantevexMap(Context context, AttributeSet attrs) {
        super(context, attrs);

        initCollaborators(context);
    }

    /**
     * The layout is inflated before ButterKnife.bind so the overlay view can be found. onMapReady
     * comes back later through the getMapAsync callback, after the presenter is bound.
     */
    private void initCollaborators(Context context) {
        loadLayout(context);
        ButterKnife.bind(this);

        initMap();
        createPresenter();
    }

    private void loadLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's children are added directly under this
        // LinearLayout.
        layoutInflater.inflate(R.layout.map_lantevex, this, true);
    }

    private void initMap() {
        getMapFragment().getMapAsync(LantevexMap.this);
    }

    private void createPresenter() {
        presenter = MapServiceLocator.provideLantevexMapPresenter();
        presenter.bindView(this);
    }

    private MapFragment getMapFragment() {
        // Requires the view's context to be a FragmentActivity, otherwise the cast throws
        // ClassCastException; the platform fragment manager is used because the map is a platform
        // MapFragment.
        return (MapFragment) (((FragmentActivity) getContext())
                .getFragmentManager().findFragmentById(R.id.fragment_map));
    }

    /**
     * Clears markers and shapes only if the map ever loaded, and stops the presenter in every
     * case; the markers map itself is not emptied here.
     */
    public void destroy() {
        if (map != null) {
            map.clear();
        }
        presenter.stop();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mapLoadedListener is told before the renderer and polygon drawer are created, so it must
        // not render markers or polygons synchronously.
        map = googleMap;
        map.getUiSettings().setMapToolbarEnabled(false);
        setMapListeners();
        if (mapLoadedListener != null) mapLoadedListener.onMapReady();
        initMapMarkerRenderer();
        initMapPolygonDrawer();
    }

    private void initMapMarkerRenderer() {
        mapMarkerRenderer = new MapMarkerRenderer(map, getContext());
        // Marker clicks reach click() through this renderer and through the polygon drawer below.
        mapMarkerRenderer.setMarkerClickListener(this);
    }

    private void initMapPolygonDrawer() {
        mapPolygonDrawer = new MapPolygonDrawer(map, viewPaintPolygon);
        mapPolygonDrawer.setMarkerclickListener(this);
    }

    private void setMapListeners() {
        viewPaintPolygon.setDrawPolygonListener(this);
        // On idle, reports the new position first, then drops the selection if its marker has left
        // the visible bounds. A null marker counts as outside, so the reset and
        // onMarkerCeasesVisible also run whenever getMarker returns null.
        map.setOnCameraIdleListener(() -> {
            if (mapMovementListener != null)
                mapMovementListener.onMapMovementStopped(getMapPositionViewModel());
            if (!isMarkerInBoundingBox(lastMarkerSelected.getMarker())) {
                resetLastMarkerSelected();
                if (mapSelectedMarkerListener != null) {
                    mapSelectedMarkerListener.onMarkerCeasesVisible();
                }
            }
        });

        map.setOnCameraMoveStartedListener((int reason) -> {
            // Only moves caused by gestures are reported; animateCamera calls made by this class
            // carry other reasons and are ignored here.
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && mapMovementListener != null)
                mapMovementListener.onMapMovementStarted();//Movimiento por gestos
        });

        map.setOnMapClickListener((LatLng latLng) -> {
            // A tap on empty map first restores the selected marker's normal look, then tells
            // mapClickListener.
            unmarkLastMarkerSelected();
            if (mapClickListener != null) mapClickListener.onMapClick();
        });
    }

    /**
     * Only acts on a valid selection whose marker is still on screen; an off-screen selection is
     * neither redrawn nor reset here. If the renderer throws IllegalArgumentException, it is
     * logged, and the finally block clears the selection in both cases.
     */
    private void unmarkLastMarkerSelected() {
        if (lastMarkerSelected.isValid() && isMarkerInBoundingBox(lastMarkerSelected.getMarker())) {
            Marker marker = lastMarkerSelected.getMarker();
            PropertyItemListDomainModel lastPropertySelected = getPropertyFromMarker(marker);

            try {
                mapMarkerRenderer.unmarkMarker(marker, lastPropertySelected.getPriceDescription(), mapCurrentPoiType, lastPropertySelected.isViewed());
            } catch (IllegalArgumentException e) {
                Crashlytics.logException(e);
            } finally {
                resetLastMarkerSelected();
            }
        }
    }

    /**
     * Clears both selection fields together so that the next renderData does not highlight
     * anything again.
     */
    public void resetLastMarkerSelected() {
        lastMarkerSelected = LastMarkerSelected.getInvalidInstance();
        propertyIdToMark = NO_PROPERTY_ID;
    }

    @NonNull
    public MapPositionViewModel getMapPositionViewModel() {
        LatLngBounds mapLatLngBounds = getMapBounds();
        return MapPositionViewModelFactory
                .createFromBounds(mapLatLngBounds, getMapZoom(), presenter.getPolygonCoordinates());
    }

    public void initMapPosition(MapPositionViewModel mapPositionViewModel) {
        // Stored bounds take precedence and are fitted with 0 padding; without bounds, the camera
        // centres on the stored point at the stored zoom.
        if (mapPositionViewModel.hasBounds()) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(mapPositionViewModel.getBounds(), 0));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(mapPositionViewModel.getLatLng(), mapPositionViewModel.getZoom()));
        }
    }

    public LatLngBounds getMapBounds() {
        // latLngBounds is the smallest rectangle that encloses the visible region, so with a
        // tilted or rotated camera it can include points just off screen.
        return map.getProjection().getVisibleRegion().latLngBounds;
    }

    public void moveCameraToPosition(LatLngBounds boundingBoxBounds, int padding) {
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundingBoxBounds, padding);
        map.animateCamera(cu);
    }

    public void moveCameraToPosition(LatLngBounds latLngBounds) {
        moveCameraToPosition(latLngBounds, 0);
    }

    public void moveCameraToPositionWithPadding(LatLngBounds latLngBounds) {
        // Padding is in pixels and is read from the integer resource polygon_padding.
        moveCameraToPosition(latLngBounds, getResources().getInteger(R.integer.polygon_padding));
    }

    public float getMapZoom() {
        return map.getCameraPosition().zoom;
    }

    /**
     * Detaches the marker click listener, then clears every marker and shape. The id map is
     * emptied even when the map is null, so the next renderData draws every property again.
     */
    public void removeAllPoints() {
        if (map != null) {
            map.setOnMarkerClickListener(null);
            map.clear();
        }
        markers.clear();
    }

    public void renderData(MapPropertiesViewModel mapPropertiesViewModel) {
        // A change of clickable flag or POI type erases all markers and redraws the polygon. When
        // the new type is MINI and mapMarkersChangeListener is set, the selection is also dropped
        // and the listener is told.
        if (detectIfPoisTypeHaveChanged(mapPropertiesViewModel.isPropertiesClickables(), mapPropertiesViewModel.getPoiType())) {
            initializeMapWhenChangePoisType();
            if (mapMarkersChangeListener != null && mapCurrentPoiType == PoiType.MINI) {
                resetLastMarkerSelected();
                mapMarkersChangeListener.onMarkerChangedToMini();
            }
        }

        // Removals run before additions, so a property that appears in both lists is removed and
        // then drawn again in the loop below.
        deleteMarkers(mapPropertiesViewModel.getPropertiesToRemove());

        //draw markers
        for (PropertyItemListDomainModel properties : mapPropertiesViewModel.getProperties()) {
            long propertyId = properties.getId();
            if (!markers.containsKey(propertyId)) {
                Marker marker;
                // LABEL uses the label renderer. Any other type, for example MINI, is passed on to
                // renderNormalMarker.
                if (PoiType.LABEL == mapPropertiesViewModel.getPoiType()) {
                    marker = mapMarkerRenderer.renderLabelMarker(properties);
                } else {
                    marker = mapMarkerRenderer.renderNormalMarker(properties, mapPropertiesViewModel.getPoiType());
                }
                markers.put(propertyId, marker);
            }
        }

        // Runs after all markers exist so that the highlight can land on a newly drawn marker.
        recoverMarkerSelected();
    }

    private void recoverMarkerSelected() {
        // The stored selection wins; propertyIdToMark is used only when there is no valid
        // selection, for example after setPropertyIdToMark.
        if (lastMarkerSelected.isValid()) recoverLastMarkerSelected();
        else if (propertyIdToMark != -1) recoverPropertyMarker(propertyIdToMark);
    }

    /**
     * Re-marks the selected property on whatever marker the map now holds for its id, which may be
     * a freshly drawn one, using the current POI type. Nothing happens if that property is not
     * drawn, and visibility is not checked.
     */
    private void recoverLastMarkerSelected() {
        PropertyItemListDomainModel lastPropertySelected = lastMarkerSelected.getPropertyItemListDomainModel();
        long propertyId = lastPropertySelected.getId();

        if (markers.containsKey(propertyId)) {
            Marker marker = markers.get(propertyId);
            try {
                mapMarkerRenderer.markMarker(marker, lastPropertySelected.getPriceDescription(), mapCurrentPoiType);
                saveLastMarkerSelected(marker, lastPropertySelected, mapCurrentPoiType);
            } catch (IllegalArgumentException e) {
                Crashlytics.logException(e);
                resetLastMarkerSelected();
            }
        }
    }

    /**
     * Highlights the property only if its marker exists and is visible. Otherwise it acts like a
     * map tap and clears the selection, but only when mapClickListener is set; without it, nothing
     * changes and propertyIdToMark stays as it was.
     */
    public void recoverPropertyMarker(long propertyId) {
        Marker marker = markers.get(propertyId);
        if (marker != null && isMarkerInBoundingBox(marker)) {
            PropertyItemListDomainModel property = getPropertyFromMarker(marker);
            markMarkerAsSelected(marker, property, mapCurrentPoiType);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick();
            resetLastMarkerSelected();
        }
    }

    private void deleteMarkers(List<PropertyItemListDomainModel> propertiesToRemove) {
        for (PropertyItemListDomainModel propertyToRemove : propertiesToRemove) {
            long propertyId = propertyToRemove.getId();
            if (markers.containsKey(propertyId)) {
                // The marker is taken off the map before its id entry is dropped; ids that are not
                // in the markers map are skipped.
                markers.get(propertyId).remove();
                markers.remove(propertyId);
            }
        }
    }

    /**
     * Also updates both state fields, so only the first of two identical calls returns true.
     * Example: state (false, MINI) and a call with (true, MINI) returns true and leaves the state
     * at (true, MINI).
     */
    private boolean detectIfPoisTypeHaveChanged(boolean arePropertiesClickables, PoiType poiType) {
        boolean changePointType = false;
        if (arePoisClickablesState != arePropertiesClickables || mapCurrentPoiType != poiType) {
            arePoisClickablesState = arePropertiesClickables;
            mapCurrentPoiType = poiType;
            changePointType = true;
        }
        return changePointType;
    }

    private void initializeMapWhenChangePoisType() {
        // The selection survives only if its marker is on screen. The polygon is read before
        // deleteAllMapMarkers clears it in the presenter, then drawPolygonMap stores it again and
        // redraws it without centring.
        if (!isMarkerInBoundingBox(lastMarkerSelected.getMarker())) {
            resetLastMarkerSelected();
        }

        List<LatLng> polygonCoordinates = presenter.getPolygonCoordinates();
        deleteAllMapMarkers();
        if (polygonCoordinates.size() > 0) {
            drawPolygonMap(false, polygonCoordinates);
        }
    }

    /**
     * Besides the markers, it also clears the presenter's polygon coordinates.
     */
    public void deleteAllMapMarkers() {
        removeAllPoints();
        presenter.clearPolygonCoordinates();
    }

    public void drawPolygon(List<LatLng> polygonMapCoordinates, LatLng deletePolygonPosition) {
        mapPolygonDrawer.drawPolygon(polygonMapCoordinates, deletePolygonPosition, getContext());
    }

    public void showViewPaintPolygon() {
        mapPolygonDrawer.showViewPaintPolygon();
    }

    public LatLng getLatLngFromPolygonCoordinate(Point point) {
        // Converts a screen pixel from the overlay into a map coordinate using the current
        // projection.
        return map.getProjection().fromScreenLocation(point);
    }

    public void drawPolygonMap(boolean centerPolygonInMap, List<LatLng> polygonMapCoordinates) {
        // The coordinates are stored in the presenter before it is asked to draw, so later
        // getPolygonCoordinates calls return them.
        presenter.setPolygonCoordinates(polygonMapCoordinates);
        presenter.drawPolygonInMap(centerPolygonInMap, polygonMapCoordinates);
    }

    @Override
    public void drawnOfPolygonFinished(List<Point> polygonCoordinates) {
        presenter.drawnOfPolygonFinished(polygonCoordinates);
    }

    public void clearPolygon() {
        presenter.clearPolygonCoordinates();
    }

    @Override
    public boolean click(Marker marker) {
        boolean isHandled = true;
        PropertyItemListDomainModel mapPropertyDomainModel = null;
        PoiType poiType = null;
        String removeTag = null;

        Object tag = marker.getTag();
        if (tag != null) {
            if (tag instanceof MarkerClickableViewModel) {
                mapPropertyDomainModel = getPropertyFromMarker(marker);
                poiType = getPoiTypeFromMarker(marker);
            } else if (tag instanceof String) {
                removeTag = (String) tag;
            }
        }

        if (mapPropertyDomainModel != null) {
            // The POI type is part of the match, so the same property clicked under a different
            // type counts as a new selection. setIsViewed only runs when mapMarkerClickedListener
            // is set.
            if (isMarkerSelected(mapPropertyDomainModel.getId(), poiType)) {
                if (mapMarkerClickedListener != null) {
                    mapPropertyDomainModel.setIsViewed(true);
                    mapMarkerClickedListener.goToDetail(mapPropertyDomainModel);
                }
            } else {
                markMarkerAsSelected(marker, mapPropertyDomainModel, poiType);
                if (mapMarkerClickedListener != null) {
                    mapMarkerClickedListener.onMarkerClicked(mapPropertyDomainModel.getId());
                }
            }
        } else {
            // The match ignores case. The polygon is cleared and onDeletePolygonClicked is called
            // only when mapMarkerClickedListener is set, while mapClickListener is told in either
            // case; any other string returns false.
            if ("REMOVE_MARKER_TAG".equalsIgnoreCase(removeTag)) {
                if (mapMarkerClickedListener != null) {
                    presenter.clearPolygonCoordinates();
                    mapMarkerClickedListener.onDeletePolygonClicked(getMapPositionViewModel());
                }
                if (mapClickListener != null) mapClickListener.onMapClick();
            } else {
                isHandled = false;
            }
        }

        return isHandled;
    }

    /**
     * Returns a new empty model instead of null when the tag is not a MarkerClickableViewModel, so
     * setIsViewed on it changes nothing stored.
     */
    private PropertyItemListDomainModel getPropertyFromMarker(Marker marker) {
        Object tag = marker.getTag();

        PropertyItemListDomainModel propertyItemListDomainModel = new PropertyItemListDomainModel();
        if (tag != null && tag instanceof MarkerClickableViewModel) {
            MarkerClickableViewModel markerClickableViewModel = (MarkerClickableViewModel) tag;
            propertyItemListDomainModel = markerClickableViewModel.getPropertyItemListDomainModel();
        }

        return propertyItemListDomainModel;
    }

    /**
     * Falls back to the current map POI type when the tag carries none.
     */
    private PoiType getPoiTypeFromMarker(Marker marker) {
        Object tag = marker.getTag();

        PoiType poiType = mapCurrentPoiType;
        if (tag != null && tag instanceof MarkerClickableViewModel) {
            MarkerClickableViewModel markerClickableViewModel = (MarkerClickableViewModel) tag;
            poiType = markerClickableViewModel.getPoiType();
        }

        return poiType;
    }

    /**
     * Unmarking first keeps at most one marker highlighted. If marking throws, the error is logged
     * and the selection is cleared instead of saved.
     */
    private void markMarkerAsSelected(Marker marker, PropertyItemListDomainModel property, PoiType poiType) {
        unmarkLastMarkerSelected();
        try {
            mapMarkerRenderer.markMarker(marker, property.getPriceDescription(), poiType);
            saveLastMarkerSelected(marker, property, poiType);
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
            resetLastMarkerSelected();
        }
    }

    /**
     * A null marker returns false; otherwise the marker's position is tested against the current
     * visible bounds, which needs the map to be ready.
     */
    private boolean isMarkerInBoundingBox(Marker marker) {
        boolean contains = false;
        if (marker != null) {
            LatLng markerPosition = marker.getPosition();
            LatLngBounds mapBounds = getMapBounds();
            contains = mapBounds.contains(markerPosition);
        }
        return contains;
    }

    private boolean isMarkerSelected(long propertyId, PoiType poiType) {
        return lastMarkerSelected.isValid() &&
                lastMarkerSelected.getPropertyItemListDomainModel().getId() == propertyId &&
                lastMarkerSelected.getPoiType() == poiType;
    }

    /**
     * Also sets propertyIdToMark to the same id, so both fields agree until the next reset.
     */
    private void saveLastMarkerSelected(Marker marker, PropertyItemListDomainModel property, PoiType poiType) {
        lastMarkerSelected = new LastMarkerSelected(marker, getContext(), property, poiType);
        propertyIdToMark = property.getId();
    }

    /**
     * Sets the viewed flag on the property held in the marker's tag without redrawing;
     * unmarkLastMarkerSelected passes that flag to the renderer later. Unknown ids are ignored.
     */
    public void markPropertyAsViewed(long propertyId) {
        Marker marker = markers.get(propertyId);
        if (marker != null) getPropertyFromMarker(marker).setIsViewed(true);
    }

    /**
     * Takes effect on the next renderData, and only while there is no valid selection.
     */
    public void setPropertyIdToMark(long propertyIdToMark) {
        this.propertyIdToMark = propertyIdToMark;
    }

    public void setMapMovementListener(MapMovementListener mapMovementListener) {
        this.mapMovementListener = mapMovementListener;
    }

    public void setMapLoadedListener(MapLoadedListener mapLoadedListener) {
        this.mapLoadedListener = mapLoadedListener;
    }

    public void setMapMarkerClickedListener(MapMarkerClickedListener mapMarkerClickedListener) {
        this.mapMarkerClickedListener = mapMarkerClickedListener;
    }

    public void setMapSelectedMarkerListener(MapSelectedMarkerListener mapSelectedMarkerListener) {
        this.mapSelectedMarkerListener = mapSelectedMarkerListener;
    }

    public void setMapClickListener(MapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public void setMapMarkersChangeListener(MapMarkersChangeListener mapMarkersChangeListener) {
        this.mapMarkersChangeListener = mapMarkersChangeListener;
    }


    /**
     * Called from renderData when a type change lands on MINI, after the selection has been
     * cleared.
     */
    public interface MapMarkersChangeListener {
        void onMarkerChangedToMini();
    }

    public interface MapClickListener {
        void onMapClick();
    }

    public interface MapMovementListener {
        void onMapMovementStarted();

        void onMapMovementStopped(MapPositionViewModel mapPosition);
    }

    /**
     * Called on camera idle when the selected marker is no longer within the visible bounds.
     */
    public interface MapSelectedMarkerListener {
        void onMarkerCeasesVisible();
    }

    public interface MapLoadedListener {
        void onMapReady();
    }

    /**
     * onMarkerClicked fires on the first click of a property marker and goToDetail on a repeat
     * click. onDeletePolygonClicked fires for the delete-polygon marker after the polygon
     * coordinates are cleared.
     */
    public interface MapMarkerClickedListener {
        void goToDetail(PropertyItemListDomainModel property);

        void onMarkerClicked(long propertyId);

        void onDeletePolygonClicked(MapPositionViewModel mapPosition);
    }
}
