/*
 * Holds one property error report: the property key, the error type, and the reporter's name,
 * email, phone and comments as plain strings.
 */
package com.zalsafen.lantevex.property.reporterror.domain.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class ReportPropertyErrorDomainModel(
    val propertyKey: PropertyKeyDomainModel,
    val propertyErrorType: PropertyErrorType,
    val name: String,
    val email: String,
    val phone: String,
    val comments: String
)
