/*
 * Drives the augmented-reality overlay: screen size, device location, mapped points and the
 * current vision mode live in a shared DrawableLayoutDataStorage, and the bound DrawableView is
 * told what to show. The view calls onCreateView, then onInitializeView. After that, sensor
 * callbacks update the visible angle and switch between AR and map mode, and onDrawLayout places
 * each point on screen and on the radar. Every view call uses a safe call, so nothing is shown
 * until a view is bound.
 */
package com.pelvoria.lantevex.v5.ra.raModule.presenter

import android.graphics.Canvas
import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import com.pelvoria.lantevex.v5.ra.raModule.model.RaPointRadarInfoViewModel
import com.pelvoria.lantevex.v5.ra.raModule.model.RaPointScreenInfoViewModel
import com.pelvoria.lantevex.v5.ra.raModule.model.RaRadarInfoViewModel
import com.pelvoria.lantevex.v5.ra.raModule.services.PointAzimuthService
import com.pelvoria.lantevex.v5.ra.raModule.services.PointImageService
import com.pelvoria.lantevex.v5.ra.raModule.services.PointRadarService
import com.pelvoria.lantevex.v5.ra.raModule.services.PointsDistanceService
import com.pelvoria.lantevex.v5.ra.raModule.storage.DrawableLayoutDataStorage
import com.pelvoria.lantevex.v5.ra.raModule.storage.DrawableLayoutDataStorage.VisionMode.AUGMENTED_REALITY
import com.pelvoria.lantevex.v5.ra.raModule.storage.DrawableLayoutDataStorage.VisionMode.MAP
import com.pelvoria.lantevex.v5.ra.raModule.view.DrawableView
import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint
import com.pelvoria.lantevex.v5.ra.raModule.view.model.Point
import com.pelvoria.lantevex.v5.ra.raModule.view.model.mapper.GenericPointListToPointListMapper

