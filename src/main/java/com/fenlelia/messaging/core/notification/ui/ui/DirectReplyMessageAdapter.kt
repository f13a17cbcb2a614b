/*
 * Adapts the reply screen's list of NotificationMessage items to rows for the RecyclerView. Each
 * row is inflated from the direct-reply item layout and given a NotificationMessageRenderer that
 * shares this adapter's formatter. Binding looks up the item through the base class's
 * get(position), and a null result leaves the row as it was.
 */
package com.fenlelia.messaging.core.notification.ui.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

internal class DirectReplyMessageAdapter(private val notificationMessageFormatter: NotificationMessageFormatter) :
    UpdatableAdapter<NotificationMessageRenderer, NotificationMessage>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationMessageRenderer =
        NotificationMessageRenderer(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mc_direct_reply_notification_message,
                parent,
                false
            ),
            notificationMessageFormatter
        )

    override fun onBindViewHolder(notificationMessageRenderer: NotificationMessageRenderer, position: Int) {
        get(position)?.also {
            notificationMessageRenderer.initialise(it)
        }
    }
}
