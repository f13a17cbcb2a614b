/*
 * Lists the point-of-interest levels a search can show; Gson maps each from a JSON string equal to
 * its name.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

enum class ShowPoiType {
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("STREET_NUMBER")
    STREET_NUMBER,
    @SerializedName("STREET")
    STREET,
    @SerializedName("ZONE")
    ZONE
}
