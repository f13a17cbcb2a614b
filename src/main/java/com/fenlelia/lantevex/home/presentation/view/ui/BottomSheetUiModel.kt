/*
 * Models the home bottom sheet as either Loading or Loaded, where Loaded holds five optional
 * content sections and a login-benefits flag.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import com.fenlelia.lantevex.home.presentation.view.ui.components.LantevexLifeUiModel
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel

sealed class BottomSheetUiModel {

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
         * The when covers both sealed subclasses with no else, so adding a subclass stops this
         * from compiling until it is handled.
         */
        fun BottomSheetUiModel.asLoadedOrNull(): Loaded? = when (this) {
            is Loaded -> this
            Loading -> null
        }
    }
}
