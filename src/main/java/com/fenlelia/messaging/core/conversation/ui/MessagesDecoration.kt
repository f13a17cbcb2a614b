/*
 * Sets each message row's top spacing and passes grouping, timeline and avatar flags to the row's
 * decorateView as RecyclerView lays it out. The flags come from the adapter item at the holder's
 * binding position. The avatar flag also depends on comparing that item with the one before it
 * through UpdateMessageTimelineAndGroup.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateMessageTimelineAndGroup
import com.fenlelia.messaging.core.conversation.ui.renderers.AbstractMessageRenderer
import timber.log.Timber

/**
 * [MessagesDecoration] is a decoration class that adds a top margin to every
 * [AbstractMessageRenderer] shown in the conversation and decorates it.
 */
class MessagesDecoration(
    private val messagesAdapter: MessagesAdapter,
    private val updateMessageTimelineAndGroup: UpdateMessageTimelineAndGroup,
    private val isActiveAvatar: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        // If reading the position throws, the error is logged, the offsets stay as passed in, and
        // decorateView is not called.
        val position: Int = try {
            viewHolder.bindingAdapterPosition
        } catch (t: Throwable) {
            Timber.e(t, "MESSAGING_TAG")
            return
        }

        // If the new position is unknown or the view holder is not a message,
        // do not calculate the padding and margin.
        if (position == RecyclerView.NO_POSITION || viewHolder !is AbstractMessageRenderer<*>) return

        val messageModel = messagesAdapter.items[position]

        val isSameTimeline = messageModel.isSameTimeline
        val isNotSameGroup = messageModel.isSameGroup
        // Only position 0 counts as the top. The short-circuiting || then keeps items[position -
        // 1] from being read with index -1.
        val isTopMessage = (position - 1) < 0
        val showAvatar = (isActiveAvatar) && (isTopMessage || updateMessageTimelineAndGroup.isNotSameGroup(
            messagesAdapter.items[position - 1] as Message,
            messageModel,
        ))

        // The first row gets no top offset. Later rows get 0 when isSameGroup is true and 8
        // otherwise; for example, a row at position 3 whose isSameGroup is false gets top = 8.
        if (position != 0) {
            outRect.top = if (isNotSameGroup) 0 else 8
        }
        @Suppress("unchecked_cast")
        (parent.getChildViewHolder(view) as AbstractMessageRenderer<Message>).apply {
            decorateView(
                isSameGroup = isNotSameGroup,
                displayMessage = messageModel,
                isSameTimeline = isSameTimeline,
                showAvatar = showAvatar,
                isLastMessage = isTopMessage && messageModel.isDirectionOut,
                isActiveAvatar = isActiveAvatar,
            )
        }
    }
}
