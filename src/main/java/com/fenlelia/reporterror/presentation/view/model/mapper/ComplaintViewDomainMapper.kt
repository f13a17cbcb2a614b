/*
 * Builds the complaint sent to the domain layer from the report form's current UI state. Most
 * fields are copied straight across. The client type and origin go through the two injected enum
 * mappers, and the reporter's email is read from the email field's text.
 */
package com.fenlelia.reporterror.presentation.view.model.mapper

import com.fenlelia.reporterror.domain.model.ComplaintDomainModel
import com.fenlelia.reporterror.domain.model.PropertyErrorType
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel

class ComplaintViewDomainMapper(
    private val originDomainMapper: OriginDomainMapper,
    private val adTypeViewDomainMapper: AdTypeViewDomainMapper
) {

    fun map(reportPropertyErrorViewModel: ReportPropertyErrorUiModel): ComplaintDomainModel {
        // When no cause was selected, the reason falls back to MISSING_INFORMATION, which is the
        // same type the low-quality cause carries. A null selection therefore never reaches the
        // domain model.
        return ComplaintDomainModel(
            adId = reportPropertyErrorViewModel.propertyKey.propertyId,
            adType = adTypeViewDomainMapper.map(reportPropertyErrorViewModel.clientType),
            description = reportPropertyErrorViewModel.additionalInfoField,
            origin = originDomainMapper.map(reportPropertyErrorViewModel.origin),
            publisherId = reportPropertyErrorViewModel.publisherId,
            openingComplaintReason =
            reportPropertyErrorViewModel.causeSelected?.propertyErrorType
                ?: PropertyErrorType.MISSING_INFORMATION,
            reporterEmail = reportPropertyErrorViewModel.emailField.text,
            reporterName = reportPropertyErrorViewModel.name,
            veracityCheck = reportPropertyErrorViewModel.isFraudOrOffensiveAccepted,
            requestDate = reportPropertyErrorViewModel.requestDate,
            backwebUrl = reportPropertyErrorViewModel.backwebUrl
        )
    }
}
