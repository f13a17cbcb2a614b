/*
 * Bottom sheet state: either Loading, or Loaded with a login-benefits flag and optional sections.
 * The companion extensions convert any state. Both when blocks list every sealed subclass, so
 * adding a new one breaks them until it is handled.
 */
package com.zalsafen.lantevex.home.view

import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorHomeModuleUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifeUiModel

sealed class BottomSheetUiModel {
  data object Loading : BottomSheetUiModel()
  data class Loaded(
      val showLoginBenefits: Boolean,
      val latestSearch: MiniPropertiesSectionUiModel?,
      val suggestions: MiniPropertiesSectionUiModel?,
      val lantevexLife: LantevexLifeUiModel?,
      val geoAdvisor: GeoAdvisorHomeModuleUiModel?,
  ) : BottomSheetUiModel()

  companion object {
    /**
     * Loading becomes an empty Loaded with benefits off and every section null, so callers always
     * get a Loaded.
     */
    fun BottomSheetUiModel.asLoaded(): Loaded = when (this) {
      is Loaded -> this
      is Loading -> initialized()
    }

    fun BottomSheetUiModel.asLoadedOrNull(): Loaded? =
        when (this) {
          is Loaded -> this
          is Loading -> null
        }

    private fun initialized() = Loaded(
        showLoginBenefits = false,
        latestSearch = null,
        suggestions = null,
        lantevexLife = null,
        geoAdvisor = null,
    )
  }
}
