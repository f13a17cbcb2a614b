/*
 * Builds renderers for location messages. Acceptance is delegated to a validator rather than a
 * type string, and direction picks view-type code 6 or 7. Unlike its siblings, createRenderer
 * inflates the container layout itself and hands the view to the renderer. It also passes along
 * the saved map view bundle, the bitmap extractor and the lifecycle binder.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.BitmapExtractor
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.LocationMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.location.ui.LocationMessageValidator
import com.bumptech.glide.RequestManager

/**
 * mapViewBundle may be null, and the same instance is handed to every renderer this factory
 * creates.
 */
class LocationRendererFactory(
    private val mapViewBundle: Bundle?,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
    private val locationMessageValidator: LocationMessageValidator,
    private val bitmapExtractor: BitmapExtractor,
) : RendererFactory<LocationMessageRenderer> {

    /**
     * Whatever rules the validator applies decide acceptance, so a message may be rejected here
     * even when its type alone would seem to fit.
     */
    override fun isValid(message: Message): Boolean {
        return locationMessageValidator.isValid(message)
    }

    /**
     * An incoming location message yields 6 and an outgoing one yields 7.
     */
    override fun getRenderType(typedMessage: Message): Int {
        return if (typedMessage.isDirectionIn) MESSAGE_LOCATION_IN
        else MESSAGE_LOCATION_OUT
    }

    override fun createRenderer(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                messageType: Int,
                                rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
                                messagePresenterFactory: MessagePresenterFactory,
                                integrationClickUi: IntegrationClickUi,
                                systemMessageClickUi: SystemMessageClickUi,
                                previousMessages: GetPreviousMessages): LocationMessageRenderer {

        // Code 6 selects the incoming map layout; any other value, not only 7, selects the
        // outgoing one.
        val mapContainerLayoutId = if (messageType == MESSAGE_LOCATION_IN)
            R.layout.mc_conversation_message_with_map_view_in
        else
            R.layout.mc_conversation_message_with_map_view_out

        // attachToRoot is false, so parent only supplies layout parameters and the returned view
        // is not yet added to it.
        val view = layoutInflater.inflate(mapContainerLayoutId, parent, false)

        // Of the five factories, this is the only one that forwards rendererLifeCycleBinder; the
        // click UIs are not passed.
        return LocationMessageRenderer(view,
                mapViewBundle,
                glideRequestManager,
                messagingImageResourceProvider,
                bitmapExtractor,
                messagePresenterFactory,
                rendererLifeCycleBinder,
                previousMessages)
    }

    /**
     * This accepts exactly the two codes getRenderType produces.
     */
    override fun isFactoryType(renderFactoryType: Int): Boolean {
        return renderFactoryType == MESSAGE_LOCATION_IN || renderFactoryType == MESSAGE_LOCATION_OUT
    }

    companion object {
        /**
         * Codes 6 and 7 are distinct from the file, image, integration and system codes.
         */
        private const val MESSAGE_LOCATION_IN = 6
        private const val MESSAGE_LOCATION_OUT = 7
    }
}
