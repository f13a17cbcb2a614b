package com.oblera.domain.messaging.database.typeconverter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Convert Date objects and a Long object, to be stored in the Room database and vice versa.
 */
class DateTypeConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date {
        // A null column reads as the current time, so null does not round-trip.
        return if (value == null) Date() else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
