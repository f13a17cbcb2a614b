/*
 * Lets Room store Date fields as epoch-millisecond integers and read them back; null passes
 * through as null either way.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.TypeConverter
import java.util.Date

internal class DateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let(::Date)

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
