/*
 * Turns a ComplaintDomainModel into the ComplaintDto sent to the API. Most fields are copied as
 * they are. Enum fields become their names or their tracking name. Fixed source and platform
 * values are added.
 */
package com.fenlelia.reporterror.data.api.model.mapper

import com.fenlelia.reporterror.data.api.model.ComplaintDto
import com.fenlelia.reporterror.domain.model.ComplaintDomainModel
import com.fenlelia.reporterror.domain.model.Origin

/**
 * Fixed values written into every DTO, whatever the model contains.
 */
private const val SOURCE = "USER"
private const val PLATFORM = "Android"
/**
 * Fallback backweb URL, used for every origin other than LANTEVEX.
 */
private const val HABITACLIA_WEB_URL = "http://extranet.example/index.asp"

/**
 * Mapper that converts a ComplaintDomainModel into a ComplaintDto
 */
internal class ComplaintDomainDtoMapper {

    /**
     * adType and origin are sent by their constant name, so renaming a constant changes the
     * payload. The reason is sent by its trackingName instead.
     */
    fun mapToDto(complaintDomainModel: ComplaintDomainModel): ComplaintDto =
        ComplaintDto(
            adId = complaintDomainModel.adId,
            adType = complaintDomainModel.adType.name,
            description = complaintDomainModel.description,
            origin = complaintDomainModel.origin.name,
            publisherId = complaintDomainModel.publisherId,
            openingComplaintReason = complaintDomainModel.openingComplaintReason.trackingName,
            reporterEmail = complaintDomainModel.reporterEmail,
            reporterName = complaintDomainModel.reporterName,
            source = SOURCE,
            veracityCheck = complaintDomainModel.veracityCheck,
            backwebUrl = getBackwebUrl(complaintDomainModel),
            requestDate = complaintDomainModel.requestDate,
            platform = PLATFORM
        )

    /**
     * Only Origin.LANTEVEX keeps the model's own backwebUrl. Any other origin gets
     * HABITACLIA_WEB_URL, even when the model holds a URL.
     */
    private fun getBackwebUrl(complaintDomainModel: ComplaintDomainModel) =
        if (complaintDomainModel.origin == Origin.LANTEVEX) {
            complaintDomainModel.backwebUrl
        } else {
            HABITACLIA_WEB_URL
        }
}
