/*
 * Drives the location suggest screen, turning typed text, taps on suggestions and back presses
 * into a SuggestUiState exposed through suggestStateFlow and into one-shot SuggestSideEffect
 * events. onViewShown must run first because it stores the arguments that later calls read. Typed
 * text flows through searchQuery into a 300 ms debounce and then performSearch. Choosing a
 * location with children drills down via showChildren, and each search result or drill-down is
 * recorded in NavigationBackstack so onBackPressed can replay the previous step. Final choices
 * save the filter and emit Close, while failures go through manageError, which resets the screen
 * to the origin's defaults.
 */
package com.zalsafen.lantevex.suggest.view.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.ApplySearchUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationAvailableException
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel
import com.zalsafen.lantevex.searches.view.model.mapper.SearchHistoryDomainViewMapper
import com.zalsafen.lantevex.suggest.domain.mapper.FilterLocationLevelMapper
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.domain.usecase.ApplySpainLocationSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.DoSuggestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetSuggestLocationsByLevelUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveLatestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveSuggestItemSelectedUseCase
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.model.mapper.CurrentPositionToSuggestItemPoiDomainMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestArgumentsTrackingMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemDomainViewMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemLocationDomainViewMapper
import com.zalsafen.lantevex.suggest.view.tracker.LatestSearchesTracker
import com.zalsafen.lantevex.suggest.view.tracker.SuggestTracker
import com.zalsafen.lantevex.tracking.model.PageType
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Screen state is published through suggestStateFlow, while one-off events go out through
 * emitSideEffect with SuggestSideEffect values.
 */
