/*
 * Shows a location message as a chat bubble with an embedded map, a place title and a direction
 * line. Two presenters work together. A MessageWithTextPresenter from the factory handles the
 * bubble and clicks, sending taps to a LocationMessageClickListener that opens intents through
 * this renderer. A LocationMessagePresenter turns the message into camera, title and direction
 * calls. The map arrives asynchronously, so render stores the message and onMapReady replays it.
 * The host must forward its lifecycle events to the on* methods, which pass them on to the
 * MapView.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.BitmapExtractor
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.isNightMode
import com.fenlelia.messaging.core.common.ui.utils.views.RoundedMapView
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.LocationMessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithTextPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.location.ui.LocationMessageClickListener
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import timber.log.Timber

/**
 * For both incoming and outgoing bubbles, the with_image drawable fills both slots passed to the
 * base class.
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
):
    AbstractMessageRenderer<Message>(
        rootView,
        R.drawable.mc_conversation_message_bubble_in_with_image,
        R.drawable.mc_conversation_message_bubble_in_with_image,
        R.drawable.mc_conversation_message_bubble_out_with_image,
        R.drawable.mc_conversation_message_bubble_out_with_image,
        glideRequestManager,
        messagingImageResourceProvider
    ), OnMapReadyCallback, LocationMessagePresenter.Ui,
        LocationMessageClickListener.IntentOpener {

    private val mapView: RoundedMapView =
        rootView.findViewById(R.id.mc_message_map_view)
    private val titleTextView: TextView =
        rootView.findViewById(R.id.mc_location_message_title)
    private val messageContainer: LinearLayout =
        rootView.findViewById(R.id.mc_location_message_container)
    /**
     * Assigned once in init, after messagePresenter, and reused for every render.
     */
    private val locationMessagePresenter: LocationMessagePresenter

    /**
     * The last rendered message; onMapReady and showMessage read it and do nothing while it is
     * null.
     */
    private var message: Message? = null

    /**
     * Null until onMapReady runs; until then moveCameraToPosition does nothing.
     */
    private var googleMap: GoogleMap? = null
    private var placeMarker: Marker? = null

    /**
     * A RuntimeException from onCreate or getMapAsync is logged and construction continues,
     * leaving googleMap null, so camera calls are skipped.
     */
    init {
        try {
            mapView.onCreate(mapViewBundle)
            mapView.getMapAsync(this)
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e)
        }
        rendererLifeCycleBinder.bindToLifeCycle(this)

        // The creator puts a LocationMessageClickListener whose intentOpener is this renderer in
        // place of the default listener, so content taps end in openIntent.
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
            this,
            MESSAGE_WITH_LOCATION_PRESENTER_CREATOR.invoke(
                LocationMessageClickListener(
                    locationMessageValidator = objectLocator.provideLocationMessageValidator(),
                    latLngUtil = objectLocator.provideLatLngUtil(),
                    intentOpener = this
                )
            ),
            previousMessages = previousMessages
        )

        locationMessagePresenter = LocationMessagePresenter(
            latLngUtil = objectLocator.provideLatLngUtil(),
            ui = this
        )
    }

    override fun decorateViewContent(): LinearLayout {
        return messageContainer
    }

    /**
     * The style JSON comes from the global MessagingUI.objectLocator, and the dark or light style
     * is chosen by the context's night mode.
     */
    override fun onMapReady(googleMapProvided: GoogleMap) {
        this.googleMap = googleMapProvided
        googleMapProvided.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context(), if (context().isNightMode()) {
                    MessagingUI.objectLocator.provideGoogleMapsDarkStyleJsonReference()
                } else MessagingUI.objectLocator.provideGoogleMapsLightStyleJsonReference()
            )
        )
        // Replays the stored message if render has already run; otherwise nothing is positioned
        // here.
        message?.let { locationMessagePresenter.onMapReady(it) }
        googleMapProvided.uiSettings.isZoomControlsEnabled = true
    }

    /**
     * clear() removes everything drawn on the map and placeMarker?.remove() drops the stored
     * marker, so each call leaves one fresh marker.
     */
    override fun moveCameraToPosition(title: String?, latLng: LatLng) {
        googleMap?.apply {
            clear()
            placeMarker?.remove()
            val markerOptions = MarkerOptions()
                .position(latLng).title(title)
            // If the vector drawable cannot be turned into a bitmap (null result), the marker
            // keeps the default pin.
            bitmapExtractor.getBitmapFromVectorDrawable(
                context(),
                R.drawable.ic_location_marker
            )?.let {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(it)
                )
            }
            placeMarker = addMarker(markerOptions)
            // Centres on the point at ZOOM_LEVEL without animation; the map view is made visible
            // only after this, so a hidden map appears only once it is positioned.
            moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    ZOOM_LEVEL
                )
            )
            mapView.visibility = View.VISIBLE
        }
    }

    override fun showLocationName(name: String?) {
        titleTextView.text = name
    }

    override fun showLocationDirection(direction: String?) {
        // The direction goes into the base class's messageContent, the same view whose tap is
        // routed to messagePresenter.onContentClick.
        messageContent.text = direction
    }

    /**
     * The message is stored before either presenter sees it, so a map callback that arrives later
     * can replay it.
     */
    override fun render(message: Message, adapterPosition: Int) {
        super.render(message, adapterPosition)
        this.message = message
        // setOnClickListener replaces any earlier listener, so binding on every render does not
        // stack handlers.
        bindViewListeners()
        this.message?.let {
            messagePresenter.render(it)
            locationMessagePresenter.render(it)
        }
    }

    private fun bindViewListeners() {
        messageContent.setOnClickListener {
            messagePresenter.onContentClick()
        }
    }

    /**
     * The text presenter's request is redirected: the text argument is ignored and the location
     * presenter renders the stored message again.
     */
    override fun showMessage(text: String) {
        message?.let { locationMessagePresenter.render(it) }
    }

    /**
     * Each forwarder logs and swallows a RuntimeException from the MapView, so a failing map does
     * not propagate the error to the host.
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
     * Writes the map's state into the host's bundle; a renderer created later can receive such a
     * bundle as mapViewBundle.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        try {
            mapView.onSaveInstanceState(bundle)
        } catch (e: RuntimeException) {
            Timber.tag("MESSAGING_TAG").e(e, "onSaveInstanceState(...)")
        }
    }

    /**
     * Reached through the IntentOpener given to LocationMessageClickListener in init; starts the
     * activity from the view's context.
     */
    override fun openIntent(intent: Intent) {
        context().startActivity(intent)
    }

    override fun showErrorView() {
        // no op
    }

    override fun hideErrorView() {
        // no op
    }
}

