package com.fenlelia.messaging.core.autoreply.data.usecase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CreateDateFromTimeIntervalUseCase {

    fun execute(
        time: String,
        timezone: String,
        currentTimezone: String
    ): Date {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val sourceTimeZone = TimeZone.getTimeZone(timezone)
        val deviceTimeZone = TimeZone.getTimeZone(currentTimezone)

        // Offsets are taken at the current moment, so daylight saving applies. A source at +1h
        // and a device at 0h give 3600000 ms, so 10:00 becomes 09:00.
        val now = System.currentTimeMillis()
        val offset = sourceTimeZone.getOffset(now) - deviceTimeZone.getOffset(now)

        val date = sdf.parse(time)!!
        return Date(date.time - offset)
    }
}
