/*
 * Runs the AI search screen. On show, it loads the current filter and the last prompt into an
 * initialize state. On search, it saves the prompt, tracks the search and asks the AI use case for
 * filters. The result is either saved straight away or, when several locations come back, offered
 * to the user. In that case the candidates are kept in fields until onLocationSelected picks one.
 * Results reach the UI as Success state through emitSuccess and as one-off events through
 * emitSideEffect.
 */
package com.fenlelia.lantevex.search.ai.presentation.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.search.ai.domain.model.AISearchResult
import com.fenlelia.lantevex.search.ai.domain.usecase.GetFiltersFromAISearchUseCase
import com.fenlelia.lantevex.search.ai.domain.usecase.GetLastPromptUseCase
import com.fenlelia.lantevex.search.ai.domain.usecase.SaveLastPromptUseCase
import com.fenlelia.lantevex.search.ai.domain.usecase.SearchAIError
import com.fenlelia.lantevex.search.ai.launcher.SearchAIArguments
import com.fenlelia.lantevex.search.ai.presentation.model.mapper.FilterSearchTypeLocationUiModelMapper
import com.fenlelia.lantevex.search.ai.presentation.tracking.AISearchTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFiltersFromAIUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper

internal class AISearchViewModel(
    private val searchAISearchUseCase: GetFiltersFromAISearchUseCase,
    val getFilterUseCase: GetFilterUseCase,
    val saveFiltersUseCase: SaveFilterUseCase,
    val saveFiltersFromAIUseCase: SaveFiltersFromAIUseCase,
    val aiSearchTracker: AISearchTracker,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val filterSearchTypeLocationUiModelMapper: FilterSearchTypeLocationUiModelMapper,
    private val getLastPromptUseCase: GetLastPromptUseCase,
    private val saveLastPromptUseCase: SaveLastPromptUseCase
) : BaseViewModel<AISearchError, AISearchSideEffect, AISearchState>() {

    /**
     * Filter from the most recent successful AI result. It stays null until the first success, and
     * each later success overwrites it.
     */
    private var newFilters: FilterDomainModel? = null
    /**
     * Location candidates from the most recent successful AI result, empty when none came back.
     * onLocationSelected indexes into this list.
     */
    private var locationSearchTypes = listOf<FilterSearchType>()

    fun onViewShown() {
        launch {
            val model = getFilterUseCase.getFilter()
            val lastPrompt = getLastPromptUseCase.getLastPrompt()
            // The state carries the description of the current filter's search type and the stored
            // prompt. The view-tracking event is sent only after this state is emitted.
            emitSuccess(
                AISearchState.AISearchInitializeSuccess(
                    filterSearchTypeDescriptionDomainViewMapper.map(model.searchType),
                    lastPrompt
                )
            )
            aiSearchTracker.trackAISearchViewed()
        }
    }

    fun onViewResumed() {
        emitSideEffect(AISearchSideEffect.ViewResumed)
    }

    fun onSearchButtonClicked(
        prompt: String,
        arguments: SearchAIArguments
    ) {
        launch {

            // The prompt is saved before the request, so onViewShown reads it back even when the
            // search fails.
            saveLastPromptUseCase.savePrompt(prompt)

            emitSideEffect(AISearchSideEffect.StartLoading)

            // The current filter supplies the tracking names and the fallback searchType used when
            // the AI finds no location.
            val filter = getFilterUseCase.getFilter()
            val offerTypeName = filter.offerType.trackingName
            val categoryTypeName = filter.categoryType.trackingName

            // The click event is tracked only when the screen came from results, while the
            // prompt-search event below is tracked on every search.
            if (arguments is SearchAIArguments.FromResults) {
                aiSearchTracker.trackAISearchClicked(
                    transaction = offerTypeName,
                    propertyType = categoryTypeName
                )
            }
            aiSearchTracker.trackAIPromptSearch(
                transaction = offerTypeName,
                propertyType = categoryTypeName,
                prompt = prompt
            )

            when (val searchResult = searchAISearchUseCase.getFiltersFromAISearch(prompt)) {
                is Either.Right<AISearchResult> -> {
                    val data = searchResult.value
                    // orEmpty makes a null searchTypes behave like an empty list, so both take the
                    // keep-current-location branch.
                    locationSearchTypes = data.searchTypes.orEmpty()
                    newFilters = data.filter

                    // With one type, the filter is saved directly with that type. With three,
                    // SelectLocation shows the mapped list and the flow waits for
                    // onLocationSelected with index 0, 1 or 2.
                    if (locationSearchTypes.isNotEmpty()) {
                        if (locationSearchTypes.size == 1) {
                            applyNewLocationToFilter(
                                data.filter.copy(searchType = locationSearchTypes.first()).toAI(),
                                arguments
                            )
                        } else {
                            emitSideEffect(
                                AISearchSideEffect.SelectLocation(
                                    filterSearchTypeLocationUiModelMapper.map(locationSearchTypes),
                                    data.filter
                                )
                            )
                        }
                    } else {
                        // The AI found no location, so the user's existing searchType is carried
                        // into the new filter.
                        applyNewLocationToFilter(
                            data.filter.copy(searchType = filter.searchType).toAI(),
                            arguments
                        )
                    }
                }

                is Either.Left<SearchAIError> -> {
                    // A Generic error becomes an ErrorObtainingFilters side effect and
                    // BadPromptRequest becomes ErrorBadPrompt. Neither case changes the stored
                    // fields.
                    emitSideEffect(
                        when (searchResult.value) {
                            is SearchAIError.Generic -> {
                                AISearchSideEffect.ErrorObtainingFilters()
                            }

                            is SearchAIError.BadPromptRequest -> {
                                AISearchSideEffect.ErrorBadPrompt
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Starts its own coroutine. FromFilters saves through the AI-specific use case without
     * tracking, while any other arguments save through the general use case and track the applied
     * filter. NewFiltersApplied is emitted after the save in both paths.
     */
    private fun applyNewLocationToFilter(
        filter: FilterDomainModel,
        arguments: SearchAIArguments
    ) {
        launch {

            when (arguments) {
                is SearchAIArguments.FromFilters -> {
                    saveFiltersFromAIUseCase.saveFilter(filter)
                }

                else -> {
                    saveFiltersUseCase.saveFilter(filter)
                    aiSearchTracker.trackFiltersApplied(filter)
                }
            }

            emitSideEffect(AISearchSideEffect.NewFiltersApplied)
        }
    }

    fun onLocationChanged(newLocation: String) {
        // The location is replaced only when the state is Success holding
        // AISearchInitializeSuccess. Otherwise the state is untouched, but the tracking call still
        // runs.
        val searchData = (_state.value as? UiState.Success)?.data

        if (searchData is AISearchState.AISearchInitializeSuccess) {
            emitSuccess(searchData.copy(location = newLocation))
        }

        aiSearchTracker.trackChangeLocationClicked()
    }

    fun onLegalInfoPressed() {
        aiSearchTracker.trackAILegalInfoClicked()
    }

    fun onChangeLocationPressed() {
        emitSideEffect(AISearchSideEffect.ChangeLocation)
    }

    fun onClearPromptPressed() {
        // Saves null as the prompt, which is the value onViewShown reads back next time.
        saveLastPromptUseCase.savePrompt(null)
    }

    fun onLocationSelected(
        selectedIndex: Int,
        arguments: SearchAIArguments
    ) {
        launch {
            // Indices at or past the end are ignored. For example, with two candidates an index of
            // 2 does nothing.
            if (selectedIndex < locationSearchTypes.size) {
                // The AI result's filter is preferred, and the stored filter is used only when no
                // AI result has arrived yet.
                val filter = newFilters ?: getFilterUseCase.getFilter()
                applyNewLocationToFilter(
                    filter
                        .copy(searchType = locationSearchTypes[selectedIndex])
                        .toAI(),
                    arguments
                )
            }
        }
    }

    fun onLocationSelectionDismissed() {
        emitSideEffect(AISearchSideEffect.SelectLocationCanceled)
    }

    fun onClosePressed() {
        emitSideEffect(AISearchSideEffect.Close)
    }

    /**
     * Only tracks the error. Showing it is left to the caller.
     */
    fun onErrorBadPrompt() {
        aiSearchTracker.trackErrorBadPrompt()
    }
}
