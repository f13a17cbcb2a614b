/*
 * Lets the user pick a point on a map, or a searched place, and returns it as the activity's
 * result. The camera target drives the flow: when the camera stops, the marker and bubble drop
 * back, the presenter geocodes the target and answers through showLocationInfo, and the
 * autocomplete adapter gets a box around that point. In portrait, a bottom sheet holds the search
 * field and its result list. Typed text is fed to the adapter after a delay, and a tapped
 * prediction is fetched from the Places client and moves the camera. The send button passes the
 * current name, address and camera target to the presenter; sendLocation or sendLocationError then
 * finishes the screen or shows a snackbar.
 */
package com.oblera.domain.messaging.ui.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.oblera.domain.messaging.model.LocationAddress
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.view.KeyboardAwareConstraintLayout
import com.oblera.domain.messaging.ui.presenters.LocationPresenter
import com.oblera.domain.messaging.ui.utils.convertDpToPixels
import com.oblera.domain.messaging.ui.utils.hideKeyboard
import com.oblera.domain.messaging.ui.utils.isNightMode
import com.oblera.domain.messaging.ui.utils.isPortrait
import com.oblera.domain.messaging.ui.utils.showKeyboard
import com.oblera.domain.messaging.utils.isNotNull
import timber.log.Timber

/**
 * Acts as the presenter's Ui, the map-ready callback and the autocomplete adapter's click
 * listener, so results from all three come back into the methods below.
 */
class LocationActivity : AppCompatActivity(), LocationPresenter.Ui, OnMapReadyCallback, LocationAutocompleteAdapter.OnLocationAutocompleteItemClick {

