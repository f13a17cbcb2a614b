/*
 * Pairs each preference option type with the UI model that draws it. The sealed subclasses narrow
 * uiModel to the Link or Grid variant, so code that matches on the subclass gets the specific UI
 * model without a cast.
 */
package com.fenlelia.lantevex.preferences.presentation.model

import com.fenlelia.lantevex.preferences.ui.components.model.PreferenceOptionUiModel

sealed class PreferenceOptionPresentationModel(
    open val type: PreferenceOptionType,
    open val uiModel: PreferenceOptionUiModel
) {

    data class Link(
        override val type: PreferenceOptionType,
        override val uiModel: PreferenceOptionUiModel.Link
    ) : PreferenceOptionPresentationModel(type, uiModel)

    data class Grid(
        override val type: PreferenceOptionType,
        override val uiModel: PreferenceOptionUiModel.Grid
    ) : PreferenceOptionPresentationModel(type, uiModel)
}
