/*
 * Diffs inbox items. Rows match by key and count as unchanged only when they are fully equal. A
 * change payload records whether either image URL or the selection flag differs, so a rebind can
 * skip unchanged images.
 */
package com.fenlelia.messaging.core.inbox.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.inbox.ui.InboxItem

object InboxItemCallback : DiffUtil.ItemCallback<InboxItem>() {

    override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: InboxItem, newItem: InboxItem): Payload = Payload(
        changedAvatarImage = oldItem.avatarImageUrl != newItem.avatarImageUrl,
        changedItemImage = oldItem.itemImageUrl != newItem.itemImageUrl,
        animateSelection = oldItem.isSelected != newItem.isSelected,
    )

    /**
     * Entries that are not Payloads are ignored, and if none are left the default is used, so a
     * result always exists. For example, (false, true, false) and (false, false, true) reduce to
     * (false, true, true).
     */
    fun reduce(payloads: List<Any?>): Payload {
        return payloads
            .filterIsInstance<Payload>()
            .ifEmpty { listOf(Payload()) }
            .reduce { current, next -> current.reduce(next) }
    }

    /**
     * The defaults mean reload both images with no selection animation, which is what a full
     * rebind needs.
     */
    data class Payload(
        val changedAvatarImage: Boolean = true,
        val changedItemImage: Boolean = true,
        val animateSelection: Boolean = false,
    ) {

        fun reduce(payload: Payload): Payload = Payload(
            changedAvatarImage = changedAvatarImage || payload.changedAvatarImage,
            changedItemImage = changedItemImage || payload.changedItemImage,
            animateSelection = animateSelection || payload.animateSelection,
        )
    }
}
