/*
 * Data for one property error report: which property, what kind of error, and the reporter's
 * contact details and comments.
 */
package com.fenlelia.reporterror.domain.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class ReportPropertyErrorDomainModel(
    val propertyKey: PropertyKeyDomainModel,
    val propertyErrorType: PropertyErrorType,
    val name: String,
    val email: String,
    val phone: String,
    val comments: String
)
