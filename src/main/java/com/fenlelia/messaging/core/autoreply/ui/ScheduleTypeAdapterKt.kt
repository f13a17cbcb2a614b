/*
 * Maps a schedule type to its display title: IMMEDIATE gets the always title and every other type
 * the custom one; ScheduleTypeAdapter uses it to build its items.
 */
@file:JvmName("ScheduleTypeAdapterKt")

package com.fenlelia.messaging.core.autoreply.ui

import android.content.Context

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType

fun scheduleTypeToStringTitle(context: Context, autoReplyScheduleType: AutoReplyScheduleType): String {
    return when (autoReplyScheduleType) {
        AutoReplyScheduleType.IMMEDIATE -> context.getString(R.string.mc_auto_reply_schedule_item_always_title)
        else -> context.getString(R.string.mc_auto_reply_schedule_item_custom_title)
    }
}
