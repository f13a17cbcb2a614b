/*
 * Purchase kinds for Gson, with a case-insensitive lookup.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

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
        fun valueOfOrDefault(value: String?): PurchaseDataType {
            // Example: "new_home" returns NEW_HOME; "new home" has a space and returns UNDEFINED.
            return values().find { it.name == value?.uppercase(Locale.US) }
                ?: UNDEFINED
        }
    }
}
