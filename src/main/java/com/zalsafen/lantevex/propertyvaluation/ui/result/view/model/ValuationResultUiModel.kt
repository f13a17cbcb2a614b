/*
 * Gathers the data for a valuation result: lead, prices, cadastral and property details, agencies,
 * consent, operation and source. The user id and the two qualifying answers may be null.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

import com.fenlelia.propertyvaluation.ui.components.model.AgencyUiModel
import com.fenlelia.propertyvaluation.ui.components.model.LeadInfoUiModel

data class ValuationResultUiModel(
    val leadInfoUiModel: LeadInfoUiModel,
    val prices: ValuationPriceUiModel,
    val cadastralInfo: CadastralInfoUiModel,
    val agencies: List<AgencyUiModel>,
    val propertyInfo: PropertyInfoUiModel,
    val consentAccepted: Boolean,
    val operation: String,
    val userId: String?,
    val qualifyingWhenQuestionsModel: String?,
    val qualifyingWhyQuestionsModel: String?,
    val source: String
) {

    /**
     * An empty companion lets extension functions be declared on the type's name.
     */
    companion object
}
