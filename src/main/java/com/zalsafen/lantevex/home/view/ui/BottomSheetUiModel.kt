/*
 * Models the bottom sheet as either Loading or Loaded. Loaded carries a login-benefits flag plus
 * four sections, each of which may be null independently.
 */
package com.zalsafen.lantevex.home.view.ui

import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifeUiModel

internal sealed class BottomSheetUiModel {

    data object Loading : BottomSheetUiModel()

    data class Loaded(
        val showLoginBenefits: Boolean,
        val latestSearch: MiniPropertiesSectionUiModel?,
        val suggestions: MiniPropertiesSectionUiModel?,
        val lantevexLife: LantevexLifeUiModel?,
        val geoAdvisor: GeoAdvisorSectionUiModel?
    ) : BottomSheetUiModel()

    companion object {
        /**
         * The when is exhaustive over the sealed subtypes, so a new subtype stops compilation here
         * until it is handled. Callers need the companion in scope to use this extension.
         */
        fun BottomSheetUiModel.asLoadedOrNull(): Loaded? =
            when (this) {
                is Loaded -> this
                Loading -> null
            }
    }
}
