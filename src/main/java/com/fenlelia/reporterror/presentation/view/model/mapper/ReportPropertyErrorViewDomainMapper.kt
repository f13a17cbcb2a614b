/*
 * Turns the screen's ReportPropertyErrorUiModel into the domain report. The property key is
 * converted by PropertyKeyViewDomainMapper, the comments come from the additional-info field, and
 * the email comes from the text of the email field.
 */
package com.fenlelia.reporterror.presentation.view.model.mapper

import com.fenlelia.reporterror.domain.model.PropertyErrorType
import com.fenlelia.reporterror.domain.model.ReportPropertyErrorDomainModel
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class ReportPropertyErrorViewDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {

    fun map(reportPropertyErrorViewModel: ReportPropertyErrorUiModel): ReportPropertyErrorDomainModel {
        return ReportPropertyErrorDomainModel(
            propertyKey = propertyKeyViewDomainMapper.map(reportPropertyErrorViewModel.propertyKey),
            comments = reportPropertyErrorViewModel.additionalInfoField,
            phone = reportPropertyErrorViewModel.phone,
            propertyErrorType = reportPropertyErrorViewModel.causeSelected?.propertyErrorType
                ?: PropertyErrorType.MISSING_INFORMATION,
            email = reportPropertyErrorViewModel.emailField.text,
            name = reportPropertyErrorViewModel.name
        )
    }
}
