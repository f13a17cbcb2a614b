/*
 * Lets the user pick a point on a Google map and hands it back to the calling activity as a
 * result. onCreate inflates the layout, sets up the search field and bottom sheet (portrait only)
 * and asks for the map. onMapReady then styles the map, hooks up the camera listeners and buttons,
 * starts collecting LocationViewModel state and events, and tries to centre on the device's last
 * known location. Camera movement lifts the fixed centre marker and its bubble; when the camera
 * stops, the centre target is stored and sent to the view model, whose events fill the bubble,
 * move the camera or finish with the chosen location. In landscape, bottomSheetBehavior stays null
 * and autocompleteAdapter stays uninitialised.
 */
package com.fenlelia.messaging.core.location.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.fenlelia.messaging.core.common.ui.utils.convertDpToPixels
import com.fenlelia.messaging.core.common.ui.utils.hideKeyboard
import com.fenlelia.messaging.core.common.ui.utils.isNightMode
import com.fenlelia.messaging.core.common.ui.utils.isPortrait
import com.fenlelia.messaging.core.common.ui.utils.showKeyboard
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to results
 * carrying this value.
 */
const val LOCATION_REQUEST_CODE = 303
/**
 * Zoom used by every camera jump in this class: last known location, the current-location row and
 * autocomplete picks.
 */
const val CAMERA_ZOOM_LEVEL = 15
/**
 * Delay in milliseconds before the bubble drops back. It matches the marker's 200 ms drop, so the
 * bubble starts moving only as the marker lands.
 */
const val BUBBLE_ANIMATION_DOWN_DELAY = 200
/**
 * Index into compoundDrawables, whose array order is left, top, right, bottom, so 2 picks the
 * trailing clear icon.
 */
const val DRAWABLE_RIGHT = 2
/**
 * Raw pixel margins given to setMargins for the map's own location button.
 */
const val CURRENT_LOCATION_BUTTON_MARGIN = 30
const val CURRENT_LOCATION_TOP_MARGIN_IN_DP = 100
/**
 * Not read anywhere in this class.
 */
const val LOCATION_RADIUS_DEGREES = 1.0
const val ANIMATION_DURATION_IN_MILLISECONDS = 200
/**
 * Pixels passed to translationY; the negative value moves the marker and bubble upward while the
 * camera moves.
 */
const val ANIMATION_Y_TRANSLATION = -100

