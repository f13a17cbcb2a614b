/*
 * Suggest screen state is Loading until a result exists, then Ready with its list, which defaults
 * to empty.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.viewmodel

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorSuggestUiModel

sealed class GeoAdvisorSuggestState {
    data object Loading : GeoAdvisorSuggestState()
    data class Ready(val suggestions: List<GeoAdvisorSuggestUiModel> = emptyList()) :
        GeoAdvisorSuggestState()
}
