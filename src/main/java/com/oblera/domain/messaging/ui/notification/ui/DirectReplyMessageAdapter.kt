/*
 * Adapts NotificationMessage items for the reply screen's list, inflating one row layout per
 * holder. Each NotificationMessageRenderer holder gets the shared formatter. Storage and updates
 * come from UpdatableAdapter.
 */
package com.oblera.domain.messaging.ui.notification.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage

class DirectReplyMessageAdapter(private val notificationMessageFormatter: NotificationMessageFormatter) : UpdatableAdapter<NotificationMessageRenderer, NotificationMessage>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationMessageRenderer(
        LayoutInflater.from(parent.context).inflate(R.layout.mc_direct_reply_notification_message, parent, false),
        notificationMessageFormatter
    )

    override fun onBindViewHolder(notificationMessageRenderer: NotificationMessageRenderer, position: Int) {
        get(position)?.run { notificationMessageRenderer.initialise(this) }
    }
}
