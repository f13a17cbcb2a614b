/*
 * Tracking helpers: one turns a priority pack into its tracking label, and the other turns epoch
 * milliseconds into local date-time text.
 */
@file:JvmName("PropertyTrackingDtoDomainMapperKt")

package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product

import java.text.SimpleDateFormat
import java.util.Locale

internal fun HighlightTypeData.priorityPackParameter(): String? {
    return when (this.priorityPack) {
        Product.Basic -> "priority_basic"
        Product.Advanced -> "priority_advanced"
        Product.Pack4 -> "priority_premium"
        Product.SuperTop -> "super_top"
        null -> null
    }
}

internal fun Long?.formatCreationDateMillis(): String? {
    if (this != null) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. The default time zone applies and no offset is written.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        return sdf.format(this)
    }
    return null
}