/**
 * Camera zoom used by newLatLngZoom; at 16 the map shows a few streets around the pin.
 */
private const val ZOOM_LEVEL = 16.0f

/**
 * Curried factory: given the location click listener, it returns the seven-argument creator passed
 * to provideMessagePresenter.
 */
val MESSAGE_WITH_LOCATION_PRESENTER_CREATOR: (LocationMessageClickListener) -> (
    MessagePresenter.Ui,
    MessageClickListener,
    MessageStatusPrinter,
    MessagePresenterBinder,
    MessageSeenPresenterBinder,
    GetPreviousMessages,
    MessagingUIObjectLocator,
) -> MessagePresenter<Message, MessagePresenter.Ui> = { locationMessageClickListener: LocationMessageClickListener ->
    {
            // The ignored second parameter is the default click listener, and
            // locationMessageClickListener takes its place; the other dependencies come from the
            // locator passed in at call time.
            view: MessagePresenter.Ui,
            _: MessageClickListener,
            textPrinter: MessageStatusPrinter,
            messagePresenterBinder: MessagePresenterBinder,
            messageSeenPresenterBinder: MessageSeenPresenterBinder,
            getPreviousMessages: GetPreviousMessages,
            messagingUIObjectLocator: MessagingUIObjectLocator,
        ->
        MessageWithTextPresenter(
            coroutineContext = messagingUIObjectLocator.provideMainContext(),
            messageStatusPrinter = textPrinter,
            messagePresenterBinder = messagePresenterBinder,
            messageSeenPresenterBinder = messageSeenPresenterBinder,
            messageClickListener = locationMessageClickListener,
            deleteMessage = messagingUIObjectLocator.provideDeleteMessage(),
            isActiveDisplayMessageStatus = messagingUIObjectLocator.provideIsActiveDisplayMessageStatus(),
            clickHandler = messagingUIObjectLocator.provideMessageClickHandler(),
            partnerFromConversationId = messagingUIObjectLocator.provideGetPartnerFromConversationId(),
            ui = view,
            conversationRequestPublisher = messagingUIObjectLocator.provideConversationRequestPublisher(),
            previousMessages = getPreviousMessages
        )
    }
}
