/*
 * Shows auto-reply timeframe rows in a RecyclerView. List updates are diffed by AsyncDifferConfig
 * with AutoReplyTimeframeItemCallback, optionally on a supplied executor. Each view holder it
 * creates shares the adapter's time format and a day-name map that is built once. Row taps and
 * switch taps go back to the caller as position callbacks, and binding is left to the holder's
 * bind.
 */
package com.fenlelia.messaging.core.autoreply.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyDaysOfTheWeekUtil
import com.fenlelia.messaging.core.databinding.McAutoreplyTimeframeListItemBinding
import java.text.DateFormat
import java.util.concurrent.Executor

internal class AutoReplyTimeframeAdapter(
    private val onItemClicked: (Int) -> Unit,
    private val onSwitchClicked: (Int, Boolean) -> Unit,
    private val autoReplyTimeFormat: DateFormat,
    autoReplyDaysOfTheWeekUtil: AutoReplyDaysOfTheWeekUtil,
    customBackgroundExecutor: Executor?,
) : ListAdapter<AutoReplyConfigurationViewModel.TimeframeItem, AutoReplyTimeframeViewHolder>(
    AsyncDifferConfig.Builder(AutoReplyTimeframeItemCallback)
        .setBackgroundThreadExecutor(customBackgroundExecutor)
        .build()
) {
    /**
     * This is built once per adapter and passed to every holder, so the day names are not rebuilt
     * on each bind.
     */
    private val localizedDaysOfTheWeekMap =
        autoReplyDaysOfTheWeekUtil.generateLocalizedDaysOfTheWeekMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoReplyTimeframeViewHolder {
        val binding = McAutoreplyTimeframeListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Listeners are attached once per holder and read the position at click time, so recycled
        // holders report their current row; a click while it is NO_POSITION (-1), an update
        // pending, is ignored.
        return AutoReplyTimeframeViewHolder(binding, autoReplyTimeFormat, localizedDaysOfTheWeekMap).also { holder ->
            binding.mcTimeframeItemLayout.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClicked(holder.bindingAdapterPosition)
            }
            binding.mcAutoReplyToggleSwitch.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // On click the switch already shows its toggled value, so the new state is
                    // passed on. The item itself is not changed here.
                    onSwitchClicked(holder.bindingAdapterPosition, binding.mcAutoReplyToggleSwitch.isChecked)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AutoReplyTimeframeViewHolder, position: Int) {
        // getItem reads the list the differ currently holds.
        val item = getItem(position)
        holder.bind(item)
    }
}
