/*
 * A detail list item that carries an optional quality report link and an optional description plan
 * link, both absent by default.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

data class DetailAvailableInfoUiModel(
    val qualityReport: QualityReport? = null,
    val descriptionPlan: DescriptionPlan? = null
) : DetailItemViewModel() {

    data class QualityReport(
        val url: String
    )

    /**
     * The plan link travels with the contact bar model for it.
     */
    data class DescriptionPlan(
        val contact: ContactBarPresentationModel,
        val url: String
    )
}