class DrawableViewPresenter(
    private val genericPointListToPointListMapper: GenericPointListToPointListMapper,
    private val pointsDistanceService: PointsDistanceService,
    private val pointImageService: PointImageService,
    private val pointAzimuthService: PointAzimuthService,
    private val pointRadarService: PointRadarService,
    private val dataStorage: DrawableLayoutDataStorage
) : DefaultLifecycleObserver {

    companion object

    /**
     * Null until bindView; calls made before binding reach no view, although storage updates still
     * happen.
     */
    private var drawableView: DrawableView? = null

    fun bindView(raDrawableView: DrawableView) {
        this.drawableView = raDrawableView
    }

    /**
     * Should run before drawing, since width feeds point coordinates and density feeds the radar
     * bitmap and point moves.
     */
    fun onCreateView(screenWidth: Int, screenHeight: Int, screenDensity: Float) {
        dataStorage.screenWidth = screenWidth
        dataStorage.setScreenHeight(screenHeight)
        dataStorage.screenDensity = screenDensity
    }

    /**
     * Order matters: the location is stored first because sensors, radar and map read it from
     * storage, and points are mapped before their distance range is computed and before the view
     * adds or maps them.
     */
    fun onInitializeView(
        deviceLocation: Location,
        collectionOfPoints: List<AugmentedRealityGenericPoint>
    ) {
        dataStorage.deviceLocation = deviceLocation
        initializeSensors()
        initializeRadar()
        initalizePointsCollection(collectionOfPoints, deviceLocation)
        calculateMaxMinPointsDistance()
        addPoints()
        initializeMap()
    }

    private fun initializeMap() {
        drawableView?.initializeMap(dataStorage.deviceLocation, dataStorage.pointsCollection)
    }

    private fun initializeSensors() {
        drawableView?.initializeSensors(dataStorage.deviceLocation)
    }

    private fun initializeRadar() {
        drawableView?.initializeRadarBitmap(dataStorage.screenDensity)
    }

    private fun initalizePointsCollection(
        collectionOfPoints: List<AugmentedRealityGenericPoint>,
        deviceLocation: Location
    ) {
        dataStorage.pointsCollection =
            genericPointListToPointListMapper.map(collectionOfPoints, deviceLocation)
    }

    private fun calculateMaxMinPointsDistance() {
        // Only distances go to the service; its pair is reused for screen placement, and its
        // second value becomes the radar's fartherDistance.
        val pointsCollectionDistances = dataStorage.pointsCollection.map { it.distance }
        dataStorage.minMaxPointsDistance =
            pointsDistanceService.calculateMaxMinPointsDistance(pointsCollectionDistances)
    }

    private fun addPoints() {
        drawableView?.addPoints(dataStorage.pointsCollection)
    }

    fun onSensorVectorChange(vectorAngle: Int) {
        // The visible angle is updated in both modes so AR drawing uses the latest heading; the
        // map only rotates in MAP mode.
        dataStorage.visibleAngle.calculateLimitsOfAngle(vectorAngle)
        if (dataStorage.visionMode == MAP) {
            drawableView?.moveMapOrientation(dataStorage.deviceLocation, vectorAngle)
        }
    }

    /**
     * Does nothing in MAP mode. In AR mode the horizon and radar are drawn before the points, so
     * radar points are painted on top of the radar.
     */
    fun onDrawLayout(canvas: Canvas, radarInfo: RaRadarInfoViewModel) {
        if (dataStorage.visionMode == AUGMENTED_REALITY) {
            drawableView?.drawHorizon(canvas)
            drawableView?.drawRadar(canvas)
            dataStorage.pointsCollection.forEach { point ->
                drawPointImage(point)
                drawRadarPoints(canvas, point, radarInfo)
            }
        }
    }

    fun onPointClick(elementId: Int) {
        // Clearing every point first leaves at most one selected; an unknown elementId leaves none
        // selected and shows no info.
        dataStorage.pointsCollection.forEach { point ->
            point.isSelected = false
            drawableView?.markPointAsUnselected(point.elementId)
        }

        val selectedPoint = dataStorage.pointsCollection.firstOrNull { it.elementId == elementId }
        selectedPoint?.let {
            it.isSelected = true

            drawableView?.showInfo(it)
            drawableView?.markPointAsSelected(it.elementId)
        }
    }

    private fun drawRadarPoints(canvas: Canvas, point: Point, radarInfo: RaRadarInfoViewModel) {
        // The heading comes from the visible angle last set by onSensorVectorChange.
        val raPointRadarInfoViewModel = RaPointRadarInfoViewModel(
            point.location,
            dataStorage.minMaxPointsDistance.second,
            dataStorage.visibleAngle.azimuthDevice,
            dataStorage.deviceLocation,
            radarInfo.coordinatesCenter,
            radarInfo.radarRadius
        )
        val coordinateProportionToCanvas =
            pointRadarService.getProprertyRadarCoordinates(
                raPointRadarInfoViewModel
            )
        // The selection flag set by onPointClick is passed along with the coordinates.
        drawableView?.drawRadarPoint(
            canvas,
            coordinateProportionToCanvas,
            point.isSelected
        )
    }

    private fun drawPointImage(point: Point) {
        // Recomputed on every draw, so a point's azimuth follows any device location stored in
        // dataStorage.
        val pointAzimuth = pointAzimuthService.getPointAzimuth(dataStorage.deviceLocation, point.location)
        // Points outside the visible angle are hidden, not moved, so their previous
        // screenCoordinates stay as they were.
        if (pointImageService.pointIsVisible(dataStorage.visibleAngle, pointAzimuth)) {
            updateScreenCoordinateOfPoint(point, pointAzimuth)
            drawableView?.movePoint(
                point.elementId,
                point.screenCoordinates,
                dataStorage.screenDensity
            )
        } else
            drawableView?.hidePoint(point.elementId)
    }

    private fun updateScreenCoordinateOfPoint(point: Point, pointAzimuth: Float) {
        // minMaxHorizonDistance holds whatever onDrawHorizon last stored in AR mode, or the
        // storage's starting value if it has not run yet.
        val raPointScreenInfoViewModel = RaPointScreenInfoViewModel(
            dataStorage.visibleAngle,
            pointAzimuth,
            dataStorage.screenWidth,
            point.distance,
            dataStorage.minMaxPointsDistance,
            dataStorage.minMaxHorizonDistance
        )
        // Mutates the Point inside the shared collection; movePoint then reads this new value.
        point.screenCoordinates =
            pointImageService.getPointScreenCoordinates(raPointScreenInfoViewModel)
    }

    fun onDrawHorizon(minMaxHorizonDistances: Pair<Int, Int>) {
        // Ignored in MAP mode, so the stored range is the one from the last AR-mode call.
        if (dataStorage.visionMode == AUGMENTED_REALITY)
            dataStorage.minMaxHorizonDistance = minMaxHorizonDistances
    }

    fun onSensorAccelerometerChange(acceleration: Float) {
        // Readings below 6 switch to AR, above 10 to map, and 6 to 10 keep the current mode: a
        // reading of 8 after 5 stays in AR, and 8 after 12 stays in map. The mode is reapplied on
        // every reading past a threshold, even when it is already active.
        if (acceleration < 6)
            showAugmentedReality()
        else
            if (acceleration > 10)
                showAugmentedRealityMap()
    }

    private fun showAugmentedReality() {
        // The mode is stored before the view switches, so draw and sensor callbacks that follow
        // already see it.
        dataStorage.visionMode = AUGMENTED_REALITY
        drawableView?.showAugmentedReality()
    }

    private fun showAugmentedRealityMap() {
        dataStorage.visionMode = MAP
        drawableView?.showAugmentedRealityMap()
    }
}
