/*
 * Hosts an augmented-reality screen: it inflates its layout, binds itself to an injected
 * DrawableViewPresenter, and the DrawableView overrides are the calls that presenter can make back
 * into the view. Sensor callbacks store the device tilt, forward tilt and heading to the presenter
 * and call invalidate, so each onDraw hands the canvas and radar info to the presenter, and the
 * draw overrides paint onto that same canvas. addPoints creates one view per point with a
 * generated id, and later calls find, move, hide or select that view by its id. When the context
 * is a LifecycleOwner, resume and pause register and unregister the sensors, and destroy tears the
 * screen down.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.fenlelia.android.extensions.view.bindView
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.ra.raModule.presenter.DrawableViewPresenter
import com.pelvoria.lantevex.v5.ra.raModule.view.components.HorizonLines
import com.pelvoria.lantevex.v5.ra.raModule.view.components.PointInfoView
import com.pelvoria.lantevex.v5.ra.raModule.view.components.Radar
import com.pelvoria.lantevex.v5.ra.raModule.view.components.point.PointImage
import com.pelvoria.lantevex.v5.ra.raModule.view.map.AugmentedRealityMap
import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint
import com.pelvoria.lantevex.v5.ra.raModule.view.model.Point
import com.pelvoria.lantevex.v5.ra.raModule.view.sensor.SensorAugmentedReality
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.base.utils.extensions.windowManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("MaxLineLength")
@SuppressLint("ViewConstructor")
class DrawableLayout(context: Context) : FrameLayout(context), DrawableView,
    LifecycleObserver,
    KoinComponent {

    private val presenter: DrawableViewPresenter by inject()
    private val sensors: SensorAugmentedReality = SensorAugmentedReality(context)
    private val horizonLines = HorizonLines(Paint(Paint.ANTI_ALIAS_FLAG))
    private val radar = Radar()
    private val pointsContainer: RelativeLayout by bindView(R.id.pointsContainer)
    private val viewHelp: TextView by bindView(R.id.viewHelp)
    private val infoLayerContainer: FrameLayout by bindView(R.id.infoLayerContainer)
    private val azimuthText: TextView by bindView(R.id.azimuthText)
    private val augmentedRealityMap: AugmentedRealityMap by bindView(R.id.augmentedRealityMap)
    private var infoLayer: View? = null
    /**
     * Last accelerometer z inclination, used as the horizon pitch; it stays 0 until the first
     * accelerometer callback.
     */
    private var zAxisInclinationDevice = 0F

    /**
     * Order matters: the layout is inflated before anything reads the bindView properties, and the
     * presenter is bound before getScreenSize passes it the metrics.
     */
    init {
        allowCallOnDrawMethod()
        inflateLayout()
        presenter.bindView(this)
        getScreenSize()
        addObserverInLifecycle(context)
    }

    private fun allowCallOnDrawMethod() {
        // ViewGroups skip onDraw by default, so without this the presenter-driven drawing would
        // never run.
        setWillNotDraw(false)
    }

    private fun inflateLayout() {
        this.inflate(R.layout.augmented_reality, true)
    }

    /**
     * Passes raw pixel size and density, for example 1080x2340 at density 2.75, from the default
     * display.
     */
    private fun getScreenSize() {
        val displayMetrics = DisplayMetrics()
        context.windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)

        presenter.onCreateView(
            screenWidth = displayMetrics.widthPixels,
            screenHeight = displayMetrics.heightPixels,
            screenDensity = displayMetrics.density
        )
    }

    private fun addObserverInLifecycle(context: Context) {
        // With any other context nothing observes the lifecycle, so registerSensors and
        // unregisterSensors are not called automatically.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    private fun removeObserverLifecycle() {
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerSensors() {
        sensors.registerSensors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterSensors() {
        sensors.unregisterSensors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The listeners are released first so no callback calls invalidate during teardown;
        // removeAllViewsInLayout clears children without requesting a new layout pass.
        sensors.unregisterSensorsListeners()
        infoLayerContainer.removeAllViewsInLayout()
        pointsContainer.removeAllViewsInLayout()
        augmentedRealityMap.onDestroy()

        // Detaching last stops further lifecycle events from reaching this view after teardown.
        removeObserverLifecycle()
    }

    fun initializeAugmentedReality(
        deviceLocation: Location,
        collectionOfPoints: List<AugmentedRealityGenericPoint>,
        view: View?,
        listenerMapMarkerClick: (AugmentedRealityGenericPoint) -> Unit
    ) {

        // The presenter is told about the location and points before the info layer and map
        // listener are set up.
        presenter.onInitializeView(deviceLocation, collectionOfPoints)
        addInfoLayer(view)

        augmentedRealityMap.setMarkerClickListener { point ->
            listenerMapMarkerClick.invoke(point)
        }
    }

    private fun addInfoLayer(infoLayer: View?) {
        // A null view leaves infoLayer null, so the horizon gets a bottom margin of 0.
        infoLayer?.let {
            this.infoLayer = infoLayer
            infoLayerContainer.addView(infoLayer)
        }
    }

    override fun initializeSensors(locationDevice: Location) {
        sensors.setAccelerometerListener { inclinationZ ->
            zAxisInclinationDevice = inclinationZ
            presenter.onSensorAccelerometerChange(inclinationZ)
            invalidate()
        }
        sensors.setVectorListener { degrees ->
            presenter.onSensorVectorChange(degrees)
            // Shows the heading followed by the degree_symbol string, such as 273 followed by that
            // symbol.
            azimuthText.text = buildString {
                append(degrees.toString())
                append(context.getString(R.string.degree_symbol))
            }
            invalidate()
        }

        // Called after both listeners are set.
        sensors.initializeWithDeviceLocation(locationDevice)
    }

    override fun initializeRadarBitmap(scale: Float) {
        radar.initializeRadar(context, scale)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The presenter receives this canvas along with the radar's current info.
        presenter.onDrawLayout(canvas = canvas, radarInfo = radar.getRadarInfo())
    }

    override fun drawHorizon(canvas: Canvas) {
        horizonLines.drawLines(
            canvas = canvas,
            bottomMargin = getLayoutInfoHeight(),
            scale = resources.displayMetrics.density,
            pitchDegrees = zAxisInclinationDevice
        )

        // After the lines are drawn, the nearest and furthest horizon y coordinates go to the
        // presenter as a pair.
        presenter.onDrawHorizon(
            minMaxHorizonDistances = horizonLines.getYCoordinateNearest() to horizonLines.getYCoordinateFurther()
        )
    }

    /**
     * 0 when there is no info layer or it has not been laid out yet.
     */
    private fun getLayoutInfoHeight() = infoLayer?.height ?: 0

    override fun drawRadar(canvas: Canvas) {
        radar.drawRadar(canvas = canvas)
    }

    override fun addPoints(pointsCollection: List<Point>) {
        // map is used only for its side effects: each point gets a fresh view id written into
        // elementId, which links later calls to that view.
        pointsCollection.map { point ->
            val pointImage = PointImage(context).apply {
                id = View.generateViewId()
                setPointImageListener {
                    // id here is the PointImage's own generated id, so a click reports the same
                    // value stored in elementId.
                    presenter.onPointClick(id)
                }
            }
            point.elementId = pointImage.id
            pointsContainer.addView(pointImage)
        }
    }

    override fun hidePoint(elementId: Int) {
        val view = pointsContainer.findViewById<PointImage>(elementId)
        // GONE hides the view and also drops it from layout.
        view.visibility = GONE
    }

    override fun movePoint(elementId: Int, coordinates: Pair<Int, Int>, scale: Float) {
        // Marker size is 50 scaled, so scale 3 gives 150 px; x centres the marker on the
        // coordinate and y puts its bottom edge there, so (500, 800) gives x 425 and y 650.
        val dpSize = (50 * scale).toInt()
        val view = pointsContainer.findViewById<PointImage>(elementId)
        view.layoutParams = RelativeLayout.LayoutParams(dpSize, dpSize)
        view.x = (coordinates.first - (dpSize / 2)).toFloat()
        view.y = (coordinates.second - dpSize).toFloat()
        view.visibility = VISIBLE
    }

    override fun drawRadarPoint(
        canvas: Canvas,
        radarpointCoordinate: Pair<Float, Float>,
        isInFrontOfCamera: Boolean
    ) {
        val paint = Paint()
        // Green marks points in front of the camera and blue marks points behind it.
        paint.color = when (isInFrontOfCamera) {
            true -> Color.GREEN
            false -> Color.BLUE
        }

        // The radius is a fixed 4 px and is not scaled by density.
        canvas.drawCircle(
            radarpointCoordinate.first,
            radarpointCoordinate.second,
            4F,
            paint
        )
    }

    /**
     * The info layer passed in at initialization has to be a PointInfoView for this cast.
     */
    override fun showInfo(point: Point) {
        (infoLayer as PointInfoView).fillPropertyInfo(point.pointData)
    }

    override fun markPointAsSelected(elementId: Int) {
        pointsContainer.findViewById<PointImage>(elementId)
            .setSelectedImage()
    }

    override fun markPointAsUnselected(elementId: Int) {
        pointsContainer.findViewById<PointImage>(elementId)
            .setUnselectedImage()
    }

    override fun showAugmentedReality() {
        // The points layer and the map are shown one at a time, and the help text changes with
        // them.
        pointsContainer.visibility = VISIBLE
        augmentedRealityMap.visibility = GONE
        viewHelp.text = context.getString(R.string.RAHeaderInfoRA)
    }

    override fun showAugmentedRealityMap() {
        augmentedRealityMap.visibility = VISIBLE
        pointsContainer.visibility = GONE
        viewHelp.text = context.getString(R.string.RAHeaderInfoMap)
    }

    override fun initializeMap(deviceLocation: Location, pointsCollection: List<Point>) {
        augmentedRealityMap.initializeMap(deviceLocation, pointsCollection)
    }

    override fun moveMapOrientation(deviceLocation: Location, degreesOrientation: Int) {
        // Each heading update passes the device location and degrees through to the map camera.
        augmentedRealityMap.updateMapCameraPosition(deviceLocation, degreesOrientation)
    }

    companion object
}
