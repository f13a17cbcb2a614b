/*
 * Lists the status of an energy certificate, read into
 * EnergyCertificateDto.performanceEnergyCertificateType, with UNDEFINED as the default for a
 * missing key.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class PerformanceEnergyCertificateType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("CERTIFIED")
    CERTIFIED,

    @SerializedName("PENDING")
    PENDING,

    @SerializedName("EXEMPTED")
    EXEMPTED,
}
