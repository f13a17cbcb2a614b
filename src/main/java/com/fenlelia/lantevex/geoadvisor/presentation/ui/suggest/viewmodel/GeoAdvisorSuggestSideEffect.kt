/*
 * One-shot effect for the suggest screen; Finish is a data-free object.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.viewmodel

sealed class GeoAdvisorSuggestSideEffect {
    data object Finish : GeoAdvisorSuggestSideEffect()
}