    private val rootView by lazy { findViewById<KeyboardAwareConstraintLayout>(R.id.mc_root_view_location) }
    private val autocompleteLayoutContent by lazy { findViewById<LinearLayout>(R.id.mc_autocomplete_layout_content) }
    private val autocompleteEditText by lazy { findViewById<EditText>(R.id.mc_autocomplete_edit_text) }
    private val autocompleteRecyclerView by lazy { findViewById<RecyclerView>(R.id.mc_autocomplete_recycler_view) }
    private val markerBubbleTitle by lazy { findViewById<TextView>(R.id.mc_location_marker_title) }
    private val linearLayoutBubble by lazy { findViewById<LinearLayout>(R.id.mc_linear_layout_bubble) }
    private val mapCustomMarker by lazy { findViewById<ImageView>(R.id.mc_location_marker) }
    /**
     * May be null; initServices then skips Places setup and leaves placesClient unassigned.
     */
    private val placesApiKey = MessagingUI.objectLocator.providePlacesApiKey()
    /**
     * The presenter gets this activity as its Ui, so its geocoding and send results return through
     * the presenter interface methods below.
     */
    private val locationPresenter = MessagingUI.objectLocator.provideLocationPresenter(this)
    private val getLocationAutocompletePredictions = MessagingUI.objectLocator.provideGetLocationAutocompletePredictions()
    /**
     * Minimum text length before a search is scheduled in onTextChanged.
     */
    private val locationAutocompleteNumberOfLetters = MessagingUI.objectLocator.provideLocationAutocompleteNumberOfLetters()
    /**
     * Delay before a scheduled search runs.
     */
    private val locationAutocompleteDelayTimeBetweenLettersInMilliseconds = MessagingUI.objectLocator.provideLocationAutocompleteDelayTimeBetweenLettersInMilliseconds()
    /**
     * Built with no looper argument during construction, so delayed searches run on the main
     * thread.
     */
    private val handler = android.os.Handler()
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Assigned only in portrait, so uses elsewhere check the orientation or isInitialized first.
     */
    private lateinit var autocompleteAdapter: LocationAutocompleteAdapter
    private lateinit var placesClient: PlacesClient
    private lateinit var geocoder: Geocoder
    /**
     * Stays null in landscape; every use is null-safe, so sheet actions do nothing there.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Set by getDeviceLocation and cleared when permission is missing or the lookup fails; the
     * my-location row only moves the camera when this is set.
     */
    private var lastKnownLocation: Location? = null
    private var googleMap: GoogleMap? = null
    /**
     * Camera target at the last idle event; geocoding and the autocomplete bounds both read it.
     */
    private var currentLatLngPosition: LatLng? = null
    private var mapView: View? = null
    /**
     * Sent with the location; replaced on each geocoding result and cleared on a geocoding error.
     */
    private var name: String? = null
    private var address: String? = null
    /**
     * Holds a chosen place's name until the next showLocationInfo, which shows it once in place of
     * the geocoded short address.
     */
    private var placeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mc_location_activity)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Must run before initServices, because initServices hands the Places client to the
        // adapter that initUiComponentsForPortrait creates.
        initUiComponents()
        initKeyBoardListener()
        initServices()
    }

    private fun initUiComponents() {
        val closeView = findViewById<ImageView>(R.id.mc_location_close)
        val sendButton = findViewById<Button>(R.id.mc_send_location_button)

        initUiComponentsForPortrait()

        closeView.setOnClickListener {
            finish()
        }

        // Sends the map's camera target, not the device location; before the map is ready the tap
        // does nothing.
        sendButton.setOnClickListener {
            googleMap?.run {
                locationPresenter.createLocation(name, address, cameraPosition.target)
            }
        }

        (supportFragmentManager.findFragmentById(R.id.mc_location_map_fragment) as SupportMapFragment).run {
            // Kept so setLocationButtonPosition can search the map's view tree once the map is
            // ready.
            mapView = view
            getMapAsync(this@LocationActivity)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUiComponentsForPortrait() {
        // The bottom sheet, the search field and the my-location row are only set up in portrait.
        if (isPortrait(this)) {
            bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.mc_container_bottom_sheet))
            autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    AppCompatResources.getDrawable(this, R.drawable.ic_close_grey_24dp), null)
            // Tapping the icon at the right end of the field clears the text
            autocompleteEditText.setOnTouchListener { _, event ->
                val drawableRight = 2
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                // trailing icon. With right = 1000 and an icon 48 wide, a release at rawX 952 or
                // more counts as a tap on the icon.
                if (event?.action == MotionEvent.ACTION_UP) {
                    if (autocompleteEditText?.compoundDrawables?.get(drawableRight)?.isNotNull() == true
                            && event.rawX >= autocompleteEditText.right - autocompleteEditText.compoundDrawables[drawableRight].bounds.width()) {
                        autocompleteEditText.setText("")
                        autocompleteEditText.isFocusableInTouchMode = true
                        autocompleteEditText.requestFocus()
                        showKeyboard(this, autocompleteRecyclerView)
                        // Consuming the event stops the tap from also placing the cursor.
                        return@setOnTouchListener true
                    }
                }
                // Any other touch falls through to normal handling.
                false
            }

            val myLocationLinearLayout = findViewById<LinearLayout>(R.id.mc_use_my_current_location)

            // Removes itself on its first layout pass; see onGlobalLayoutListener.
            autocompleteLayoutContent.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            // Hides the keyboard whenever the sheet settles collapsed; slides are ignored.
            bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        hideKeyboard(this@LocationActivity)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })

            // The activity is the adapter's click listener; the Places client is added later in
            // initServices.
            autocompleteAdapter = LocationAutocompleteAdapter(null, this, getLocationAutocompletePredictions)
            autocompleteEditText.addTextChangedListener(textChangedListener)

            myLocationLinearLayout.setOnClickListener {
                // Without permission this asks for it with request code 303, which
                // onRequestPermissionsResult matches before loading the location.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 303)
                    updateLocationUI()
                    getDeviceLocation()
                }
                // Zooms to level 15 on the last known location and collapses the sheet; nothing
                // moves while no location is known yet.
                googleMap?.run {
                    lastKnownLocation?.run {
                        animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15F))
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                }
            }
        }
    }

    private fun initKeyBoardListener() {
        // Ties the sheet to the keyboard: expanded while it shows, collapsed when it hides. In
        // landscape the sheet is null and this does nothing.
        rootView.setListener { visible: Boolean ->
            bottomSheetBehavior?.run {
                if (!visible) {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    @Synchronized private fun initServices() {
        // The geocoder is later passed to the presenter for each address lookup.
        geocoder = Geocoder(this)

        if (placesApiKey != null) {
            Places.initialize(applicationContext, placesApiKey)
            placesClient = Places.createClient(this)
            if (isPortrait(this)) {
                // Relies on the adapter already existing, which only holds in portrait.
                autocompleteAdapter.setPlacesClient(placesClient)
            }
        }
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Needs mapView, which initUiComponents stored before asking for the map.
        setLocationButtonPosition()
        if (isPortrait(this)) {
            // The adapter is attached only once the map exists.
            autocompleteRecyclerView.adapter = autocompleteAdapter
        }
        googleMap?.run {
            uiSettings.isCompassEnabled = false
            setMapStyle(MapStyleOptions.loadRawResourceStyle(this@LocationActivity,
                    if (isNightMode(this@LocationActivity))
                        MessagingUI.objectLocator.provideGoogleMapsDarkStyleJsonReference()
                    else MessagingUI.objectLocator.provideGoogleMapsLightStyleJsonReference()))

            // Camera movement lifts the marker and hides the bubble. When it stops, they drop
            // back, the target is geocoded and the search bounds move to it.
            setOnCameraMoveStartedListener {
                markerAndBubbleAnimationUp()
            }
            setOnCameraIdleListener {
                markerAndBubbleAnimationDown()
                showLocationInfoInBubble()
                updateAutocompleteLatLngBounds()
            }
        }
        // Applies the permission state and starts the first device-location lookup.
        updateLocationUI()
        getDeviceLocation()
    }

    private fun updateLocationUI() {
        googleMap?.run {
            if (ContextCompat.checkSelfPermission(this@LocationActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                isMyLocationEnabled = true
                // The map's own my-location button is shown only in landscape; portrait uses the
                // sheet's row instead.
                uiSettings.isMyLocationButtonEnabled = !isPortrait(this@LocationActivity)
            } else {
                isMyLocationEnabled = false
                // Without permission the stored location is dropped, so the my-location row won't
                // move the camera.
                lastKnownLocation = null
            }
        }
    }

    private fun getDeviceLocation() {
        googleMap?.run {
            try {
                if (ContextCompat.checkSelfPermission(this@LocationActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Fetches the cached last location asynchronously. The listener is bound to
                    // this activity, so it is dropped when the activity stops.
                    val locationResult = mFusedLocationProviderClient.lastLocation
                    locationResult.addOnCompleteListener(this@LocationActivity) { task ->
                        if (task.isSuccessful && task.result.isNotNull()) {
                            lastKnownLocation = task.result
                            // Top padding of 100 dp tells the map that strip is covered, which
                            // shifts the camera's center point down.
                            setPadding(0, convertDpToPixels(this@LocationActivity, 100F), 0, 0)
                            lastKnownLocation?.run { animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15F)) }
                        } else {
                            // A failed task or an empty result turns the blue dot off and clears
                            // the stored location.
                            isMyLocationEnabled = false
                            lastKnownLocation = null
                        }
                    }
                }
            } catch (ex: SecurityException) {
                // Permission can be revoked between the check and the call; the same reset is
                // applied and the error is logged.
                isMyLocationEnabled = false
                lastKnownLocation = null
                Timber.tag("MESSAGING_TAG").e(ex, "getDeviceLocation()")
            }
        }
    }

    // Moves the map's own my-location button to the bottom of its parent
    private fun setLocationButtonPosition() {
        // Proceeds only when the map view contains a view with the first parsed id. The button is
        // then looked up by the second id under that view's parent.
        if (mapView != null && mapView?.findViewById<View?>(Integer.parseInt("1"))?.isNotNull() == true) {
            val locationButton = (mapView?.findViewById<View>(Integer.parseInt("1"))?.parent as View)
                    .findViewById<View>(Integer.parseInt("2"))
            // The cast assumes the button sits in a RelativeLayout.
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            // Margins are in pixels: 30 from the right and 30 from the bottom.
            rlp.setMargins(0, 0, 30, 30)
        }
    }

    private fun markerAndBubbleAnimationUp() {
        // Lifts the bubble and the marker 100 px over 200 ms while the bubble fades out.
        linearLayoutBubble.animate().translationY(-100F).setDuration(200L).startDelay = 0L
        linearLayoutBubble.animate().alpha(0F)
        mapCustomMarker.animate().translationY(-100F).setDuration(200L)
    }

    private fun markerAndBubbleAnimationDown() {
        // Resets the bubble to fully transparent so the fade-in always starts from zero.
        linearLayoutBubble.visibility = View.VISIBLE
        linearLayoutBubble.alpha = 0F
        // The bubble's drop and fade start 200 ms late, after the marker's 200 ms drop has
        // finished.
        linearLayoutBubble.animate().translationY(0F).setDuration(200L).startDelay = 200L
        linearLayoutBubble.animate().alpha(1F)
        mapCustomMarker.animate().translationY(0F).setDuration(200L)
    }

    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        @Suppress("DEPRECATION")
        override fun onGlobalLayout() {
            // Runs once. It sets the peek height to the measured search content, so the collapsed
            // sheet shows just that row.
            autocompleteLayoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            bottomSheetBehavior?.peekHeight = autocompleteLayoutContent.measuredHeight
        }
    }
    private val textChangedListener = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Only changes made while the field has focus schedule a search. With a threshold of
            // 3, "ab" schedules nothing and "abc" schedules a filter call after the delay.
            if (autocompleteEditText.hasFocus()) {
                if (charSequence.length >= locationAutocompleteNumberOfLetters) {
                    handler.removeMessages(0)
                    // The adapter's filter runs the query and fills the result list.
                    handler.postDelayed({ autocompleteAdapter.getFilter().filter(charSequence.toString()) }, locationAutocompleteDelayTimeBetweenLettersInMilliseconds)
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {
            if (autocompleteEditText.hasFocus()) {
                // The clear icon is shown only while the field holds text; the leading search icon
                // always stays.
                val closeIcon = if (autocompleteEditText.text.toString().isEmpty()) 0 else R.drawable.ic_close_grey_24dp
                autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mc_search_autocomplete_icon_selector, 0, closeIcon, 0)
            }
        }
    }

    private fun updateLocationPosition(place: Place) {
        // The name is kept for the next geocoding result. The address is overwritten there by the
        // geocoded one.
        placeName = place.name
        address = place.address
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // When this animation ends, the camera-idle listener geocodes the new target.
        googleMap?.run { animateCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, 15F)) }
        autocompleteEditText.setText(placeName)
    }

    private fun showLocationInfoInBubble() {
        googleMap?.run {
            // Records the idle target before geocoding, so error handling and the bounds update
            // see the same point.
            currentLatLngPosition = cameraPosition.target
            getGeocoderAddress()
        }
    }

    private fun updateAutocompleteLatLngBounds() {
        if (currentLatLngPosition != null && isPortrait(this)) {
            if (::autocompleteAdapter.isInitialized) {
                // A box reaching 1 degree each way from the camera target.
                autocompleteAdapter.setLatLngBounds(latLngBoundsForCurrentLocation(currentLatLngPosition!!, 1.0))
            }
        }
    }

    private fun latLngBoundsForCurrentLocation(currentPosition: LatLng, radiusDegrees: Double): LatLngBounds {
        // For (10.0, 20.0) and a radius of 1.0, the corners are (11.0, 21.0) and (9.0, 19.0).
        // Values are not clamped at the poles or the date line.
        val northEast = LatLng(currentPosition.latitude + radiusDegrees, currentPosition.longitude + radiusDegrees)
        val southWest = LatLng(currentPosition.latitude - radiusDegrees, currentPosition.longitude - radiusDegrees)
        return LatLngBounds.builder().include(northEast).include(southWest).build()
    }

    private fun getGeocoderAddress() {
        currentLatLngPosition?.run {
            // Skips the exact point 0,0; any other point is passed to the presenter.
            if (latitude != 0.0 || longitude != 0.0)
                locationPresenter.formatAndShowAddress(geocoder, latitude, longitude)
        }
    }

    /*_______ PRESENTER INTERFACE METHODS _______*/

    override fun showLocationInfo(locationAddress: LocationAddress) {
        name = locationAddress.shortAddress
        address = locationAddress.formattedAddress
        // A place name from a prediction wins once, then is cleared, so later camera moves show
        // geocoded names again.
        placeName?.run {
            name = placeName
            placeName = null
        }
        markerBubbleTitle.text = name

        if (isPortrait(this)) {
            // In portrait the search field mirrors the bubble text.
            autocompleteEditText.setText(name)
        }
    }

    override fun showLocationInfoError(throwable: Throwable) {
        Timber.tag("MESSAGING_TAG").e(throwable, "showLocationInfoError() ")
        // Falls back to showing coordinates in the bubble. Name and address are cleared, so a send
        // after this passes nulls.
        currentLatLngPosition?.run { markerBubbleTitle.text = getString(R.string.mc_location_coordinates, latitude, longitude) }
        name = null
        address = null
    }

    override fun sendLocation(location: com.oblera.domain.messaging.ui.location.model.Location) {
        val myIntent = Intent()
        val bundle = Bundle()
        // The caller reads the result under the key "LOCATION_DATA" with RESULT_OK.
        bundle.putParcelable("LOCATION_DATA", location)
        myIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, myIntent)
        finish()
    }

    override fun sendLocationError() {
        // The screen stays open so the user can try again.
        Snackbar.make(rootView, R.string.mc_location_send_location_error, Snackbar.LENGTH_LONG).show()
    }

    /*_____ AUTOCOMPLETE ADAPTER INTERFACE METHOD _____*/

    override fun showLocationAutocompleteItemInMap(autocompletePrediction: AutocompletePrediction, sessionToken: AutocompleteSessionToken?) {
        // Only address, name and coordinates are requested, and the adapter's session token is
        // passed along.
        val placeFields = listOf(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.builder(autocompletePrediction.placeId, placeFields).setSessionToken(sessionToken).build()
        placesClient.fetchPlace(request)
                .addOnSuccessListener { response: FetchPlaceResponse ->
                    updateLocationPosition(response.place)
                }.addOnFailureListener { exception: Exception ->
                    if (exception is ApiException) {
                        Timber.tag("MESSAGING_TAG").e(exception, "Place not found")
                    }
                }
        // The sheet collapses at once, before the fetch completes.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 303 matches the request sent from the my-location row; the location is loaded only if
        // the first result is a grant.
        if (requestCode == 303 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateLocationUI()
            getDeviceLocation()
        }
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet. Otherwise, or in landscape where there is no
        // sheet, the default back behaviour runs.
        bottomSheetBehavior?.run {
            if (state == BottomSheetBehavior.STATE_EXPANDED) state = BottomSheetBehavior.STATE_COLLAPSED
            else super.onBackPressed()
        } ?: super.onBackPressed()
    }
}
