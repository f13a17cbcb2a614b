/*
 * Binds one inbox conversation to its row view and routes the row's menu actions back through
 * key-based callbacks. bind follows a diff payload: the item and avatar images are reloaded only
 * when the payload says they changed, while text, counter, preview, badge and selection are set on
 * every call. A selection change either animates between avatar and check, using two animator sets
 * loaded once per holder, or is applied at once. On tablets the row's selected state marks the
 * conversation open beside the list; elsewhere it marks bulk selection.
 */
package com.fenlelia.messaging.core.inbox.ui.adapter

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.PorterDuff
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.databinding.McInboxItemViewBinding
import com.fenlelia.messaging.core.inbox.ui.InboxItem
import com.fenlelia.messaging.core.inbox.ui.InboxItemKey

/**
 * One conversation of the inbox: the item's image and title, the partner's name and avatar, the
 * last message's preview and time, the unread counter, the integration badge, the selection
 * check, and the item's menu (block or unblock, report, mark as read, delete).
 */
class InboxViewHolder(
    private val binding: McInboxItemViewBinding,
    private val requestManager: RequestManager,
    private val resourceProvider: MessagingImageResourceProvider,
    private val typefaceProvider: MessagingInboxTypefaceProvider,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val isAvatarEnabled: Boolean,
    private val isActiveReportUser: Boolean,
    private val isActiveMarkConversationAsRead: Boolean,
    private val isTablet: Boolean,
    private val onMenuItemClicked: (position: Int) -> Unit,
    private val onUnBlockClicked: (key: InboxItemKey) -> Unit,
    private val onBlockClicked: (key: InboxItemKey) -> Unit,
    private val onReportClicked: (key: InboxItemKey) -> Unit,
    private val onMarkAsReadClicked: (key: InboxItemKey) -> Unit,
    private val onDeleteClicked: (key: InboxItemKey) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read on each access; the animator loads below use it while the holder is being constructed.
     */
    private val context get() = binding.root.context

    /**
     * Loaded once per holder; each animation retargets these two sets instead of loading new ones.
     */
    private val setRightOut: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.out_animation) as AnimatorSet
    private val setLeftIn: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.in_animation) as AnimatorSet

    /**
     * Text fields are rewritten each time, but images only when their payload flag is set, so
     * binding a different conversation needs both image flags or the previous images stay.
     */
    fun bind(item: InboxItem, payload: InboxItemCallback.Payload) {
        if (payload.changedItemImage) showItemImage(item.itemImageUrl)
        if (payload.changedAvatarImage) showAvatar(item.avatarImageUrl)

        binding.mcItemTitle.text = item.itemName ?: context.getString(R.string.mc_inbox_item_not_available)
        binding.mcConversationPartnerName.text = item.partnerName
        highlightPartnerName(item.hasUnreadMessages)

        // The count is written even when hidden, so a count of 0 is set but not shown.
        binding.mcCounterBubble.text = item.unreadMessagesCount.toString()
        binding.mcCounterBubble.visibility = if (item.hasUnreadMessages) View.VISIBLE else View.GONE

        showLastMessagePreview(item)
        showIntegrationImage(item.integrationIconUrl, item.integrationIconResource)

        // On tablets the conversation open beside the list stays marked.
        if (isTablet) binding.mcItemLinearLayout.isSelected = item.isSelectedScreen

        // With animateSelection the views fade between avatar and check; otherwise they jump
        // straight to the final state.
        if (payload.animateSelection) {
            animateBulkSelectionStatus(item.isSelected)
        } else {
            syncBulkSelection(item.isSelected)
        }

        // Replaced on every bind so the menu acts on the item bound last.
        binding.mcItemViewExpandMore.setOnClickListener { view -> showMenu(view, item) }
    }

    private fun showItemImage(itemImageUrl: String?) {
        if (itemImageUrl.isNullOrBlank()) {
            // Clearing first cancels a load still running for an earlier URL, which could
            // otherwise replace the placeholder when it finished.
            requestManager.clear(binding.mcItemImage)
            binding.mcItemImage.setImageResource(resourceProvider.placeHolderAd)
        } else {
            requestManager
                .asBitmap()
                .load(itemImageUrl)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(resourceProvider.placeHolderAd)
                        .fallback(resourceProvider.placeHolderAd),
                )
                .into(binding.mcItemImage)
        }
    }

    private fun showAvatar(avatarImageUrl: String?) {
        // The container follows only the avatar setting here; the selection methods below show it
        // for selected rows when avatars are off.
        binding.mcInboxItemCircleContainer.visibility = if (isAvatarEnabled) View.VISIBLE else View.GONE
        if (!isAvatarEnabled) return
        if (avatarImageUrl.isNullOrBlank()) {
            requestManager.clear(binding.mcImageAvatar)
            binding.mcImageAvatar.setImageResource(resourceProvider.placeHolderAvatar)
        } else {
            requestManager
                .asBitmap()
                .load(avatarImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(resourceProvider.placeHolderAvatar)
                        .fallback(resourceProvider.placeHolderAvatar),
                )
                .into(binding.mcImageAvatar)
        }
    }

    /**
     * Unread conversations get the highlighted typeface and style, others the default ones, both
     * from the provider.
     */
    private fun highlightPartnerName(highlight: Boolean) {
        val partnerName = binding.mcConversationPartnerName
        if (highlight) {
            partnerName.setTypeface(
                typefaceProvider.getHighlightedPartnerTypeFace(context),
                typefaceProvider.highlightedPartnerTextStyle,
            )
        } else {
            partnerName.setTypeface(
                typefaceProvider.getDefaultPartnerTypeFace(context),
                typefaceProvider.defaultPartnerTextStyle,
            )
        }
    }

    private fun showLastMessagePreview(item: InboxItem) {
        val preview = binding.mcMessagePreview
        // Typing replaces the whole preview: no time, and the typing colour in place of the
        // preview colour.
        if (item.isTyping) {
            preview.setText(R.string.mc_user_typing)
            preview.setTextColor(ContextCompat.getColor(context, R.color.mc_inbox_item_typing_color))
            return
        }
        val timeToShow = item.lastMessageDate?.let { elapsedTimeDisplay.elapsedTimeToString(it) }.orEmpty()
        // Example: no text and 2 attachments gives the time, " - " and the plural text for 2; with
        // no lastMessageDate the time part is empty.
        preview.text = if (item.messagePreview.isNullOrBlank() && item.attachmentCount > 0) {
            val attachmentsText = context.resources.getQuantityString(
                R.plurals.mc_inbox_number_of_attachments,
                item.attachmentCount,
                item.attachmentCount,
            )
            "$timeToShow - $attachmentsText"
        } else {
            // A blank preview is shown as the attachment text, so the line is never just the time.
            val text = item.messagePreview?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.mc_inbox_preview_attachment)
            context.getString(R.string.mc_inbox_item_last_message_preview, timeToShow, text)
        }
        // Set on every non-typing bind so a row that last showed typing gets its normal colour
        // back.
        preview.setTextColor(ContextCompat.getColor(context, R.color.mc_inbox_preview_color))
    }

    // A custom resource takes precedence over the URL; with neither the badge is hidden.
    private fun showIntegrationImage(integrationImageUrl: String?, integrationCustomImage: Int?) {
        val badge = binding.mcInboxBadge
        // Cleared before every branch so an earlier URL load cannot land after a custom resource
        // is set or the badge is hidden.
        requestManager.clear(badge)
        when {
            integrationCustomImage != null -> badge.setImageResource(integrationCustomImage)
            !integrationImageUrl.isNullOrBlank() -> {
                val drawableSize = context.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_drawable_size)
                requestManager
                    .asBitmap()
                    .load(integrationImageUrl)
                    .apply(RequestOptions().override(drawableSize, drawableSize).fitCenter())
                    .into(badge)
            }
            else -> {
                // Padding is reset along with hiding, so the right padding of a shown badge does
                // not stay behind.
                badge.setPadding(0, 0, 0, 0)
                badge.visibility = View.GONE
                return
            }
        }
        badge.setPadding(0, 0, context.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_padding), 0)
        // SRC_ATOP keeps the image's alpha and paints its visible pixels in the integration
        // colour.
        badge.setColorFilter(ContextCompat.getColor(context, R.color.mc_integration_inbox_image), PorterDuff.Mode.SRC_ATOP)
        badge.visibility = View.VISIBLE
    }

    // Both views are made visible first so the in and out animations run at the same time.
    private fun animateBulkSelectionStatus(active: Boolean) {
        val avatar = binding.mcImageAvatar
        val check = binding.mcInboxItemSelected
        avatar.visibility = View.VISIBLE
        check.visibility = View.VISIBLE
        // Selecting animates the avatar out and the check in; unselecting swaps the roles on the
        // same two sets.
        setRightOut.setTarget(if (active) avatar else check)
        setLeftIn.setTarget(if (active) check else avatar)
        setLeftIn.start()
        setRightOut.start()
        // On tablets isSelected marks the open conversation instead, so bulk selection leaves it
        // untouched.
        if (!isTablet) binding.mcItemLinearLayout.isSelected = active
        // Without avatars, the avatar container is only shown while the item is selected.
        if (!isAvatarEnabled) {
            binding.mcInboxItemCircleContainer.visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sets the final state with no animation; alpha is reset to 1 on the view that ends up
     * visible, undoing any alpha an earlier animation left.
     */
    private fun syncBulkSelection(active: Boolean) {
        val avatar = binding.mcImageAvatar
        if (active) {
            avatar.visibility = View.GONE
            binding.mcInboxItemSelected.alpha = 1f
        } else {
            avatar.visibility = View.VISIBLE
            avatar.alpha = 1f
        }
        binding.mcInboxItemSelected.visibility = if (active) View.VISIBLE else View.GONE
        if (!isTablet) binding.mcItemLinearLayout.isSelected = active
        if (!isAvatarEnabled) {
            binding.mcInboxItemCircleContainer.visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    private fun showMenu(anchor: View, item: InboxItem) {
        // The row's position is reported before the menu opens; it can be RecyclerView.NO_POSITION
        // (-1) while the row is being removed or laid out.
        onMenuItemClicked(bindingAdapterPosition)
        PopupMenu(context, anchor).apply {
            inflate(R.menu.mc_conversation_menu)
            // Exactly one of block and unblock shows, by the partner's blocked state; report and
            // mark as read follow feature flags, the latter also needing unread messages.
            menu.findItem(R.id.mc_conversation_block)?.isVisible = !item.isPartnerBlocked
            menu.findItem(R.id.mc_conversation_unblock)?.isVisible = item.isPartnerBlocked
            menu.findItem(R.id.mc_conversation_report)?.isVisible = isActiveReportUser
            menu.findItem(R.id.mc_conversation_mark_as_read)?.isVisible =
                isActiveMarkConversationAsRead && item.hasUnreadMessages
            menu.findItem(R.id.mc_conversation_delete)?.isVisible = true
            // The menu resource also holds inbox-wide actions, which stay hidden for a single
            // conversation.
            menu.findItem(R.id.mc_inbox_mark_all_conversations_as_read)?.isVisible = false
            menu.findItem(R.id.mc_inbox_auto_replies_settings)?.isVisible = false
            menu.findItem(R.id.mc_inbox_execute_bulk_mark_as_read)?.isVisible = false
            // Returning true marks the click handled; any id not listed returns false.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.mc_conversation_block -> onBlockClicked(item.key)
                    R.id.mc_conversation_unblock -> onUnBlockClicked(item.key)
                    R.id.mc_conversation_report -> onReportClicked(item.key)
                    R.id.mc_conversation_mark_as_read -> onMarkAsReadClicked(item.key)
                    R.id.mc_conversation_delete -> onDeleteClicked(item.key)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
            show()
        }
    }
}