@Suppress("TooManyFunctions", "NotImplementedDeclaration")
internal class LocationActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Camera centre recorded on each camera idle. It biases autocomplete searches and supplies the
     * coordinate fallback text in the bubble.
     */
    private var currentLatLngPosition: LatLng? = null
    /**
     * Set only by a successful lastLocation lookup and cleared whenever permission is missing or
     * the lookup fails, so the current-location row never jumps to an old fix.
     */
    private var lastKnownLocation: Location? = null
    /**
     * Kept so onRequestPermissionsResult can reach the map; it stays null until onMapReady.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Assigned only in portrait, so every use goes through ?. and does nothing in landscape.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Created only in portrait. collectViewModel checks isInitialized and onMapReady attaches it
     * only in portrait, so landscape never reads it.
     */
    private lateinit var autocompleteAdapter: LocationAutocompleteAdapter
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient

    private val rootView by lazy { findViewById<KeyboardAwareConstraintLayout>(R.id.mc_root_view_location) }
    private val autocompleteLayoutContent by lazy { findViewById<LinearLayout>(R.id.mc_autocomplete_layout_content) }
    private val autocompleteEditText by lazy { findViewById<EditText>(R.id.mc_autocomplete_edit_text) }
    private val autocompleteRecyclerView by lazy { findViewById<RecyclerView>(R.id.mc_autocomplete_recycler_view) }
    private val markerBubbleTitle by lazy { findViewById<TextView>(R.id.mc_location_marker_title) }
    private val linearLayoutBubble by lazy { findViewById<LinearLayout>(R.id.mc_linear_layout_bubble) }
    private val mapCustomMarker by lazy { findViewById<ImageView>(R.id.mc_location_marker) }

    private val viewModel by viewModels<LocationViewModel> {
        MessagingUI.objectLocator.provideLocationViewModel()
    }

    /**
     * Minimum input length before a search is sent; with a value of 3, typing "Ro" sends nothing
     * and "Rom" sends a query.
     */
    private val locationAutocompleteNumberOfLetters: Int =
        MessagingUI.objectLocator.provideLocationAutocompleteNumberOfLetters()

    /**
     * Builds the portrait-only search UI: a clearable search field inside a bottom sheet whose
     * collapsed height is the search row. The sheet hides the keyboard when it collapses, and
     * picked or typed input is passed to the view model. Does nothing in landscape.
     */
    @SuppressLint("ClickableViewAccessibility")

    private fun initUiComponentsForPortrait() {
        if (isPortrait()) {
            // init bottomSheetBehavior
            bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.mc_container_bottom_sheet))

            autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(this, R.drawable.ic_close_grey_24dp),
                null
            )
            // Treats a touch-up on the trailing icon as a clear. For example, with right at 1000
            // and a 48 px icon, any rawX of 952 or more empties the field and reopens the
            // keyboard. Returning true consumes that touch; other touches fall through to the
            // normal EditText handling.
            autocompleteEditText.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP &&
                    autocompleteEditText.compoundDrawables[DRAWABLE_RIGHT].isNotNull()
                ) {
                    if (event.rawX >= (
                        autocompleteEditText.right -
                            autocompleteEditText.compoundDrawables[DRAWABLE_RIGHT]!!.bounds.width()
                        )
                    ) {
                        autocompleteEditText.setText("")
                        autocompleteEditText.isFocusableInTouchMode = true
                        autocompleteEditText.requestFocus()
                        showKeyboard(autocompleteRecyclerView)
                        return@setOnTouchListener true
                    }
                }
                false
            }
            // The peek height needs the measured height of the search row. If the row is already
            // laid out it is read now; otherwise a one-shot listener reads it on the first layout
            // pass and then removes itself, so later relayouts do not reset it.
            if (ViewCompat.isLaidOut(autocompleteLayoutContent) && !autocompleteLayoutContent.isLayoutRequested) {
                bottomSheetBehavior?.peekHeight = autocompleteLayoutContent.measuredHeight
            } else {
                autocompleteLayoutContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        bottomSheetBehavior?.peekHeight = autocompleteLayoutContent.measuredHeight
                    }
                })
            }

            // Collapsing the sheet also dismisses the keyboard. Together with
            // initKeyBoardListener, this keeps the sheet state and the keyboard in step in both
            // directions.
            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        this@LocationActivity.hideKeyboard()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            // Choosing a suggestion asks the view model to resolve and show it. The reply comes
            // back later as an UpdatePlace event, and the sheet collapses right away.
            autocompleteAdapter = LocationAutocompleteAdapter(
                MessagingUI.objectLocator.provideCustomAdapterExecutor()
            ) { item ->
                viewModel.onShowLocationAutocompleteItemInMap(item)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            autocompleteEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The focus check stops text set by code while the field is unfocused, such as
                    // an address from showLocationAddress, from sending a new search.
                    if (autocompleteEditText.hasFocus()) {
                        val input = s?.toString() ?: ""
                        if (input.length >= locationAutocompleteNumberOfLetters) {
                            viewModel.onSearchInputChanged(input, currentLatLngPosition)
                        }
                    }
                }
            })
            // Shows the clear icon only while the focused field has text; an empty field keeps
            // just the search icon.
            autocompleteEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (autocompleteEditText.hasFocus()) {
                        autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.mc_search_autocomplete_icon_selector,
                            0,
                            if (autocompleteEditText.text.toString().isEmpty()) 0 else R.drawable.ic_close_grey_24dp,
                            0
                        )
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any lazy view property is touched, and initUiComponents
        // must create the adapter before onMapReady attaches it.
        setContentView(R.layout.mc_location_activity)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        initUiComponents()
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mc_location_map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
        initKeyBoardListener()
        // The location client must exist before getDeviceLocation reads it from the map callback.
        initServices()
    }

    /**
     * Starts two lifecycle-bound collectors. Autocomplete state goes to the adapter (portrait
     * only), and one-shot events are sent to the matching UI action using the ready map.
     */
    private fun collectViewModel(map: GoogleMap) {
        if (::autocompleteAdapter.isInitialized) {
            viewModel
                .state
                .flowWithLifecycle(lifecycle)
                .onEach { state ->
                    autocompleteAdapter.updateAutocompletePredictionList(state)
                }
                .launchIn(lifecycleScope)
        }

        viewModel
            .events
            .flowWithLifecycle(lifecycle)
            .onEach { event ->
                when (event) {
                    is LocationEvent.SendLocation -> sendLocation(event.location)
                    is LocationEvent.UpdatePlace -> updateLocationPosition(map, event.placeLatLng, event.placeName)
                    is LocationEvent.ShowLocationAddress -> showLocationAddress(event.locationAddress)
                    LocationEvent.LocationError -> showLocationError()
                    LocationEvent.LocationInfoError -> showLocationInfoError()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The address text replaces the bubble title. In portrait it also fills the search field,
     * which the focus check keeps from sending a new search while the field is unfocused.
     */
    private fun showLocationAddress(locationAddress: LocationAddress) {
        markerBubbleTitle.text = locationAddress.shortAddress
        if (isPortrait()) {
            autocompleteEditText.setText(locationAddress.shortAddress)
        }
    }

    /**
     * When address lookup fails, the bubble shows the raw coordinates of the camera centre,
     * formatted by the string resource. It does nothing if no centre has been recorded yet.
     */
    private fun showLocationInfoError() {
        currentLatLngPosition?.let {
            markerBubbleTitle.text = getString(
                R.string.mc_location_coordinates,
                it.latitude,
                it.longitude
            )
        }
    }

    private fun showLocationError() {
        Snackbar.make(rootView, R.string.mc_location_send_location_error, Snackbar.LENGTH_LONG).show()
    }

    private fun initUiComponents() {
        val closeImageView: ImageView = findViewById(R.id.mc_location_close)
        initUiComponentsForPortrait()
        closeImageView.setOnClickListener { finish() }
    }

    /**
     * Keyboard open expands the sheet and keyboard closed collapses it. In landscape
     * bottomSheetBehavior is null and the listener does nothing.
     */
    private fun initKeyBoardListener() {
        rootView.addListener { isOpen ->
            bottomSheetBehavior?.let {
                if (!isOpen) {
                    it.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    @Synchronized
    private fun initServices() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Moves the map's built-in location button before it is enabled by updateLocationUI below.
        setLocationButtonPosition()
        collectViewModel(map)

        // autocompleteAdapter exists only in portrait, so it is attached only there.
        if (isPortrait()) {
            autocompleteRecyclerView.adapter = autocompleteAdapter
        }

        map.uiSettings.isCompassEnabled = false

        // Set map style
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this,
                if (isNightMode()) {
                    MessagingUI.objectLocator.provideGoogleMapsDarkStyleJsonReference()
                } else {
                    MessagingUI.objectLocator.provideGoogleMapsLightStyleJsonReference()
                }
            )
        )

        // Camera [start] -> markerAndBubbleAnimationUp  -- [IDLE] -> markerAndBubbleAnimationDown
        map.setOnCameraMoveStartedListener { markerAndBubbleAnimationUp() }
        // When the camera stops, the marker and bubble drop back and the new centre is looked up,
        // so the bubble text always describes the point under the marker.
        map.setOnCameraIdleListener {
            markerAndBubbleAnimationDown()
            showLocationInfoInBubble(map)
        }

        findViewById<Button?>(R.id.mc_send_location_button)?.setOnClickListener {
            // Sends the camera target, which is the point under the fixed centre marker, not the
            // device location.
            viewModel.onSendLocation(map.cameraPosition.target)
        }

        // Without permission this asks for it; the result arrives later in
        // onRequestPermissionsResult. With a known fix, it animates to that fix and collapses the
        // sheet.
        findViewById<LinearLayout?>(R.id.mc_use_my_current_location)?.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_REQUEST_CODE
                )
                updateLocationUI(map)
                getDeviceLocation(map)
            }
            lastKnownLocation?.let {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            it.latitude,
                            it.longitude
                        ),
                        CAMERA_ZOOM_LEVEL.toFloat()
                    )
                )
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        updateLocationUI(map)
        getDeviceLocation(map)
    }

    /**
     * Re-runs the location setup once the user answers the dialog. If the map is not ready yet
     * nothing happens here, and onMapReady will run the same two calls.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_REQUEST_CODE) {
            googleMap?.let {
                updateLocationUI(it)
                getDeviceLocation(it)
            }
        }
    }

    /**
     * Enables the blue my-location layer only with fine-location permission. The map's own button
     * is shown only in landscape; portrait uses the current-location row instead. Without
     * permission the stored fix is dropped.
     */
    private fun updateLocationUI(map: GoogleMap) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = !isPortrait()
        } else {
            map.isMyLocationEnabled = false
            lastKnownLocation = null
        }
    }

    /**
     * Asks the fused provider for its last known fix and, if it has one, pads the map top and
     * animates to it. A failed or empty result, or a SecurityException, turns off the location
     * layer and clears the stored fix.
     */
    private fun getDeviceLocation(map: GoogleMap) {

        /*
         * Get the last known location of the device, which may be null.
         */
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The activity-scoped listener overload removes the callback when the activity
                // stops, so a late result does not reach a stopped screen.
                mFusedLocationProviderClient.lastLocation
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful && task.result.isNotNull()) {
                            // Set the map's camera position to the current location of the device.
                            lastKnownLocation = task.result
                            // Top padding shifts the map's visual centre and controls down by the
                            // converted dp amount, keeping them clear of the overlay at the top.
                            map.setPadding(0, convertDpToPixels(CURRENT_LOCATION_TOP_MARGIN_IN_DP.toFloat()), 0, 0)

                            if (lastKnownLocation.isNotNull()) {
                                map.animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            lastKnownLocation!!.latitude,
                                            lastKnownLocation!!.longitude
                                        ),
                                        CAMERA_ZOOM_LEVEL.toFloat()
                                    )
                                )
                            }
                        } else {
                            map.isMyLocationEnabled = false
                            lastKnownLocation = null
                        }
                    }
            }
        } catch (e: SecurityException) {
            map.isMyLocationEnabled = false
            lastKnownLocation = null
            Timber.tag("MESSAGING_TAG").e(e, "getDeviceLocation()")
        }
    }

    /**
     * Moves the map's built-in location button from its default top position to the bottom corner
     * by changing its RelativeLayout rules. It is skipped when the map view or the looked-up view
     * is not found.
     */
    private fun setLocationButtonPosition() {
        val mapView = (
            supportFragmentManager
                .findFragmentById(R.id.mc_location_map_fragment) as? SupportMapFragment
            )
            ?.view

        // The map's own location button is reached through the ids of its internal views
        if (mapView != null && mapView.findViewById<View?>("1".toInt()).isNotNull()) {
            val locationButton = (mapView.findViewById<View>("1".toInt()).parent as View)
                .findViewById<View>("2".toInt())

            val rlp: RelativeLayout.LayoutParams = locationButton.layoutParams as RelativeLayout.LayoutParams

            // position on right bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            rlp.setMargins(0, 0, CURRENT_LOCATION_BUTTON_MARGIN, CURRENT_LOCATION_BUTTON_MARGIN)
        }
    }

    /**
     * Camera start: the bubble rises 100 px and fades out over 200 ms while the marker rises by
     * the same amount.
     */
    private fun markerAndBubbleAnimationUp() {
        linearLayoutBubble.animate()
            .translationY(ANIMATION_Y_TRANSLATION.toFloat())
            .setDuration(ANIMATION_DURATION_IN_MILLISECONDS.toLong())
            .setStartDelay(0)
            .alpha(0.0f)
        mapCustomMarker.animate()
            .translationY(ANIMATION_Y_TRANSLATION.toFloat())
            .setDuration(ANIMATION_DURATION_IN_MILLISECONDS.toLong())
    }

    /**
     * Camera idle: the bubble is reset to visible but transparent, then after 200 ms it slides
     * back and fades in. The marker lands at 200 ms and the bubble finishes at 400 ms.
     */
    private fun markerAndBubbleAnimationDown() {
        linearLayoutBubble.visibility = View.VISIBLE
        linearLayoutBubble.alpha = 0.0f
        linearLayoutBubble.animate()
            .translationY(0f)
            .setDuration(ANIMATION_DURATION_IN_MILLISECONDS.toLong())
            .setStartDelay(BUBBLE_ANIMATION_DOWN_DELAY.toLong())
            .alpha(1.0f)
        mapCustomMarker.animate()
            .translationY(0f)
            .setDuration(ANIMATION_DURATION_IN_MILLISECONDS.toLong())
    }

    /**
     * Handles a resolved autocomplete pick: the sheet collapses, the camera animates there at zoom
     * 15, and the field shows the place name. The following camera idle then triggers a new bubble
     * lookup.
     */
    private fun updateLocationPosition(map: GoogleMap, placeLatLng: LatLng, placeName: String) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(placeLatLng, CAMERA_ZOOM_LEVEL.toFloat()))
        autocompleteEditText.setText(placeName)
    }

    private fun showLocationInfoInBubble(map: GoogleMap) {
        // Recorded before the check below, so a centre at exactly 0.0, 0.0 is still stored but no
        // lookup is requested for it.
        currentLatLngPosition = map.cameraPosition.target
        currentLatLngPosition?.let { item ->
            if (item.latitude == .0 && item.longitude == .0) return
            viewModel.onShowLocationInfoInBubble(item.latitude, item.longitude)
        }
    }

    /**
     * Returns the chosen location as a parcelable extra under "LOCATION_DATA" with RESULT_OK and
     * closes the screen.
     */
    private fun sendLocation(location: com.fenlelia.messaging.core.location.ui.model.Location) {
        val returnIntent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("LOCATION_DATA", location)
        returnIntent.putExtras(bundle)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * On each call it first collapses an expanded bottom sheet, then returns the platform
     * dispatcher unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        bottomSheetBehavior?.let {
            if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        return super.getOnBackInvokedDispatcher()
    }
}
