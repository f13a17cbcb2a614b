/*
 * Enumerates the antiquity brackets that Gson reads and writes as JSON strings. UNDEFINED is the
 * value FeaturesDto falls back to when the key is absent.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class AntiquityDtoType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("FROM_0_TO_1")
    FROM_0_TO_1,

    @SerializedName("FROM_1_TO_5")
    FROM_1_TO_5,

    @SerializedName("FROM_5_TO_10")
    FROM_5_TO_10,

    @SerializedName("FROM_10_TO_20")
    FROM_10_TO_20,

    @SerializedName("FROM_20_TO_30")
    FROM_20_TO_30,

    @SerializedName("FROM_30_TO_50")
    FROM_30_TO_50,

    @SerializedName("FROM_50_TO_70")
    FROM_50_TO_70,

    @SerializedName("FROM_70_TO_100")
    FROM_70_TO_100,

    @SerializedName("MORE_THAN_100")
    MORE_THAN_100,
}
