/*
 * Lists the grades used for both the efficiency and the environment-impact ratings of
 * EnergyCertificateDto, with UNDEFINED as the default for both.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class EnergyCertificatedRatingType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("VALUE_A")
    VALUE_A,

    @SerializedName("VALUE_B")
    VALUE_B,

    @SerializedName("VALUE_C")
    VALUE_C,

    @SerializedName("VALUE_D")
    VALUE_D,

    @SerializedName("VALUE_E")
    VALUE_E,

    @SerializedName("VALUE_F")
    VALUE_F,

    @SerializedName("VALUE_G")
    VALUE_G,

    /**
     * PENDING and EXEMPTED are also constants of PerformanceEnergyCertificateType, but the two
     * enums are separate types and no code here keeps them in step.
     */
    @SerializedName("VALUE_PENDING")
    VALUE_PENDING,

    @SerializedName("VALUE_EXEMPTED")
    VALUE_EXEMPTED,
}
