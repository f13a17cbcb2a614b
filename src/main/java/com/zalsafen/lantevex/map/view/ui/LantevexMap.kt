/*
 * Acts as the passive view of LantevexMapPresenter. init binds it and requests the GoogleMap;
 * onMapReady then stores the map, installs the camera, map and marker listeners, and calls
 * onMapLoaded. Before that, the methods that touch the map either return early or skip their work
 * through null. Marker state is the markers map plus the lastMarkerSelected record, which
 * renderData, click, removeAllPoints and markPropertyAsViewed read and update together. Host code
 * listens through the public callback properties, each a no-op until set.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.databinding.MapLantevexBinding
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.heatmaps.view.ui.PriceHeatMap
import com.zalsafen.lantevex.map.polygon.view.ui.MapPolygonDrawer
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors
import com.zalsafen.lantevex.map.utilities.MapPolygonHandler
import com.zalsafen.lantevex.map.view.LantevexMapView
import com.zalsafen.lantevex.map.view.extension.toBoundingBoxViewModel
import com.zalsafen.lantevex.map.view.extension.toCoordinate
import com.zalsafen.lantevex.map.view.extension.toLatLng
import com.zalsafen.lantevex.map.view.extension.toLatLngBounds
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickable
import com.zalsafen.lantevex.map.view.markers.MarkerSelector
import com.zalsafen.lantevex.map.view.model.LastMarkerSelected
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel
import com.zalsafen.lantevex.map.view.model.MapPropertiesViewModel
import com.zalsafen.lantevex.map.view.model.MarkerClickableUiModel
import com.zalsafen.lantevex.map.view.presenter.LantevexMapPresenter
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The View map of MapActivity (layout activity_map, id lantevex_map_container): a Google map in
 * its fragment_map container with the polygon painter above it. It draws one marker per property,
 * or one per promotion for the properties that share a promotion id, keeps a single selected
 * marker across re-renders, draws the search polygon and the price heat map, and reports what the
 * user does through the listeners its host sets.
 */
class LantevexMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LantevexMapView, OnMapReadyCallback,
    MarkerOptionsClickable.MarkerClickListener, KoinComponent {

    /**
     * Inflating with attachToParent true adds the layout as a child of this FrameLayout, so the
     * map container and the polygon painter live inside this view.
     */
    private val binding = MapLantevexBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved lazily by Koin; the first access is the bindView call in init.
     */
    private val presenter: LantevexMapPresenter by inject()
    private val mapPolygonHandler: MapPolygonHandler by inject()

    /**
     * Null until onMapReady; every method that needs the SDK map returns early or uses a safe
     * call.
     */
    private var map: GoogleMap? = null
    private var mapPolygonDrawer: MapPolygonDrawer? = null
    private var priceHeatMap: PriceHeatMap? = null

    /** Markers keyed by their LastMarkerSelected id: the promotion id, else the property id. */
    private val markers = mutableMapOf<String, Marker>()
    /**
     * These hold the style of the last render. They start as false and MINI, so a first renderData
     * with those same values does not count as a change.
     */
    private var arePropertiesClickable = false
    private var currentPoiType = PoiType.MINI
    /**
     * Holds at most one marker. Its id survives removeAllPoints, so the redrawn marker under that
     * id can be selected again.
     */
    private var lastMarkerSelected: LastMarkerSelected? = null

    var onMapLoaded: () -> Unit = {}
    var onMapMovementStarted: () -> Unit = {}
    var onMapMovementStopped: (MapPositionViewModel) -> Unit = {}
    /**
     * Fired after the polygon's delete marker is clicked, with the position read after the
     * presenter is asked to clear the polygon.
     */
    var onDeletePolygonClick: (MapPositionViewModel) -> Unit = {}
    var onPolygonDrawn: () -> Unit = {}
    /** Marker id, its POI type and whether it already was the selected one. */
    var onMarkerClicked: (String, PoiType, Boolean) -> Unit = { _, _, _ -> }
    /** The marker type changed (mini, normal, label), so every marker was drawn again. */
    var onMarkerChanged: (PoiType) -> Unit = {}
    /**
     * Fired by goToDetail after the property is marked viewed; the favorite id is null when there
     * is none.
     */
    var onGoToDetail: (PropertyKeyPresentationModel, String?) -> Unit = { _, _ -> }

    /**
     * Taken from the hosting context, which must be a LifecycleOwner or this getter fails its
     * cast.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    init {
        // In the layout editor's preview, none of the setup runs: no presenter binding and no map
        // fragment.
        if (!isInEditMode) {
            binding.mapPaintPolygonLayout.onDrawnOfPolygonFinished = { polygonCoordinates ->
                presenter.drawnOfPolygonFinished(polygonCoordinates)
            }
            presenter.bindView(this)
            initMapFragment()
        }
    }

    private fun initMapFragment() {
        // The context must be a FragmentActivity, or this cast throws.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // An existing SupportMapFragment in the container is reused, for example one the fragment
        // manager restored after the activity was recreated. Otherwise a new one is put there with
        // commitNow, which applies the transaction at once instead of queueing it.
        val mapFragment = fragmentManager.findFragmentById(R.id.fragment_map) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                fragmentManager.beginTransaction().replace(R.id.fragment_map, it).commitNow()
            }
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        // The drawer reports clicks on its own markers to click, the same method that handles
        // property markers.
        mapPolygonDrawer = MapPolygonDrawer(googleMap, binding.mapPaintPolygonLayout).also {
            it.setMarkerClickListener(this)
        }
        googleMap.setOnCameraMoveStartedListener { reason ->
            // Only a user's gesture starts a movement; the camera moves this view makes do not.
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) onMapMovementStarted()
        }
        googleMap.setOnCameraIdleListener {
            // The position goes to the host first; only then is the selection checked against the
            // new visible region.
            onMapMovementStopped(mapPositionViewModel)
            // A selected marker that scrolled out of sight is no longer selected.
            lastMarkerSelected?.let { if (!isMarkerVisible(it.marker)) unmarkLastMarkerSelected() }
        }
        googleMap.setOnMapClickListener { unmarkLastMarkerSelected() }
        // Kept in its own method because removeAllPoints installs it again after clearing the map.
        setMarkerClickListener()
        onMapLoaded()
    }

    private fun setMarkerClickListener() {
        // Returning true from click stops the map's default reaction, which is to centre the
        // camera and open an info window; returning false lets that reaction happen.
        map?.setOnMarkerClickListener { marker -> click(marker) }
    }

    /**
     * The visible region and zoom, with the drawn polygon when there is one.
     */
    val mapPositionViewModel: MapPositionViewModel
        get() {
            // Without a map or projection, the box is all zeros and the zoom is 0.
            val boundingBox = map?.projection?.visibleRegion?.latLngBounds?.toBoundingBoxViewModel()
                ?: BoundingBoxViewModel(.0, .0, .0, .0)
            val zoom = map?.cameraPosition?.zoom ?: 0f
            val polygonCoordinates = mapPolygonHandler.getPolygonMapCoordinates()
            // Any polygon point makes it a Polygon position. For example, three drawn points give
            // Polygon(box, those points, zoom), while no points give BoundingBox(box, zoom).
            return if (polygonCoordinates.isNotEmpty()) {
                MapPositionViewModel.Polygon(boundingBox, polygonCoordinates, zoom)
            } else {
                MapPositionViewModel.BoundingBox(boundingBox, zoom)
            }
        }

    fun initMapPosition(mapPosition: MapPositionViewModel) {
        // The camera updates need the map's SDK, which is there once the map is ready.
        val googleMap = map ?: return
        val boundingBox = mapPosition.boundingBox()
        // A box from boundingBox() wins and fits the camera to it with no padding. Without one,
        // Locations and ZipCode centre on their coordinate at their own zoom, and any other
        // variant returns without moving the camera.
        val cameraUpdate = when {
            boundingBox != null -> CameraUpdateFactory.newLatLngBounds(boundingBox.toLatLngBounds(), 0)
            mapPosition is MapPositionViewModel.Locations ->
                CameraUpdateFactory.newLatLngZoom(mapPosition.coordinate.toLatLng(), mapPosition.zoom)
            mapPosition is MapPositionViewModel.ZipCode ->
                CameraUpdateFactory.newLatLngZoom(mapPosition.coordinate.toLatLng(), mapPosition.zoom)
            else -> return
        }
        googleMap.animateCamera(cameraUpdate)
    }

    fun moveCameraToPosition(boundingBox: BoundingBoxViewModel) {
        val googleMap = map ?: return
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundingBox.toLatLngBounds(), 0))
    }

    /**
     * The padding, in pixels, comes from the polygon_padding integer resource, so the box sits
     * inside that margin.
     */
    override fun moveCameraToPositionWithPadding(boundingBox: BoundingBoxViewModel) {
        val googleMap = map ?: return
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundingBox.toLatLngBounds(),
                resources.getInteger(R.integer.polygon_padding)
            )
        )
    }

    /**
     * A change of clickability or marker type draws every marker again in the new style; then
     * the removed properties lose their marker and the new ones get one.
     */
    fun renderData(mapProperties: MapPropertiesViewModel) {
        // A change in either value counts as a style change. The stored values are updated before
        // the presenter and the host hear of it.
        if (arePropertiesClickable != mapProperties.isPropertiesClickables ||
            currentPoiType != mapProperties.poiType
        ) {
            arePropertiesClickable = mapProperties.isPropertiesClickables
            currentPoiType = mapProperties.poiType
            presenter.onMapChangePoiType()
            onMarkerChanged(currentPoiType)
        }
        // Removals run before additions, so an id listed in both is taken off the map and then
        // drawn again from the new data.
        mapProperties.propertiesToRemove.forEach { removeMarker(it.markerId()) }

        // Grouping by markerId puts the properties that share a non-empty promotion id under one
        // marker. For example, properties 42 and 43 with promotion P1, plus property 44 without a
        // promotion, give two groups: P1 with two properties and 44 with one.
        mapProperties.properties
            .groupBy { it.markerId() }
            .forEach { (markerId, properties) ->
                if (!markers.containsKey(markerId)) {
                    // The first property's promotion id decides the marker kind; a non-empty one
                    // gives a Promotion model over the whole group.
                    val uiModel = if (properties.first().promotionId.isNotEmpty()) {
                        MarkerClickableUiModel.Promotion(properties, currentPoiType)
                    } else {
                        MarkerClickableUiModel.Property(properties.first(), currentPoiType)
                    }
                    drawMarker(markerId, uiModel)
                }
            }
        // Runs last, once every marker is in place, so the remembered id can find its marker.
        recoverMarkerSelected()
    }

    private fun drawMarker(markerId: String, uiModel: MarkerClickableUiModel) {
        val googleMap = map ?: return
        val isSelected = lastMarkerSelected?.id == markerId
        val icon = if (isSelected) {
            MarkerSelector.getSelectedIcon(context, uiModel)
        } else {
            MarkerSelector.getUnselectedIcon(context, uiModel)
        }
        // When addMarker gives back no marker, nothing is stored, so the id stays absent and the
        // next renderData tries again.
        googleMap.addMarker(
            MarkerOptions()
                .position(CoordinateViewModel(uiModel.property.latitude, uiModel.property.longitude).toLatLng())
                .icon(icon)
        )?.let { marker ->
            marker.tag = uiModel
            markers[markerId] = marker
        }
    }

    private fun recoverMarkerSelected() {
        val selected = lastMarkerSelected ?: return
        // There are three cases. If no marker holds the id now, the selection is dropped. If a
        // different Marker object holds the id, as after removeAllPoints and a redraw, that one
        // becomes the selection. If it is the same marker, it is left as it is.
        val marker = markers[selected.id]
        if (marker == null) {
            lastMarkerSelected = null
        } else if (marker != selected.marker) {
            markMarkerAsSelected(marker)
        }
    }

    fun removeMarkerWithPropertyId(propertyId: String, promotionId: String) {
        // This follows the same id rule as markerId. For example, property 42 with promotion P1
        // removes the whole P1 marker, and property 42 with no promotion removes marker 42.
        removeMarker(promotionId.ifEmpty { propertyId })
    }

    private fun removeMarker(markerId: String) {
        markers.remove(markerId)?.remove()
        // Dropping the selection keeps it from pointing at a removed marker.
        if (lastMarkerSelected?.id == markerId) lastMarkerSelected = null
    }

    private fun PropertyItemDomainModel.markerId(): String = promotionId.ifEmpty { propertyKey.propertyId }

    /**
     * A property marker selects on the first click and reports whether it already was selected;
     * the polygon's delete marker clears the polygon and reports the position without it.
     */
    override fun click(id: Marker): Boolean =
        when (val tag = id.tag) {
            is MarkerClickableUiModel -> {
                // For a promotion, the id is taken from its first property, which by markerId is
                // the promotion id; a single property gives its own id.
                val markerId = (tag as? MarkerClickableUiModel.Promotion)?.properties?.first()?.markerId()
                    ?: tag.property.markerId()
                // A repeat click needs both the id and the POI type to match the selection. After
                // a marker type change, the same marker is therefore selected again and reported
                // as not already selected.
                val wasSelected = lastMarkerSelected?.let { it.id == markerId && it.poiType == tag.poiType } == true
                if (!wasSelected) markMarkerAsSelected(id)
                onMarkerClicked(markerId, tag.poiType, wasSelected)
                true
            }

            // The delete marker is recognised by equality with this string tag, and the presenter
            // is asked to clear the polygon before the position is read.
            REMOVE_MARKER_TAG -> {
                presenter.clearPolygonCoordinates()
                onDeletePolygonClick(mapPositionViewModel)
                true
            }

            else -> false
        }

    private fun markMarkerAsSelected(marker: Marker) {
        // Markers whose tag is not a ui model, such as the polygon's delete marker, are never
        // selected.
        val uiModel = marker.tag as? MarkerClickableUiModel ?: return
        // The previous selection is unmarked first, so only one marker carries the selected icon.
        unmarkLastMarkerSelected()
        marker.setIcon(MarkerSelector.getSelectedIcon(context, uiModel))
        lastMarkerSelected = when (uiModel) {
            is MarkerClickableUiModel.Promotion -> LastMarkerSelected.Promotion(
                marker, uiModel.poiType, uiModel.properties.first().promotionId, uiModel.properties
            )
            is MarkerClickableUiModel.Property -> LastMarkerSelected.Property(marker, uiModel.poiType, uiModel.property)
        }
    }

    private fun unmarkLastMarkerSelected() {
        val selected = lastMarkerSelected ?: return
        (selected.marker.tag as? MarkerClickableUiModel)?.let { uiModel ->
            if (markers[selected.id] == selected.marker) {
                // Reached only while the marker is still the one stored under its id; a replaced
                // or removed marker keeps its icon, and the record is cleared either way.
                selected.marker.setIcon(MarkerSelector.getUnselectedIcon(context, uiModel))
            }
        }
        lastMarkerSelected = null
    }

    fun clearSelectedMarkersStatus() {
        unmarkLastMarkerSelected()
    }

    /**
     * The selected property was seen: its marker is drawn again as viewed.
     */
    fun markPropertyAsViewed(propertyId: String) {
        // Every marker is scanned, since a property id can sit inside a promotion marker as well
        // as on its own marker.
        markers.values.forEach { marker ->
            (marker.tag as? MarkerClickableUiModel)?.let { uiModel ->
                val properties = (uiModel as? MarkerClickableUiModel.Promotion)?.properties ?: listOf(uiModel.property)
                val viewed = properties.filter { it.propertyKey.propertyId == propertyId }
                // The flag is set on the models the tag holds, and the icon below is rebuilt from
                // that same model, keeping the selected icon if this marker is the selection.
                viewed.forEach { it.isViewed = true }
                if (viewed.isNotEmpty()) {
                    val isSelected = lastMarkerSelected?.marker == marker
                    marker.setIcon(
                        if (isSelected) MarkerSelector.getSelectedIcon(context, uiModel)
                        else MarkerSelector.getUnselectedIcon(context, uiModel)
                    )
                }
            }
        }
    }

    private fun isMarkerVisible(marker: Marker): Boolean =
        map?.projection?.visibleRegion?.latLngBounds?.contains(marker.position) == true

    override fun removeAllPoints() {
        // Clearing the map also drops the heat map's tiles; a shown heat map is laid again.
        val isHeatMapShown = priceHeatMap?.isHeatMapLayoutVisible == true
        map?.let {
            it.clear()
            // A cleared map drops the polygon's delete marker listener too.
            setMarkerClickListener()
        }
        // The selection is kept: the next renderData marks the new marker with the same id.
        markers.clear()
        priceHeatMap?.let {
            it.removePriceLayer()
            if (isHeatMapShown) it.showPriceLayer()
        }
    }

    override fun drawPolygon(
        polygonMapCoordinates: List<CoordinateViewModel>,
        deletePolygonPosition: CoordinateViewModel,
        polygonColors: PolygonColors
    ) {
        mapPolygonDrawer?.drawPolygon(polygonMapCoordinates, deletePolygonPosition, context, polygonColors)
        onPolygonDrawn()
    }

    fun drawPolygonInMap(centerPolygonInMap: Boolean, polygonMapCoordinates: List<CoordinateViewModel>) {
        // The coordinates are stored in the presenter before it is asked to draw them.
        presenter.setPolygonCoordinates(polygonMapCoordinates)
        presenter.drawPolygonInMap(centerPolygonInMap, polygonMapCoordinates)
    }

    fun showViewPaintPolygon() {
        mapPolygonDrawer?.showViewPaintPolygon()
    }

    fun clearPolygon() {
        presenter.clearPolygonCoordinates()
    }

    /**
     * Converts a pixel position on the screen into a map coordinate through the projection;
     * returns null before the map is ready.
     */
    override fun getLatLngFromPolygonCoordinate(point: Point): CoordinateViewModel? =
        map?.projection?.fromScreenLocation(point)?.toCoordinate()

    override fun createPriceHeatMapIfNecessary() {
        // The heat map is built only once and only when a map exists, but the presenter is asked
        // to update it on every call.
        if (priceHeatMap == null) map?.let { priceHeatMap = PriceHeatMap(it) }
        presenter.updateTransactionPriceHeatMap()
    }

    override fun updateOfferTypeHeatMap(offerType: OfferType) {
        priceHeatMap?.let {
            it.offerType = offerType
            // Tiles of the former offer type are dropped; the layer comes back with the new ones.
            if (it.isHeatMapLayoutVisible) {
                it.removePriceLayer()
                it.showPriceLayer()
            }
        }
    }

    fun showPriceHeatMap() {
        presenter.createPriceHeatMap()
        priceHeatMap?.showPriceLayer()
    }

    fun hidePriceHeatMap() {
        priceHeatMap?.hidePriceLayer()
    }

    override fun goToDetail(mapPropertyDomainModel: PropertyItemDomainModel) {
        // The domain key is mapped to its presentation model, and the favorite id is null when the
        // property has no favorite ad.
        goToDetail(
            PropertyKeyDomainViewMapper.map(mapPropertyDomainModel.propertyKey),
            mapPropertyDomainModel.favoriteAd?.id
        )
    }

    override fun goToDetail(mapPropertyDomainModel: PropertyKeyPresentationModel, favoriteId: String?) {
        markPropertyAsViewed(mapPropertyDomainModel.propertyId)
        onGoToDetail(mapPropertyDomainModel, favoriteId)
    }

    fun destroy() {
        map?.clear()
        presenter.clearPolygonCoordinates()
    }

    override fun showInternetError() = Unit

    override fun showGenericError() = Unit

    override fun logout() = Unit

    private companion object {
        /** The tag MapPolygonDrawer gives the polygon's delete marker. */
        const val REMOVE_MARKER_TAG = "REMOVE_MARKER_TAG"
    }
}
