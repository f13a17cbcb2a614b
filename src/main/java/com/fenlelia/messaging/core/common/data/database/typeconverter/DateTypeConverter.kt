/*
 * Stores Date columns as epoch milliseconds; a null stored timestamp reads back as the current
 * time.
 */
package com.fenlelia.messaging.core.common.data.database.typeconverter

import androidx.room.TypeConverter
import java.util.Date

internal class DateTypeConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date = value?.let { Date(it) } ?: Date()

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
