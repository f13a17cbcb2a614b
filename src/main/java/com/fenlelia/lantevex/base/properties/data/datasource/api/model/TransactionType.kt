/*
 * Lists transaction kinds that Gson reads from JSON strings identical to the constant names.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model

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
         * Lookup by name that ignores case: "rent" gives RENT, while null, unknown text or
         * "rent-with-option-to-buy" with hyphens gives UNDEFINED.
         */
        fun valueOfOrDefault(value: String?): TransactionType =
            values().firstOrNull { it.name == value?.uppercase(Locale.US) } ?: UNDEFINED
    }
}
