/*
 * Complaint request body: description, reporterEmail, reporterName and veracityCheck may be null;
 * every other field is required.
 */
package com.fenlelia.reporterror.data.api.model

data class ComplaintDto(
    val adId: String,
    val adType: String,
    val description: String?,
    val origin: String,
    val publisherId: String,
    val openingComplaintReason: String,
    val reporterEmail: String?,
    val reporterName: String?,
    val source: String,
    val veracityCheck: Boolean?,
    val backwebUrl: String,
    val requestDate: Long,
    val platform: String
)
