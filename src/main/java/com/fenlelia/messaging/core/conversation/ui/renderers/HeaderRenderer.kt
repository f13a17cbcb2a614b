/*
 * Binds a ConversationHeaderModel to a header view holding title, content and show-more texts, and
 * hides each text whose value is null or empty. initialise stores the model, which the container's
 * click listener reads later, so a bind must happen before any tap. A tap is first offered to the
 * message click listener. Only if that returns false is an InfoAreaClickedEvent built from the
 * model and sent to the tracker, and then the optional header provider is told of the click.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.InfoAreaClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel

class HeaderRenderer(
    container: View,
    private val conversationHeaderProvider: ConversationHeaderProvider?,
    private val messageClickListener: MessageClickListener,
    private val trackerManager: TrackerManager,
) :
    RendererViewHolder<ConversationHeaderModel>(container) {

    private val mcConversationHeaderContent: TextView = container.findViewById(R.id.mc_conversation_header_content)
    private val mcConversationHeaderShowMore: TextView = container.findViewById(R.id.mc_conversation_header_show_more)
    private val mcConversationHeaderTitle: TextView = container.findViewById(R.id.mc_conversation_header_title)
    private val mcConversationHeaderContainer: LinearLayout =
        container.findViewById(R.id.mc_conversation_header_container)
    /**
     * Set by initialise; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerModel: ConversationHeaderModel

    init {
        // The listener reads headerModel at tap time, so it always uses the model from the latest
        // bind of this reused holder.
        mcConversationHeaderContainer.setOnClickListener {
            onHeaderClicked(it, headerModel)
        }
    }

    private fun onHeaderClicked(view: View, conversationHeaderModel: ConversationHeaderModel) {
        // A true result means the message click listener took the click, and nothing is tracked or
        // forwarded. With a null provider the event is still tracked.
        if (!messageClickListener.onMessageClicked()) {
            buildAndTrackEvent(
                InfoAreaClickedEvent.Builder()
                    .infoAreaTitle(conversationHeaderModel.title)
                    .infoAreaContent(conversationHeaderModel.content)
                    .infoAreaShowMoreText(conversationHeaderModel.showMoreText)
                    .status(6),
                conversationHeaderModel,
            )
            conversationHeaderProvider?.onHeaderClicked(view, conversationHeaderModel)
        }
    }

    private fun buildEvent(
        builder: MessagingBaseEventBuilder,
        conversationHeaderModel: ConversationHeaderModel,
    ): MessagingBaseEventBuilder {
        // A ConversationItem adds its type and id; any other value, such as null, leaves the
        // builder unchanged. Conversation id, partner id and from(0) are then set on the result in
        // both cases.
        return when (val conversationItem = conversationHeaderModel.conversationItem) {
            is ConversationItem -> builder.itemType(conversationItem.type)
                .itemId(conversationItem.id)
            else -> builder
        }
            .conversationId(conversationHeaderModel.conversationId)
            .partnerId(conversationHeaderModel.partnerId)
            .from(0)
    }

    private fun buildAndTrackEvent(
        builder: MessagingBaseEventBuilder,
        conversationHeaderModel: ConversationHeaderModel,
    ) {
        // The event is built and handed to the tracker in one step, with the header-specific
        // fields set by the caller and the shared fields set by buildEvent.
        trackBuiltEvent(buildEvent(builder, conversationHeaderModel).build())
    }

    private fun trackBuiltEvent(event: MessagingBaseEvent) {
        trackerManager.trackEvent(event)
    }

    override fun initialise(item: ConversationHeaderModel) {
        headerModel = item
        mcConversationHeaderTitle.text = item.title
        // Example: a title of "" or null still sets the text but hides the view, while "Offer"
        // shows it. The same rule applies to content and show-more below.
        if (item.title.isNullOrEmpty()) {
            mcConversationHeaderTitle.visibility = View.GONE
        } else {
            mcConversationHeaderTitle.visibility = View.VISIBLE
        }

        // icon is passed on as a drawable resource id for the left of the title. With a null icon
        // the drawables are cleared, so nothing from an earlier bind of this reused holder stays in
        // place.
        headerModel.icon?.let { headerIcon ->
            mcConversationHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(headerIcon, 0, 0, 0)
        } ?: mcConversationHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        mcConversationHeaderContent.text = headerModel.content
        if (item.content.isNullOrEmpty()) {
            mcConversationHeaderContent.visibility = View.GONE
        } else {
            mcConversationHeaderContent.visibility = View.VISIBLE
        }

        mcConversationHeaderShowMore.text = headerModel.showMoreText
        if (item.showMoreText.isNullOrEmpty()) {
            mcConversationHeaderShowMore.visibility = View.GONE
        } else {
            mcConversationHeaderShowMore.visibility = View.VISIBLE
        }
    }
}