@OptIn(FlowPreview::class)
class SuggestViewModel(
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val saveLatestSearchUseCase: SaveLatestSearchUseCase,
    private val doSuggestSearchUseCase: DoSuggestSearchUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val suggestItemDomainViewMapper: SuggestItemDomainViewMapper,
    private val currentPositionToSuggestItemPoiDomainMapper: CurrentPositionToSuggestItemPoiDomainMapper,
    private val tracker: SuggestTracker,
    private val getSuggestLocationsByLevelUseCase: GetSuggestLocationsByLevelUseCase,
    private val saveSuggestItemSelectedUseCase: SaveSuggestItemSelectedUseCase,
    private val applySpainLocationSearchUseCase: ApplySpainLocationSearchUseCase,
    private val suggestItemLocationDomainViewMapper: SuggestItemLocationDomainViewMapper,
    private val filterLocationLevelMapper: FilterLocationLevelMapper,
    private val suggestNavigator: SuggestNavigator,
    private val suggestArgumentsTrackingMapper: SuggestArgumentsTrackingMapper,
    private val applySearchUseCase: ApplySearchUseCase,
    private val latestSearchesTracker: LatestSearchesTracker,
    private val getLatestSearchesUseCase: GetLatestSearchesUseCase,
    private val searchHistoryDomainViewMapper: SearchHistoryDomainViewMapper,
    private val saveFilterUseCase: SaveFilterUseCase
) : BaseViewModel<Unit, SuggestSideEffect, Unit>() {

    /**
     * Set by onViewShown. onLatestSearchesShown and manageError read it, so calling them before
     * onViewShown throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: SuggestArguments

    /**
     * Holds the job collecting the debounced query. It is launched in viewModelScope, so it stops
     * when that scope is cancelled.
     */
    private var searchDebouncer: Job? = null

    /**
     * History of search results and drill-downs for onBackPressed. performSearch resets it to a
     * single TextTyped entry, and showChildren pushes entries on top.
     */
    private var navigationBackstack: NavigationBackstack = NavigationBackstack()

    /**
     * Every handler changes this through update, with either a copy or a fresh origin state. The
     * view only sees the read-only suggestStateFlow.
     */
    private val mutableSuggestState = MutableStateFlow(SuggestUiState())
    val suggestStateFlow: StateFlow<SuggestUiState> = mutableSuggestState.asStateFlow()

    /**
     * Feeds the debouncer and is written only by onSearchTextChanged.
     */
    private val searchQuery = MutableStateFlow("")
    /**
     * Latest text the user entered. performSearch compares its query with this value and drops
     * queries that no longer match.
     */
    private val currentInputText = MutableStateFlow("")

    init {
        initDebouncer()
    }

    @OptIn(FlowPreview::class)
    private fun initDebouncer() {
        // Waits 300 ms after the last keystroke; searchQuery, a StateFlow, already skips text equal
        // to the previous value.
        // Empty text never searches; updateUIForSearch resets the UI for that case instead.
        searchDebouncer = searchQuery
            .debounce(300L)
            .filter { it.isNotEmpty() }
            .onEach { searchText ->
                performSearch(searchText)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Stores the arguments and tracks the view when the origin maps to a page type; a null mapping
     * tracks nothing. It then resets state for the origin and, for FILTER_LOCATION and
     * DEMAND_EDITION, opens the children of the location already in the filter.
     */
    fun onViewShown(argument: SuggestArguments) {
        arguments = argument
        suggestArgumentsTrackingMapper.map(argument.origin)?.let(tracker::trackSuggestViewed)
        refreshInitialViewState(argument)
        if (argument.origin in listOf(
                SuggestArguments.SuggestOrigin.FILTER_LOCATION,
                SuggestArguments.SuggestOrigin.DEMAND_EDITION
            )
        ) {
            displaySuggestionsFromLocationLevel()
        }
    }

    /**
     * Asks for a page size of 3. With showSearchedWithFilters false it keeps only entries whose
     * applied filter counter is zero or less, so counters 0, 2, 0 leave two entries. The section
     * stays hidden for AI_SEARCH or when nothing is left.
     */
    fun onLatestSearchesShown(showSearchedWithFilters: Boolean) {
        launch {
            latestSearchesTracker.trackMySearchesViewed()
            val searchHistoryDomainModel =
                getLatestSearchesUseCase.getLastSearches(PageSize(3))
            val searches = searchHistoryDomainModel
                .filter { showSearchedWithFilters || it.filter.getAppliedFilterCounter() <= 0 }
                .map(searchHistoryDomainViewMapper::map)
            val showLatestSearches = arguments.origin != SuggestArguments.SuggestOrigin.AI_SEARCH && searches.isNotEmpty()

            mutableSuggestState.update {
                it.copy(
                    latestSearches = searches,
                    showLatestSearches = showLatestSearches
                )
            }
        }
    }

    /**
     * Applies the stored search by id, tracks the click, and only then navigates to properties.
     * All three steps run in one coroutine, so navigation follows the applied search.
     */
    fun onSearchHistoryItemSelected(searchHistoryItem: SearchHistoryItemUiModel) {
        launch {
            applySearchUseCase.applySearch(SearchId(searchHistoryItem.id))
            latestSearchesTracker.trackSearchHistoryItemClick()
            suggestNavigator.goToProperties()
        }
    }

    /**
     * Runs only when the current filter is a described location whose next level is not COUNTRY.
     * It maps that level to a suggestion, lists its children, and shows the result list with the
     * suggestion's text in the query field.
     */
    private fun displaySuggestionsFromLocationLevel() {
        launch {
            val filterDomainModel = getFilterUseCase.getFilter()
            val filterSearchType = filterDomainModel.searchType
            if (filterSearchType is FilterSearchType.Locations.WithDescription &&
                filterSearchType.locationLevel.nextLocationLevel != LocationLevel.COUNTRY
            ) {
                val suggestItem = filterLocationLevelMapper.mapToSuggestion(filterSearchType)
                showChildren(suggestItem)
                mutableSuggestState.update { oldState ->
                    oldState
                        .showSearchTextResult()
                        .copy(searchQuery = suggestItem.suggest)
                }
            }
        }
    }

    /**
     * Replaces the whole state rather than copying it, so the query, suggestions and loaded latest
     * searches are cleared. It then re-emits the latest-searches side effect.
     */
    private fun refreshInitialViewState(argument: SuggestArguments) {
        mutableSuggestState.update { getStateForOrigin(argument.origin) }
        refreshSections(arguments = argument)
    }

    /**
     * SEARCHES asks for latest searches including filtered ones, and SEARCHES_NO_FILTERS asks for
     * them without filters. Any other view type emits nothing.
     */
    private fun refreshSections(arguments: SuggestArguments) {
        when (arguments.latestViewType) {
            SuggestArguments.LatestViewType.SEARCHES -> emitSideEffect(SuggestSideEffect.ShowLatestSearches())
            SuggestArguments.LatestViewType.SEARCHES_NO_FILTERS -> emitSideEffect(
                SuggestSideEffect.ShowLatestSearches(false)
            )
            else -> Unit
        }
    }

    /**
     * Builds a fresh state per origin, with every other field at its default. For example, MAP and
     * FILTER hide commuting time, DEMAND_EDITION hides draw-in-map and near-my-location, AI_SEARCH
     * shows only near-my-location, and null or any unlisted origin shows everything.
     */
    private fun getStateForOrigin(origin: SuggestArguments.SuggestOrigin?): SuggestUiState {
        return when (origin) {
            SuggestArguments.SuggestOrigin.HOME, SuggestArguments.SuggestOrigin.PROPERTIES,
            SuggestArguments.SuggestOrigin.UNKNOWN -> {
                SuggestUiState(
                    showLatestSearches = true,
                    isDrawInMapVisible = true,
                    isCommutingTimeVisible = true,
                    isSearchNearMyLocationVisible = true
                )
            }
            SuggestArguments.SuggestOrigin.MAP,
            SuggestArguments.SuggestOrigin.FILTER -> {
                SuggestUiState(
                    showLatestSearches = true,
                    isDrawInMapVisible = true,
                    isCommutingTimeVisible = false,
                    isSearchNearMyLocationVisible = true
                )
            }
            SuggestArguments.SuggestOrigin.DEMAND_EDITION -> {
                SuggestUiState(
                    showLatestSearches = true,
                    isDrawInMapVisible = false,
                    isCommutingTimeVisible = true,
                    isSearchNearMyLocationVisible = false
                )
            }
            SuggestArguments.SuggestOrigin.AI_SEARCH -> {
                SuggestUiState(
                    showLatestSearches = false,
                    isDrawInMapVisible = false,
                    isCommutingTimeVisible = false,
                    isSearchNearMyLocationVisible = true
                )
            }
            else -> {
                SuggestUiState(
                    showLatestSearches = true,
                    isDrawInMapVisible = true,
                    isCommutingTimeVisible = true,
                    isSearchNearMyLocationVisible = true
                )
            }
        }
    }

    /**
     * Stops loading, then emits one error side effect chosen by type: internet error first, then
     * missing location, else generic. In every branch it finishes by resetting the state for the
     * stored origin.
     */
    private fun manageError(throwable: Throwable) {
        mutableSuggestState.update { oldState -> oldState.copy(isLoading = false) }

        when {
            throwable.isInternetError() -> {
                emitSideEffect(SuggestSideEffect.ShowInternetError)
            }
            throwable is NoLocationAvailableException -> {
                mutableSuggestState.update { getStateForOrigin(arguments.origin) }
                emitSideEffect(SuggestSideEffect.ShowNoLocationAvailableError)
            }
            else -> emitSideEffect(SuggestSideEffect.ShowGenericError)
        }
        refreshInitialViewState(arguments)
    }

    /**
     * Empty text restores the origin's default controls and clears the query. Any other text hides
     * those controls and enters loading, with the result list hidden until performSearch answers.
     */
    private fun updateUIForSearch(searchText: String, suggestArgument: SuggestArguments) {
        if (searchText.isEmpty()) {
            mutableSuggestState.update {
                getStateForOrigin(suggestArgument.origin)
                    .copy(searchQuery = "")
            }
        } else {
            mutableSuggestState.update { oldState ->
                oldState
                    .hideDefaultControlsWhile(true)
                    .copy(searchQuery = searchText)
            }
        }
    }

    /**
     * Both flows get the text: searchQuery starts the debounce, and currentInputText lets
     * performSearch drop a stale query. The UI updates at once, before any search runs.
     */
    fun onSearchTextChanged(searchText: String, suggestArgument: SuggestArguments) {
        currentInputText.value = searchText
        searchQuery.value = searchText
        updateUIForSearch(searchText, suggestArgument)
    }

    /**
     * Skips the query when the current input no longer equals it, for example when the user typed
     * more after the debounce emitted.
     */
    private fun performSearch(query: String) {
        launch {
            if (query != currentInputText.value) return@launch

            try {
                val suggestItemList = doSuggestSearchUseCase.search(query)
                val suggestItemViewList = when {
                    // No results still yields one item built from the query text, so first() below
                    // has an element in that case.
                    suggestItemList.isEmpty() -> listOf(suggestItemDomainViewMapper.map(query))
                    else -> suggestItemDomainViewMapper.map(suggestItemList)
                }
                // A new result list becomes the bottom of the back stack, discarding earlier
                // drill-downs.
                navigationBackstack.startFrom(NavigationStackAction.TextTyped(query))
                if (suggestItemViewList.first().domainModel is SuggestItemDomainModel.SearchText) {
                    mutableSuggestState.update { suggestState ->
                        suggestState.copy(
                            isLoading = false,
                            showNotFoundLocation = true
                        )
                    }
                }
                // showSearchTextResult clears showNotFoundLocation, so the copy sets it again from
                // whether the first item is SearchText.
                mutableSuggestState.update { suggestState ->
                    suggestState
                        .showSearchTextResult()
                        .copy(
                            isLoading = false,
                            suggestedItems = suggestItemViewList,
                            showNotFoundLocation = suggestItemViewList.first().domainModel is SuggestItemDomainModel.SearchText
                        )
                }
            } catch (throwable: Throwable) {
                manageError(throwable)
            }
        }
    }

    /**
     * Location items may drill down into children, while AllLevel items are always final and open
     * directly.
     */
    fun onSuggestItemSelected(selectedItem: SuggestItemViewModel) {
        when (selectedItem) {
            is SuggestItemViewModel.Location -> onSuggestItemLocationSearchChildrenSelected(selectedItem)
            is SuggestItemViewModel.AllLevel -> openSelectedLocation(selectedItem)
        }
    }

    /**
     * Only Location.Item domain models have children to show; any other Location model is applied
     * as the final choice.
     */
    private fun onSuggestItemLocationSearchChildrenSelected(selectedSuggest: SuggestItemViewModel.Location) {
        val domainModel = selectedSuggest.domainModel
        if (domainModel is SuggestItemDomainModel.Location.Item) {
            showChildren(domainModel)
        } else {
            openSelectedLocation(selectedSuggest)
        }
    }

    /**
     * addActionToStack is false when replaying from onBackPressed, because after pop that entry is
     * already at the top of the back stack. Children whose key is "0" are removed before mapping.
     */
    private fun showChildren(selectedSuggest: SuggestItemDomainModel.Location.Item, addActionToStack: Boolean = true) {
        launch {
            mutableSuggestState.update { uiState ->
                uiState.copy(isLoading = true)
            }
            val getSuggestLocations =
                getSuggestLocationsByLevelUseCase.getSuggestLocationsChildren(selectedSuggest)
            // Drops children whose suggest text equals the parent's, so the parent is not listed
            // as its own child.
            val suggestList = getSuggestLocations.filter { it.suggest != selectedSuggest.suggest }
            val filterLocationLevel = selectedSuggest.run {
                FilterLocationLevelDomainModel(
                    locationLevel = locationLevel,
                    nextLocationLevel = nextLocationLevel
                )
            }

            val suggestions = suggestList.filter { it.key != "0" }
            val suggestionList = suggestItemLocationDomainViewMapper.map(
                parent = selectedSuggest,
                locationsChildren = suggestions,
                parentLocationLevel = filterLocationLevel
            )
            if (addActionToStack) {
                navigationBackstack.add(NavigationStackAction.ItemWithChildrenOpened(selectedSuggest))
            }
            // With isLoading false, hideDefaultControlsWhile shows the result list and keeps the
            // default controls hidden.
            mutableSuggestState.update { oldState ->
                oldState.hideDefaultControlsWhile(isLoading = false)
                    .copy(suggestedItems = suggestionList)
            }
        }
    }

    /**
     * Saves the filter in its manual form and saves the chosen item. It then emits Close with the
     * item's text, whether it is radial, and the offer and category tracking names of that saved
     * filter.
     */
    private fun openSelectedLocation(selectedItem: SuggestItemViewModel) {
        launch {
            val filterOfferAndCategory = getFilterUseCase.getFilter().toManual()
            saveFilterUseCase.saveFilter(filterOfferAndCategory)
            val selectedItemDomainModel = selectedItem.domainModel
            saveSuggestItemSelectedUseCase.saveSuggestItem(selectedItemDomainModel)
            emitSideEffect(
                SuggestSideEffect.Close(
                    selectedItemDomainModel.suggest,
                    selectedItem.domainModel.isRadial(),
                    filterOfferAndCategory.offerType.trackingName,
                    filterOfferAndCategory.categoryType.trackingName
                )
            )
        }
    }

    /**
     * Shows loading while the position is fetched and written into the filter. Errors here,
     * including NoLocationAvailableException, go to manageError, but saveLatestSearch starts its
     * own coroutine outside this try.
     */
    fun onGetMyPositionPressed() {
        launch {
            mutableSuggestState.update { suggestState -> suggestState.copy(isLoading = true) }

            try {
                val currentPosition = getMyPositionUseCase.getMyPositionAndUpdateFilter()
                val suggestItemSelected = currentPositionToSuggestItemPoiDomainMapper.map(currentPosition)
                saveLatestSearch(suggestItemSelected)
            } catch (throwable: Throwable) {
                manageError(throwable)
            }
        }
    }

    /**
     * The filter is read after the search is saved. The Close flag is true only for Poi items.
     */
    private fun saveLatestSearch(suggestItemSelected: SuggestItemDomainModel) {
        launch {
            saveLatestSearchUseCase.saveLatestSearch(suggestItemSelected)
            val filter = getFilterUseCase.getFilter()
            emitSideEffect(
                SuggestSideEffect.Close(
                    suggestItemSelected.suggest,
                    suggestItemSelected is SuggestItemDomainModel.Poi,
                    filter.offerType.trackingName,
                    filter.categoryType.trackingName
                )
            )
        }
    }

    /**
     * Applies applySpainLocationSearchUseCase first, then saves the manual form of the filter and
     * closes with empty text and a false radial flag.
     */
    fun onApplyEmptySuggest() {
        launch {
            applySpainLocationSearchUseCase.setSpainLocation()
            val filterOfferType = getFilterUseCase.getFilter().toManual()
            saveFilterUseCase.saveFilter(filterOfferType)
            emitSideEffect(
                SuggestSideEffect.Close(
                    "",
                    false,
                    filterOfferType.offerType.trackingName,
                    filterOfferType.categoryType.trackingName
                )
            )
        }
    }

    /**
     * Tracks the click, then navigates; the state is not changed.
     */
    fun goToMap() {
        tracker.trackDrawMapClicked()
        suggestNavigator.goToMap()
    }

    /**
     * Selects the first element of isSuggestListEmpty when it has one; otherwise applies the empty
     * suggest.
     */
    fun onOkPressed(isSuggestListEmpty: List<SuggestItemViewModel>) {
        if (isSuggestListEmpty.isNotEmpty()) {
            onSuggestItemSelected(isSuggestListEmpty.first())
        } else {
            onApplyEmptySuggest()
        }
    }

    /**
     * pop drops the current entry and replays the one below it. Example: with TextTyped("ma"),
     * Item A and Item B on the stack, one back press shows A's children without re-pushing A. The
     * next re-runs the search for "ma", which resets the stack to that text, and the one after
     * empties the stack and emits GoBack.
     */
    fun onBackPressed(suggestArgument: SuggestArguments) {
        when (val action = navigationBackstack.pop()) {
            is NavigationStackAction.TextTyped -> {
                // performSearch is called directly because searchQuery emits nothing when the
                // replayed text equals its current value.
                onSearchTextChanged(action.text, suggestArgument)
                performSearch(action.text)
            }
            is NavigationStackAction.ItemWithChildrenOpened -> {
                showChildren(
                    selectedSuggest = action.item,
                    addActionToStack = false
                )
            }
            null -> {
                emitSideEffect(SuggestSideEffect.GoBack)
            }
        }
    }

    /**
     * HOME is tracked as HOMEPAGE and every other origin as LIST before navigating.
     */
    fun goToProperties(
        suggestOrigin: SuggestArguments.SuggestOrigin,
        transaction: String,
        propertyType: String
    ) {
        val pageType = when (suggestOrigin) {
            SuggestArguments.SuggestOrigin.HOME -> PageType.HOMEPAGE
            else -> PageType.LIST
        }
        tracker.trackSearchClicked(
            pageType,
            transaction,
            propertyType
        )
        suggestNavigator.goToProperties()
    }

    /**
     * Uses the same page-type choice plus MAP. The side effect carries the page type's toString
     * and the fixed position "suggest".
     */
    fun onCommutingTimePressed(suggestOrigin: SuggestArguments.SuggestOrigin) {
        val pageTypeName = when (suggestOrigin) {
            SuggestArguments.SuggestOrigin.HOME -> PageType.HOMEPAGE
            SuggestArguments.SuggestOrigin.MAP -> PageType.MAP
            else -> PageType.LIST
        }
        tracker.trackCommutingTimeClicked(pageTypeName)
        emitSideEffect(
            SuggestSideEffect.CommutingTimeClicked(
                pageTypeName.toString(),
                "suggest"
            )
        )
    }

    /**
     * Singly linked stack in which item is the top and each entry points to the one pushed before
     * it.
     */
    class NavigationBackstack {

        private var item: NavigationStackItem? = null

        /**
         * Clears first, then pushes, so the stack holds only this action.
         */
        fun startFrom(action: NavigationStackAction) {
            clear()
            add(action)
        }

        fun add(action: NavigationStackAction) {
            item = NavigationStackItem(action, item)
        }

        fun clear() {
            item = null
        }

        // Drops the current entry and returns the action of the entry below it, if any.
        fun pop(): NavigationStackAction? {
            // Example: with A below B on top, item becomes A and A is returned. Popping the last
            // entry, or an empty stack, leaves item null and returns null.
            item?.parent.also { item = it }
            return item?.action
        }

        /**
         * Immutable node whose parent is null for the bottom entry.
         */
        class NavigationStackItem(
            val action: NavigationStackAction,
            val parent: NavigationStackItem?
        )
    }

    /**
     * The two kinds of step onBackPressed can replay: a typed search text or an opened item with
     * children.
     */
    sealed class NavigationStackAction {
        data class TextTyped(val text: String) : NavigationStackAction()
        data class ItemWithChildrenOpened(val item: SuggestItemDomainModel.Location.Item) : NavigationStackAction()
    }
}

/**
 * isLoading true hides the result list, and false shows it. Either way latest searches and every
 * default control are hidden, while showNotFoundLocation and the lists are kept.
 */
fun SuggestUiState.hideDefaultControlsWhile(isLoading: Boolean): SuggestUiState {
    return copy(
        isLoading = isLoading,
        showListSearchesResult = !isLoading,
        showLatestSearches = false,
        isCommutingTimeVisible = false,
        isDrawInMapVisible = false,
        isSearchNearMyLocationVisible = false,
        showDrawInMap = false,
    )
}

/**
 * Shows the result list and hides the default controls without touching isLoading. It also clears
 * showNotFoundLocation, so callers must set that flag afterwards when needed.
 */
fun SuggestUiState.showSearchTextResult(): SuggestUiState {
    return copy(
        showListSearchesResult = true,
        showLatestSearches = false,
        isCommutingTimeVisible = false,
        isDrawInMapVisible = false,
        isSearchNearMyLocationVisible = false,
        showNotFoundLocation = false,
        showDrawInMap = false,
    )
}
