/*
 * Shows one NotificationMessage as a single text row. It passes the message to the shared
 * NotificationMessageFormatter's executeWithUsername and puts the result in the item's content
 * view, which is looked up once when the holder is created.
 */
package com.fenlelia.messaging.core.notification.ui.ui

import android.view.View
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class NotificationMessageRenderer(itemView: View, private val notificationMessageFormatter: NotificationMessageFormatter) :
    RendererViewHolder<NotificationMessage>(itemView) {
    private val itemContent: TextView = itemView.findViewById(R.id.mc_direct_reply_item_content)

    override fun initialise(item: NotificationMessage) {
        itemContent.text = notificationMessageFormatter.executeWithUsername(item)
    }
}
