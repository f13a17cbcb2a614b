/*
 * Binds a conversation header model to a title, a content text and a show-more text, and reports
 * taps on the header. initialise must run before the first tap, because the click listener set in
 * init reads the lateinit headerModel that initialise stores. On a tap, messageClickListener gets
 * the first chance to handle it. Only when it returns false is an InfoAreaClickedEvent built from
 * the model and sent through trackerManager, after which the tap is passed to
 * conversationHeaderProvider.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.InfoAreaClickedEvent
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent
import com.oblera.domain.messaging.tracking.events.MessagingBaseEventBuilder
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.MessageClickListener
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider

internal class HeaderRenderer(
    container: View,
    private val conversationHeaderProvider: ConversationHeaderProvider,
    private val messageClickListener: MessageClickListener,
    private val trackerManager: TrackerManager
) : RendererViewHolder<ConversationHeaderModel>(container) {

    /**
     * Holds the model from the last initialise call. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerModel: ConversationHeaderModel

    private val mcConversationHeaderContent: TextView = container.findViewById(R.id.mc_conversation_header_content)
    private val mcConversationHeaderShowMore: TextView = container.findViewById(R.id.mc_conversation_header_show_more)
    private val mcConversationHeaderTitle: TextView = container.findViewById(R.id.mc_conversation_header_title)
    private val mcConversationHeaderContainer: LinearLayout = container.findViewById(R.id.mc_conversation_header_container)

    init {
        mcConversationHeaderContainer.setOnClickListener {
            onHeaderClicked(it, headerModel)
        }
    }

    private fun onHeaderClicked(view: View, conversationHeaderModel: ConversationHeaderModel) {
        // A true result means the tap was handled elsewhere, so neither tracking nor the provider
        // runs.
        if (!messageClickListener.onMessageClicked()) {
            buildAndTrackEvent(InfoAreaClickedEvent.Builder()
                .infoAreaTitle(conversationHeaderModel.title)
                .infoAreaContent(conversationHeaderModel.content)
                .infoAreaShowMoreText(conversationHeaderModel.showMoreText)
                .status(6), conversationHeaderModel)
            conversationHeaderProvider.onHeaderClicked(view, conversationHeaderModel)
        }
    }

    private fun buildEvent(builder: MessagingBaseEventBuilder, conversationHeaderModel: ConversationHeaderModel): MessagingBaseEventBuilder {
        // Item type and id are added only when the model has a conversationItem. Otherwise the
        // builder passes through unchanged, and conversation id, partner id and from(0) are set in
        // both cases.
        val itemBuilder = conversationHeaderModel.conversationItem?.let {
            builder
                .itemType(it.type)
                .itemId(it.id)
        } ?: builder

        return itemBuilder
            .conversationId(conversationHeaderModel.conversationId)
            .partnerId(conversationHeaderModel.partnerId)
            .from(0)
    }

    private fun buildAndTrackEvent(builder: MessagingBaseEventBuilder, conversationHeaderModel: ConversationHeaderModel) {
        trackBuiltEvent(buildEvent(builder, conversationHeaderModel).build())
    }

    private fun trackBuiltEvent(event: MessagingBaseEvent) {
        trackerManager.trackEvent(event)
    }

    override fun initialise(item: ConversationHeaderModel) {
        headerModel = item
        mcConversationHeaderTitle.run {
            text = item.title
            // Each of the three text views is set to GONE when its text is null or empty, so a
            // header with no texts collapses.
            visibility = if (item.title.isNullOrEmpty().not()) VISIBLE else GONE
            // A non-null icon is set as the title's left drawable. A null icon leaves the view's
            // current drawables untouched.
            item.icon?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        }

        mcConversationHeaderContent.run {
            // This reads headerModel rather than item, but both are the same object because
            // headerModel was assigned at the start of this method.
            text = headerModel.content
            visibility = if (item.content.isNullOrEmpty().not()) VISIBLE else GONE
        }

        mcConversationHeaderShowMore.run {
            text = headerModel.showMoreText
            visibility = if (item.showMoreText.isNullOrEmpty().not()) VISIBLE else GONE
        }
    }
}
