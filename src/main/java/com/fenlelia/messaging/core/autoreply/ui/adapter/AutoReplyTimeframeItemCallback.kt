package com.fenlelia.messaging.core.autoreply.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.TimeframeItem

/**
 * A day is the same item whatever its times; any change of its times or switch redraws it.
 */
internal object AutoReplyTimeframeItemCallback : DiffUtil.ItemCallback<TimeframeItem>() {

    override fun areItemsTheSame(oldItem: TimeframeItem, newItem: TimeframeItem): Boolean = oldItem.day == newItem.day

    override fun areContentsTheSame(oldItem: TimeframeItem, newItem: TimeframeItem): Boolean = oldItem == newItem
}
