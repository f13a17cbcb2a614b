/*
 * Sealed set of one-off AI search events covering closing, location changes, loading toggles,
 * errors and filter updates, mostly as stateless objects.
 */
package com.fenlelia.lantevex.search.ai.presentation.viewmodel

import com.fenlelia.lantevex.search.ai.presentation.model.AISearchLocationUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import java.util.UUID

sealed class AISearchSideEffect {
    data object Close : AISearchSideEffect()

    data object ChangeLocation : AISearchSideEffect()

    data object SelectLocationCanceled : AISearchSideEffect()

    data object ViewResumed : AISearchSideEffect()

    data object StartLoading : AISearchSideEffect()

    data object StopLoading : AISearchSideEffect()

    data object ErrorBadPrompt : AISearchSideEffect()

    /**
     * The default random id makes each instance unequal, so two successive errors still differ as
     * data-class values.
     */
    data class ErrorObtainingFilters(val id: UUID = UUID.randomUUID()) : AISearchSideEffect()

    data object NewFiltersApplied : AISearchSideEffect()

    /**
     * Bundles the candidate locations with a filter model in one event.
     */
    data class SelectLocation(val locations: List<AISearchLocationUiModel>, val filter: FilterDomainModel) :
        AISearchSideEffect()
}
