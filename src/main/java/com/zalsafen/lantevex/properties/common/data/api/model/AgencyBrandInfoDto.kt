/*
 * Gson model for an agency's bar color, text color and logo, each possibly absent.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class AgencyBrandInfoDto(
    @SerializedName("barColor")
    val barColor: String?,
    @SerializedName("textColor")
    val textColor: String?,
    @SerializedName("logo")
    val logo: String?
) {

    /**
     * Kept empty so other code can add extension functions here.
     */
    companion object
}
