package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.autoreply.data.usecase.CreateDateFromTimeIntervalUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.GetAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.inbox.data.AutoReplyBar
import java.util.Calendar
import java.util.TimeZone

/**
 * What the inbox's auto-reply bar shows: whether the auto reply is on, whether it is sent always,
 * and otherwise today's interval (start and end, in the device's time zone). With the feature off
 * the bar is hidden.
 */
class GetAutoReplyBarDataUseCase(
    private val getAutoReplyConfigurationUseCase: GetAutoReplyConfigurationUseCase,
    private val createDateFromTimeIntervalUseCase: CreateDateFromTimeIntervalUseCase,
    private val isActiveAutoReplyConfiguration: Boolean,
) {

    suspend fun execute(): Result<AutoReplyBar> {
        if (!isActiveAutoReplyConfiguration) {
            return Result.success(AutoReplyBar(enabled = false, isAlwaysSend = false, timeInterval = emptyList()))
        }
        return getAutoReplyConfigurationUseCase().map { configuration ->
            val isAlwaysSend = configuration.scheduleType == AutoReplyScheduleType.IMMEDIATE
            val timeframes = configuration.timeframes
            val todayInterval = timeframes?.daysOfTheWeek?.get(today())?.firstOrNull()
            val timeInterval = if (isAlwaysSend || timeframes == null || todayInterval == null) {
                emptyList()
            } else {
                val deviceTimezone = TimeZone.getDefault().id
                listOf(
                    createDateFromTimeIntervalUseCase.execute(todayInterval.start, timeframes.timezone, deviceTimezone),
                    createDateFromTimeIntervalUseCase.execute(todayInterval.end, timeframes.timezone, deviceTimezone),
                )
            }
            AutoReplyBar(
                enabled = configuration.enabled,
                isAlwaysSend = isAlwaysSend,
                timeInterval = timeInterval,
            )
        }
    }

    /**
     * Today's key in the configuration's days of the week ("monday" ... "sunday").
     */
    private fun today(): String = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> "monday"
        Calendar.TUESDAY -> "tuesday"
        Calendar.WEDNESDAY -> "wednesday"
        Calendar.THURSDAY -> "thursday"
        Calendar.FRIDAY -> "friday"
        Calendar.SATURDAY -> "saturday"
        else -> "sunday"
    }
}
