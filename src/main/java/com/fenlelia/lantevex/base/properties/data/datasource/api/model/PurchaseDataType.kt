/*
 * Marks a purchase as new home or second hand, bound to JSON by Gson; valueOfOrDefault uppercases
 * input, so "new_home" parses while "new home" falls back to UNDEFINED.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class PurchaseDataType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("NEW_HOME")
    NEW_HOME,

    @SerializedName("SECOND_HAND")
    SECOND_HAND;


    companion object {
        fun valueOfOrDefault(value: String?): PurchaseDataType =
            values().firstOrNull { it.name == value?.uppercase(Locale.US) } ?: UNDEFINED
    }
}
