/*
 * Supplies the localized words DateMapper combines into relative dates, reading each from Android
 * resources on every access; minutes and hours pick the plural form for the given count.
 */
package com.zalsafen.lantevex.propertyCard.utils.date

import android.content.Context
import com.zalsafen.lantevex.propertycard_ui.R

class StringDateProvider(private val context: Context) {

    val now: String
        get() = context.getString(R.string.ahora)

    val since: String
        get() = context.getString(R.string.hace)

    fun minutes(minutes: Int): String = context.resources.getQuantityString(R.plurals.minute, minutes)

    fun hours(hours: Int): String = context.resources.getQuantityString(R.plurals.hour, hours)

    val yesterday: String
        get() = context.getString(R.string.ayer)

    val days: String
        get() = context.getString(R.string.dias)
}
