/*
 * Adapts a list of auto-reply schedule types into ArrayAdapter rows that show a title and a
 * description. The titles come from scheduleTypeToStringTitle and are the adapter's items.
 * Descriptions are looked up from the type at the same position in scheduleTypeList, so the two
 * lists must stay index-aligned.
 */
package com.fenlelia.messaging.core.autoreply.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.databinding.McScheduleTypeListItemBinding

internal class ScheduleTypeAdapter(
    context: Context,
    private val scheduleTypeList: List<AutoReplyScheduleType>
) : ArrayAdapter<String>(
    context,
    R.layout.mc_schedule_type_list_item,
    scheduleTypeList.map { scheduleTypeToStringTitle(context, it) }
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound rather than inflated again; a new row is inflated without
        // attaching it to parent, because the adapter view attaches it itself.
        val (binding, rootView) = if (convertView == null) {
            McScheduleTypeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                this to root
            }
        } else McScheduleTypeListItemBinding.bind(convertView).run { this to convertView }

        binding.mcScheduleTypeListTitle.setText(getItem(position))
        binding.mcScheduleTypeListDescription.setText(getItemDescription(scheduleTypeList[position]))

        return rootView
    }

    private fun getItemDescription(item: AutoReplyScheduleType): String {
        // IMMEDIATE gets the always-on description, and every other type shares the custom one.
        return when (item) {
            AutoReplyScheduleType.IMMEDIATE -> context.getString(R.string.mc_auto_reply_schedule_item_always_description)
            else -> context.getString(R.string.mc_auto_reply_schedule_item_custom_description)
        }
    }
}
