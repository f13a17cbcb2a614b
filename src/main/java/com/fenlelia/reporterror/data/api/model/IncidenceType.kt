/*
 * Lists the incidence categories that a property error report can carry, each paired with an
 * integer code. Gson reads and writes each constant by its SerializedName string, which here
 * matches the constant's own name.
 */
package com.fenlelia.reporterror.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson's enum handling uses the annotated names, not the code field. Changing a code therefore
 * leaves the JSON form of a report unchanged.
 */
enum class IncidenceType(val code: Int) {
    @SerializedName("UNDEFINED") UNDEFINED(0),
    @SerializedName("SOLD_OR_RENTED") SOLD_OR_RENTED(1),
    @SerializedName("LOCATION_ERROR") LOCATION_ERROR(2),
    @SerializedName("PRICE_ERROR") PRICE_ERROR(3),
    @SerializedName("PHONE_ERROR") PHONE_ERROR(4),
    @SerializedName("PHOTOS_ERROR") PHOTOS_ERROR(5),
    @SerializedName("OTHER") OTHER(6),
    @SerializedName("POSSIBLE_SCAM") POSSIBLE_SCAM(7),
    @SerializedName("REPEATED_OR_SPAM") REPEATED_OR_SPAM(8),
    @SerializedName("NOT_PARTICULAR") NOT_PARTICULAR(9),
    @SerializedName("REPORT_VIDEO") REPORT_VIDEO(10),
    @SerializedName("LOW_QUALITY_ADVERT") LOW_QUALITY_ADVERT(11),
    @SerializedName("ILLEGAL_CONTENT") ILLEGAL_CONTENT(12),
    @SerializedName("DISCRIMINATION") DISCRIMINATION(12),
    @SerializedName("NOT_ANSWERING") NOT_ANSWERING(13),
    @SerializedName("BAD_CATEGORY") BAD_CATEGORY(14)
}
