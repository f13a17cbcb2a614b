/*
 * Fills one row of a conversation list from a conversation, its partner and optional integration
 * data, and turns a click on the row into a selection callback. The Builder holds the settings
 * shared by all rows and makes one renderer per row view. The renderer looks up its child views
 * once, when it is constructed, and render then sets them all again on each call, so a recycled
 * row can be rendered for another conversation. Images go through the shared Glide request
 * manager, with placeholders from the image resource provider, and onViewRecycled cancels the
 * row's pending loads.
 */
package com.fenlelia.messaging.core.forwardmessage.ui.renderers

import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo

/**
 * One conversation of the forward-message list (an inbox item view without its menu): the item's
 * image and title, the partner, the last message, the integration badge, and a check while the
 * conversation is selected. A click selects or unselects it.
 */
class ConversationItemRenderer(
    private val rootView: View,
    private val imageResourceProvider: MessagingImageResourceProvider,
    private val requestManager: RequestManager,
    private val isActiveDisplayAvatarsInInbox: Boolean,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val onConversationSelectedClickListener: (ConversationModel) -> Unit,
) {

    /**
     * Holds what every row shares, so build can make one renderer per row view.
     */
    class Builder(
        private val imageResourceProvider: MessagingImageResourceProvider,
        private val glideRequestManager: RequestManager,
        private val isActiveDisplayAvatarsInInbox: Boolean,
        private val isActiveReportUser: Boolean,
        private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    ) {
        /**
         * Each call makes a new renderer bound to layoutView; the shared settings pass through
         * unchanged, and the listener decides what selecting a conversation means.
         */
        fun build(
            layoutView: View,
            onConversationSelectedClickListener: (ConversationModel) -> Unit,
        ): ConversationItemRenderer = ConversationItemRenderer(
            layoutView,
            imageResourceProvider,
            glideRequestManager,
            isActiveDisplayAvatarsInInbox,
            elapsedTimeDisplay,
            onConversationSelectedClickListener,
        )
    }

    /**
     * Read through the root view on each access rather than stored, so strings, resources and
     * colours come from the row view's own context.
     */
    private val context get() = rootView.context
    /**
     * All of these lookups run once, when the renderer is constructed, so the layout given to
     * build must contain every one of these ids.
     */
    private val linearLayoutItem: LinearLayout = rootView.findViewById(R.id.mc_item_linear_layout)
    private val moreOptionsMenuView: View = rootView.findViewById(R.id.mc_item_view_expand_more)
    private val txtViewTitle: TextView = rootView.findViewById(R.id.mc_item_title)
    private val imageView: ImageView = rootView.findViewById(R.id.mc_item_image)
    private val txtPartnerName: TextView = rootView.findViewById(R.id.mc_conversation_partner_name)
    private val lastMessagePreview: TextView = rootView.findViewById(R.id.mc_message_preview)
    private val inboxBadge: ImageView = rootView.findViewById(R.id.mc_inbox_badge)
    private val counterBubble: TextView = rootView.findViewById(R.id.mc_counter_bubble)
    /**
     * Shown by render only while the conversation is selected.
     */
    private val itemSelectorCheck: ImageView = rootView.findViewById(R.id.mc_inbox_item_selected)
    private val avatar: ImageView = rootView.findViewById(R.id.mc_image_avatar)
    private val avatarCircleContainer: FrameLayout = rootView.findViewById(R.id.mc_inbox_item_circle_container)

    /**
     * Writes views directly, so it must run on the main thread. Each call replaces the click
     * listener, so a click always reports the conversation rendered last, not one from an earlier
     * binding.
     */
    fun render(
        conversationModel: ConversationModel,
        partnerModel: PartnerModel,
        integrationInfo: IntegrationInfo?,
        isSelected: Boolean,
    ) {
        // Forwarding offers no item menu and no unread counter.
        moreOptionsMenuView.visibility = View.GONE
        counterBubble.visibility = View.GONE

        // An unavailable conversation shows the fixed not-available string, whatever itemName
        // holds.
        txtViewTitle.text = if (conversationModel.isAvailable) {
            conversationModel.itemName
        } else {
            context.getString(R.string.mc_inbox_item_not_available)
        }
        txtPartnerName.text = partnerModel.name
        showItemImage(conversationModel.itemImage)
        // isSelected is passed on because selection decides which of the avatar and the check is
        // visible.
        showAvatar(partnerModel.profilePictureUrl, isSelected)
        showLastMessagePreview(conversationModel)
        showIntegrationImage(integrationInfo)

        // The check and the row's selected state both follow isSelected, so rendering again with
        // false clears both.
        itemSelectorCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
        linearLayoutItem.isSelected = isSelected
        // The listener gets only the conversation; the caller must render the row again with the
        // new isSelected for the check to change.
        rootView.setOnClickListener { onConversationSelectedClickListener(conversationModel) }
    }

    /**
     * Clears pending image loads so a late result cannot land on a row now showing another
     * conversation.
     */
    fun onViewRecycled() {
        // These are the three views that can receive a Glide load; the text views need no clearing
        // because render overwrites them.
        requestManager.clear(imageView)
        requestManager.clear(avatar)
        requestManager.clear(inboxBadge)
    }

    private fun showItemImage(itemImage: String?) {
        // Null, empty or whitespace-only values get the ad placeholder directly, with no request
        // made.
        if (itemImage.isNullOrBlank()) {
            imageView.setImageResource(imageResourceProvider.placeHolderAd)
        } else {
            // centerCrop fills the view; the placeholder shows while loading and the fallback if
            // the model is null, both the same ad image.
            requestManager
                .asBitmap()
                .load(itemImage)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(imageResourceProvider.placeHolderAd)
                        .fallback(imageResourceProvider.placeHolderAd),
                )
                .into(imageView)
        }
    }

    /**
     * With avatars on, an unselected row shows the container and avatar, and a selected row keeps
     * the container but hides the avatar. With avatars off, the container shows only for a
     * selected row, and the avatar never shows.
     */
    private fun showAvatar(profilePictureUrl: String?, isSelected: Boolean) {
        // The check takes the avatar's place while the conversation is selected.
        avatarCircleContainer.visibility = if (isActiveDisplayAvatarsInInbox || isSelected) View.VISIBLE else View.GONE
        avatar.visibility = if (isActiveDisplayAvatarsInInbox && !isSelected) View.VISIBLE else View.GONE
        // Without avatars no avatar image is loaded, even for a selected row, since the avatar
        // stays hidden.
        if (!isActiveDisplayAvatarsInInbox) return
        if (profilePictureUrl.isNullOrBlank()) {
            avatar.setImageResource(imageResourceProvider.placeHolderAvatar)
        } else {
            requestManager
                .asBitmap()
                .load(profilePictureUrl)
                .apply(
                    RequestOptions()
                        .placeholder(imageResourceProvider.placeHolderAvatar)
                        .fallback(imageResourceProvider.placeHolderAvatar),
                )
                .into(avatar)
        }
    }

    /**
     * The time part is empty when lastMessageDate is null. Example: no text and 3 attachments
     * gives the time, " - " and the plural text for 3; text "Hi" gives the preview format filled
     * with the time and "Hi".
     */
    private fun showLastMessagePreview(conversationModel: ConversationModel) {
        val timeToShow = conversationModel.lastMessageDate?.let { elapsedTimeDisplay.elapsedTimeToString(it) }.orEmpty()
        val preview = conversationModel.lastMessagePreview
        // Only this branch builds the line itself; the other uses the
        // mc_inbox_item_last_message_preview format, so its separator comes from resources.
        lastMessagePreview.text = if (preview.isNullOrBlank() && conversationModel.lastMessageAttachmentCount > 0) {
            val attachments = conversationModel.lastMessageAttachmentCount
            val attachmentsText = context.resources.getQuantityString(R.plurals.mc_inbox_number_of_attachments, attachments, attachments)
            "$timeToShow - $attachmentsText"
        } else {
            context.getString(
                R.string.mc_inbox_item_last_message_preview,
                timeToShow,
                preview?.takeIf { it.isNotBlank() } ?: context.getString(R.string.mc_inbox_preview_attachment),
            )
        }
        lastMessagePreview.setTextColor(ContextCompat.getColor(context, R.color.mc_inbox_preview_color))
    }

    // A custom resource takes precedence over the URL; with neither the badge is hidden.
    private fun showIntegrationImage(integrationInfo: IntegrationInfo?) {
        // Both are null when integrationInfo is null, which leads to the hidden-badge branch.
        val customImage = integrationInfo?.integrationCustomImage
        val imageUrl = integrationInfo?.integrationImageUrl
        when {
            customImage != null -> inboxBadge.setImageResource(customImage)
            !imageUrl.isNullOrBlank() -> {
                // The image is requested at the preview drawable size and scaled to fit inside
                // that square.
                val drawableSize = context.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_drawable_size)
                requestManager
                    .asBitmap()
                    .load("$imageUrl${integrationInfo.integrationIconUrlExtension.orEmpty()}")
                    .apply(RequestOptions().override(drawableSize, drawableSize).fitCenter())
                    .into(inboxBadge)
            }
            else -> {
                inboxBadge.visibility = View.GONE
                // Returning here skips the padding, tint and visibility below, which apply only to
                // a shown badge.
                return
            }
        }
        inboxBadge.setPadding(0, 0, context.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_padding), 0)
        // SRC_ATOP keeps the image's alpha and paints its visible pixels in the integration
        // colour, for custom resources and loaded images alike.
        inboxBadge.setColorFilter(ContextCompat.getColor(context, R.color.mc_integration_inbox_image), PorterDuff.Mode.SRC_ATOP)
        inboxBadge.visibility = View.VISIBLE
    }
}
