/*
 * Holds one complaint about an ad, which the use case passes unchanged to the repository;
 * description, reporter details and veracityCheck may be null.
 */
package com.fenlelia.reporterror.domain.model

data class ComplaintDomainModel(
    val adId: String,
    val adType: AdType,
    val description: String?,
    val origin: Origin,
    val publisherId: String,
    val openingComplaintReason: PropertyErrorType,
    val reporterEmail: String?,
    val reporterName: String?,
    val veracityCheck: Boolean?,
    val requestDate: Long,
    val backwebUrl: String,
)
