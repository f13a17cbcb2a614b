/*
 * Incidence categories sent in an ad error report. Each constant's SerializedName equals its own
 * name, so Gson writes that string, not the numeric code.
 */
package com.zalsafen.lantevex.property.reporterror.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * A constant can be renamed without changing the JSON value as long as its SerializedName is kept.
 * The code values are fixed as written and do not depend on declaration order.
 */
enum class IncidenceType(private val code: Int) {

    @SerializedName("UNDEFINED")
    UNDEFINED(0),
    @SerializedName("SOLD_OR_RENTED")
    SOLD_OR_RENTED(1),
    @SerializedName("LOCATION_ERROR")
    LOCATION_ERROR(2),
    @SerializedName("PRICE_ERROR")
    PRICE_ERROR(3),
    @SerializedName("PHONE_ERROR")
    PHONE_ERROR(4),
    @SerializedName("PHOTOS_ERROR")
    PHOTOS_ERROR(5),
    @SerializedName("OTHER")
    OTHER(6),
    @SerializedName("POSSIBLE_SCAM")
    POSSIBLE_SCAM(7),
    @SerializedName("REPEATED_OR_SPAM")
    REPEATED_OR_SPAM(8),
    @SerializedName("NOT_PARTICULAR")
    NOT_PARTICULAR(9),
    @SerializedName("REPORT_VIDEO")
    REPORT_VIDEO(10),
    @SerializedName("LOW_QUALITY_ADVERT")
    LOW_QUALITY_ADVERT(11)
}
