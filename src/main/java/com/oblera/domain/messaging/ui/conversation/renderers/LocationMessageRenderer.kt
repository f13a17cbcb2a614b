/*
 * Shows a message that carries a location as an embedded map with a marker, a title line and a
 * direction text, and starts an intent when the content is tapped. The map view is created and
 * asked for its map asynchronously in the constructor, so render and onMapReady can arrive in
 * either order. Each of them feeds the stored message to LocationMessagePresenter, which answers
 * through the Ui methods here to set the title, direction and camera. The public lifecycle methods
 * pass through to the map view and log any RuntimeException instead of throwing it.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.location.LocationMessageClickListener
import com.oblera.domain.messaging.ui.presenters.LocationMessagePresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.utils.BitmapExtractor
import com.oblera.domain.messaging.ui.utils.context
import com.oblera.domain.messaging.ui.utils.isNightMode
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.views.RoundedMapView
import com.oblera.domain.messaging.usecases.GetPreviousMessages

import timber.log.Timber

/**
 * Renders a [Message] to a [RecyclerView.ViewHolder]
 */
class LocationMessageRenderer(
      rootView: View,
      mapViewBundle: Bundle?,
      glideRequestManager: RequestManager,
      messagingImageResourceProvider: MessagingImageResourceProvider,
      private val bitmapExtractor: BitmapExtractor,
      messagePresenterFactory: MessagePresenterFactory,
      rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
      previousMessages: GetPreviousMessages,
      objectLocator: MessagingUIObjectLocator = MessagingUI.objectLocator
) : AbstractMessageRenderer<Message>(
      rootView,
      R.drawable.mc_conversation_message_bubble_in_with_image,
      R.drawable.mc_conversation_message_bubble_in_with_image,
      R.drawable.mc_conversation_message_bubble_out_with_image,
      R.drawable.mc_conversation_message_bubble_out_with_image,
      glideRequestManager,
      messagingImageResourceProvider),
        OnMapReadyCallback, LocationMessagePresenter.Ui, LocationMessageClickListener.IntentOpener {

    /**
     * moveCameraToPosition sets this to VISIBLE once a marker is placed, and nothing in this class
     * hides it again.
     */
    private val mapView: RoundedMapView = rootView.findViewById(R.id.mc_message_map_view)
    private val titleTextView: TextView = rootView.findViewById(R.id.mc_location_message_title)
    private val messageContainer: LinearLayout = rootView.findViewById(R.id.mc_location_message_container)
    /**
     * Null until onMapReady runs; moveCameraToPosition returns without doing anything while it is
     * null.
     */
    private var googleMap: GoogleMap? = null
    private var placeMarker: Marker? = null
    /**
     * Last message passed to render; onMapReady and showMessage re-run the location presenter with
     * it, and do nothing while it is still null.
     */
    private var message: Message? = null
    private val locationMessagePresenter: LocationMessagePresenter

    init {
        // If onCreate throws, getMapAsync is skipped, so onMapReady is never requested; the error
        // is only logged, and the renderer is still bound and given its presenters.
        try {
            mapView.onCreate(mapViewBundle)
            mapView.getMapAsync(this)
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e)
        }
        rendererLifeCycleBinder.bindToLifeCycle(this)
        // The click listener is built from the locator's validator, LatLng utility and URI
        // provider, with this renderer as its IntentOpener, so any intent it produces is started
        // through openIntent.
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
              this,
              MESSAGE_WITH_LOCATION_PRESENTER_CREATOR(
                    LocationMessageClickListener(
                          objectLocator.provideLocationMessageValidator(),
                          objectLocator.provideLatLngUtil(),
                          objectLocator.provideUriProviderWrapper(),
                          this)
              ),
              previousMessages
        )

        // A second, location-specific presenter drives the title, direction and map through the Ui
        // callbacks, and it gets its own LatLng utility from the locator.
        locationMessagePresenter = LocationMessagePresenter(objectLocator.provideLatLngUtil(), this)
    }

    override fun showErrorView() {}

    override fun hideErrorView() {}

    override fun decorateViewContent(): LinearLayout = messageContainer

    /**
     * The style resource comes from the global MessagingUI.objectLocator, not from the
     * objectLocator passed to the constructor; in night mode the dark style reference is used,
     * otherwise the light one. If render already ran, the presenter is told now, because an
     * earlier moveCameraToPosition call returned early while googleMap was null.
     */
    override fun onMapReady(googleMapProvided: GoogleMap) {
        googleMap = googleMapProvided
        googleMapProvided?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context(), if (isNightMode(context())) {
            MessagingUI.objectLocator.provideGoogleMapsDarkStyleJsonReference()
        } else {
            MessagingUI.objectLocator.provideGoogleMapsLightStyleJsonReference()
        }))
        message?.let { locationMessagePresenter.onMapReady(it) }
        googleMapProvided.uiSettings.isZoomControlsEnabled = true
    }

    override fun moveCameraToPosition(title: String?, latLng: LatLng) {
        val googleMapLocal = googleMap ?: return
        // clear() removes every marker on the map, and the stored placeMarker is removed as well
        // before a fresh one is added, so a reused renderer shows only the current message's
        // marker.
        googleMapLocal.clear()

        placeMarker?.remove()
        val markerOptions = MarkerOptions().position(latLng).title(title)
        // If the vector drawable cannot be turned into a bitmap, the marker keeps the default map
        // icon.
        bitmapExtractor.getBitmapFromVectorDrawable(context(), R.drawable.ic_location_marker)
              ?.let { bitmap -> markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)) }
        placeMarker = googleMapLocal.addMarker(markerOptions)

        // Centres the camera on the point at zoom level 16, without animation.
        googleMapLocal.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        mapView.visibility = View.VISIBLE
    }

    override fun showLocationName(name: String?) {
        titleTextView.text = name
    }

    override fun showLocationDirection(direction: String?) {
        messageContent.text = direction
    }

    /**
     * Runs on every bind: the message is stored first so a later onMapReady can use it, the click
     * listener is set again, and both presenters render the same message.
     */
    override fun render(message: Message, adapterPosition: Int) {
        super.render(message, adapterPosition)
        this.message = message

        bindViewListeners()

        // bind view to presenter
        this.message?.let {
            messagePresenter.render(it)
            locationMessagePresenter.render(it)
        }
    }

    private fun bindViewListeners() {
        messageContent.setOnClickListener { messagePresenter.onContentClick() }
    }

    /**
     * The text argument is ignored; the location presenter instead re-renders the stored message,
     * setting title, direction and map again, and before the first render this does nothing.
     */
    override fun showMessage(text: String) {
        message?.let {
            locationMessagePresenter.render(it)
        }
    }

    /**
     * Each lifecycle method below forwards to the matching MapView call and logs a
     * RuntimeException together with the method name rather than rethrowing it.
     */
    fun onResume() {
        try {
            mapView.onResume()
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e, "onResume()")
        }
    }

    fun onPause() {
        try {
            mapView.onPause()
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e, "onPause()")
        }
    }

    fun onDestroy() {
        try {
            mapView.onDestroy()
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e, "onDestroy()")
        }
    }

    fun onLowMemory() {
        try {
            mapView.onLowMemory()
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e, "onLowMemory()")
        }
    }

    fun onStop() {
        try {
            mapView.onStop()
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e, "onStop()")
        }
    }

    /**
     * Writes the map view's state into the given bundle, the same kind of bundle the constructor
     * hands to onCreate as mapViewBundle.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        try {
            mapView.onSaveInstanceState(bundle)
         } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e, "onSaveInstanceState(...)")
         }
    }

    /**
     * Starts the intent from the renderer's view context; LocationMessageClickListener reaches
     * this because the renderer is its IntentOpener.
     */
    override fun openIntent(intent: Intent) {
        context().startActivity(intent)
    }
}
