/*
 * Holds the presentation key of the property that an error report is about.
 */
package com.fenlelia.presentation.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class ReportPropertyErrorIntentModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel
)
