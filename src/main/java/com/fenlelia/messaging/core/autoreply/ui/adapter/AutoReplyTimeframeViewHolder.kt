/*
 * Draws one timeframe row. The day label comes from the shared localized map and the switch
 * follows the item's enabled flag. The time text is either the formatted start and end range or a
 * prompt to pick a time.
 */
package com.fenlelia.messaging.core.autoreply.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.TimeframeItem
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.databinding.McAutoreplyTimeframeListItemBinding
import java.text.DateFormat

internal class AutoReplyTimeframeViewHolder(
    private val binding: McAutoreplyTimeframeListItemBinding,
    private val autoReplyTimeFormat: DateFormat,
    private val localizedDaysOfTheWeekMap: Map<String, String>,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: TimeframeItem) {
        updateSelectedTime(item)
        updateSwitchValue(item)
        // A day key that is missing from the map gives null, so the label shows no text.
        binding.mcTimeframeDayText.text = localizedDaysOfTheWeekMap[item.day]
    }

    private fun updateSelectedTime(item: TimeframeItem) {
        // Disabled rows never format their times and show the prompt string instead.
        binding.mcTimeframeSelectTimeText.text = if (item.enabled) {
            context().getString(
                R.string.mc_auto_reply_timeframe_selected_time_text,
                autoReplyTimeFormat.format(item.startTime.time),
                autoReplyTimeFormat.format(item.endTime.time)
            )
        } else {
            context().getString(R.string.mc_auto_reply_select_time)
        }
    }

    private fun updateSwitchValue(item: TimeframeItem) {
        // Setting isChecked in code does not fire the adapter's click listener, so rebinding never
        // reports a toggle.
        binding.mcAutoReplyToggleSwitch.isChecked = item.enabled
    }
}
