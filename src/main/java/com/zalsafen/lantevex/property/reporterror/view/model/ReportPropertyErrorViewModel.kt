/*
 * Holds the report-error form state: the property key, the offered and chosen causes, contact
 * details, an email field with an editable flag, and comments.
 */
package com.zalsafen.lantevex.property.reporterror.view.model

import com.zalsafen.lantevex.property.reporterror.domain.model.PropertyErrorType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

data class ReportPropertyErrorViewModel(
    val propertyKey: PropertyKeyViewModel,
    val causes: List<CauseItem>,
    val causeSelected: CauseItem? = null,
    val name: String,
    val phone: String,
    val emailField: EmailField,
    val additionalInfoField: String
) {

    data class CauseItem(val text: String, val propertyErrorType: PropertyErrorType)
    data class EmailField(val text: String, val enable: Boolean = true)

    companion object

}
