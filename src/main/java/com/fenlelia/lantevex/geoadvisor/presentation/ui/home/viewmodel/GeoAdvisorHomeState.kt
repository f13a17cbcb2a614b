/*
 * Models the home screen's state as a sealed hierarchy. Success carries the same two lists that
 * GeoAdvisorHomeScreen takes as parameters.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.home.viewmodel

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorHomeSectionUiModel

sealed class GeoAdvisorHomeState {
    data class Success(
        val sections: List<GeoAdvisorHomeSectionUiModel>,
        val footer: List<GeoAdvisorFooterCardUiModel>,
    ) : GeoAdvisorHomeState()
}
