/*
 * Holds ad tracking values and turns them into key/value pairs; sellType is public but is not
 * emitted by toArray.
 */
package com.zalsafen.lantevex.tracking.model.ads

import com.zalsafen.lantevex.tracking.model.SellType

data class BasicAdsTrackingModel(
    private val property: String,
    private val propertySub: String,
    val sellType: SellType
) {

    fun toArray(): Array<Pair<String, Any>> {
        val list = mutableListOf<Pair<String, Any>>("property" to property)
        // A blank sub-property such as "" or "  " is dropped, leaving a single-entry array.
        if (propertySub.isNotBlank()) {
            list.add("property_sub" to propertySub)
        }
        return list.toTypedArray()
    }

    companion object
}
