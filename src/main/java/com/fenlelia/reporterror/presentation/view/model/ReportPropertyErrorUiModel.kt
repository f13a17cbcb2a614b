/*
 * Holds the state of a property error report form: the list of causes, the chosen cause, the
 * contact fields and the request details. The chosen cause drives isFraudIllegalOrOffensive, and a
 * companion factory builds a blank instance.
 */
package com.fenlelia.reporterror.presentation.view.model

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.reporterror.domain.model.PropertyErrorType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class ReportPropertyErrorUiModel(
    val propertyKey: PropertyKeyPresentationModel,
    val causes: List<CauseItem>,
    val causeSelected: CauseItem? = null,
    val name: String,
    val phone: String,
    val emailField: EmailField,
    val additionalInfoField: String,
    val publisherId: String,
    val origin: ReportErrorOrigin,
    val isFraudOrOffensiveAccepted: Boolean,
    val clientType: ClientType,
    val requestDate: Long,
    val backwebUrl: String,
) {
    data class CauseItem(
        val text: String,
        val propertyErrorType: PropertyErrorType
    )

    /**
     * The enable flag defaults to true, while any() builds an email field with it set to false.
     */
    data class EmailField(
        val text: String,
        val enable: Boolean = true
    )

    /**
     * Returns true only when the selected cause is illegal content, possible fraud or
     * discrimination; with no cause selected, the null falls to the else branch and gives false.
     */
    fun isFraudIllegalOrOffensive() = when (causeSelected?.propertyErrorType) {
        PropertyErrorType.ILLEGAL_CONTENT,
        PropertyErrorType.POSSIBLE_FRAUD,
        PropertyErrorType.DISCRIMINATION -> true
        else -> false
    }

    companion object {
        /**
         * Builds a placeholder with empty strings, no causes or selection, a request date of zero,
         * LANTEVEX as origin and PRIVATE as client type.
         */
        @Deprecated("")
        fun any() = ReportPropertyErrorUiModel(
            propertyKey = PropertyKeyPresentationModel.any(),
            causes = emptyList(),
            causeSelected = null,
            name = "",
            phone = "",
            emailField = EmailField("", false),
            additionalInfoField = "",
            publisherId = "",
            origin = ReportErrorOrigin.LANTEVEX,
            isFraudOrOffensiveAccepted = false,
            clientType = ClientType.PRIVATE,
            requestDate = 0,
            backwebUrl = ""
        )
    }
}
