/*
 * Shows inbox items in a RecyclerView and uses InboxItemCallback to diff list updates. Each holder
 * gets the adapter's shared flags and key-based callbacks when it is created. Row clicks and long
 * clicks report the holder's current position. Every bind, full or partial, first reports the
 * position as displayed. It then merges the change payloads into one Payload, so the holder knows
 * which images to reload and whether to animate selection.
 */
package com.fenlelia.messaging.core.inbox.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.databinding.McInboxItemViewBinding
import com.fenlelia.messaging.core.inbox.ui.InboxItem
import com.fenlelia.messaging.core.inbox.ui.InboxItemKey
import com.bumptech.glide.RequestManager

class InboxAdapter(
    private val requestManager: RequestManager,
    private val resourceProvider: MessagingImageResourceProvider,
    private val typefaceProvider: MessagingInboxTypefaceProvider,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val isAvatarEnabled: Boolean,
    private val isActiveReportUser: Boolean,
    private val isActiveMarkConversationAsRead: Boolean,
    private val isTablet: Boolean,
    private val onItemDisplayed: (position: Int) -> Unit,
    private val onItemClicked: (position: Int) -> Unit,
    private val onItemLongClicked: (position: Int) -> Unit,
    private val onMenuItemClicked: (position: Int) -> Unit,
    private val onUnBlockClicked: (key: InboxItemKey) -> Unit,
    private val onBlockClicked: (key: InboxItemKey) -> Unit,
    private val onReportClicked: (key: InboxItemKey) -> Unit,
    private val onMarkAsReadClicked: (key: InboxItemKey) -> Unit,
    private val onDeleteClicked: (key: InboxItemKey) -> Unit,
) : ListAdapter<InboxItem, InboxViewHolder>(InboxItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder {
        val binding = McInboxItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return InboxViewHolder(
            binding,
            requestManager,
            resourceProvider,
            typefaceProvider,
            elapsedTimeDisplay,
            isAvatarEnabled,
            isActiveReportUser,
            isActiveMarkConversationAsRead,
            isTablet,
            onMenuItemClicked,
            onUnBlockClicked,
            onBlockClicked,
            onReportClicked,
            onMarkAsReadClicked,
            onDeleteClicked,
        ).also { holder ->
            binding.root.setOnClickListener {
                // The position is read at click time, not captured at creation, because a recycled
                // holder moves between rows. It can be -1 (NO_POSITION) while an update is
                // pending, and it is passed on unchanged.
                onItemClicked(holder.bindingAdapterPosition)
            }

            binding.root.setOnLongClickListener {
                onItemLongClicked(holder.bindingAdapterPosition)
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for it.
                return@setOnLongClickListener true
            }
        }
    }

    override fun onBindViewHolder(holder: InboxViewHolder, position: Int) {
        // A full bind goes through the payload overload with one default Payload, which means
        // reload both images and do not animate selection.
        onBindViewHolder(holder, position, MutableList(1) { InboxItemCallback.Payload() })
    }

    override fun onBindViewHolder(holder: InboxViewHolder, position: Int, payloads: MutableList<Any>) {
        // This runs on every bind, including partial rebinds, so one position can be reported many
        // times.
        onItemDisplayed(position)

        val inboxItem = getItem(position)
        // Payloads from several queued changes to the same row are merged with OR. An empty list,
        // which RecyclerView passes for a full rebind, becomes the default reload-all Payload.
        val reducedPayload = InboxItemCallback.reduce(payloads)
        holder.bind(
            inboxItem,
            reducedPayload,
        )
    }
}
