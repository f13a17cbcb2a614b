/*
 * Turns the filled-in form model into the domain report, handing the property key to its own
 * mapper and copying the contact fields and comments unchanged.
 */
package com.zalsafen.lantevex.property.reporterror.view.model.mapper

import com.zalsafen.lantevex.property.reporterror.domain.model.PropertyErrorType
import com.zalsafen.lantevex.property.reporterror.domain.model.ReportPropertyErrorDomainModel
import com.zalsafen.lantevex.property.reporterror.view.model.ReportPropertyErrorViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class ReportPropertyErrorViewDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {

    fun map(reportPropertyErrorViewModel: ReportPropertyErrorViewModel): ReportPropertyErrorDomainModel {
        // With no cause selected the type becomes PropertyErrorType.UNDEFINED instead of failing.
        // The email is taken from the field's text whether or not it was editable, and nothing is
        // validated here.
        return ReportPropertyErrorDomainModel(
            propertyKey = propertyKeyViewDomainMapper.map(reportPropertyErrorViewModel.propertyKey),
            propertyErrorType = reportPropertyErrorViewModel.causeSelected?.propertyErrorType
                ?: PropertyErrorType.UNDEFINED,
            name = reportPropertyErrorViewModel.name,
            email = reportPropertyErrorViewModel.emailField.text,
            phone = reportPropertyErrorViewModel.phone,
            comments = reportPropertyErrorViewModel.additionalInfoField
        )
    }

}
