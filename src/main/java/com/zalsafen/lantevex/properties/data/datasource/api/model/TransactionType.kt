/*
 * Transaction kinds as Gson names them, with a lookup that returns UNDEFINED rather than throwing.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

enum class TransactionType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("SALE")
    SALE,

    @SerializedName("RENT")
    RENT,

    @SerializedName("TRANSFER")
    TRANSFER,

    @SerializedName("SHARE")
    SHARE,

    @SerializedName("RENT_WITH_OPTION_TO_BUY")
    RENT_WITH_OPTION_TO_BUY,

    @SerializedName("HOLIDAY_RENTAL")
    HOLIDAY_RENTAL;

    companion object {
        /**
         * Only whole names match after upper-casing. Example: "holiday_rental" returns
         * HOLIDAY_RENTAL, while "holiday" or null returns UNDEFINED.
         */
        fun valueOfOrDefault(value: String?): TransactionType {
            return values().find { it.name == value?.uppercase(Locale.US) }
                ?: UNDEFINED
        }
    }
}
