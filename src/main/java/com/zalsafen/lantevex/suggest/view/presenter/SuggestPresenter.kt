/*
 * Drives a location search screen: typed text is sent to a suggestion search, location results can
 * be opened to list their child locations, and choosing a final item saves it and closes the view
 * with its text. Two pieces of state are shared across the handlers: the arguments stored by
 * onViewShown and an in-memory backstack. Every search resets the backstack to the typed text, and
 * every opened parent location is pushed onto it. onBackPressed pops that stack and replays the
 * previous step, so the screen can rebuild earlier results. Failures from the launched coroutines
 * come back through onUnhandledThrowable, which shows an error and resets the screen.
 */
package com.zalsafen.lantevex.suggest.view.presenter

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationAvailableException
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator
import com.zalsafen.lantevex.suggest.domain.mapper.FilterLocationLevelMapper
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.domain.usecase.ApplySpainLocationSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.DoSuggestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetSuggestLocationsByLevelUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveLatestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveSuggestItemSelectedUseCase
import com.zalsafen.lantevex.suggest.view.SuggestView
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.model.mapper.CurrentPositionToSuggestItemPoiDomainMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestArgumentsTrackingMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemDomainViewMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemLocationDomainViewMapper
import com.zalsafen.lantevex.suggest.view.tracker.SuggestTracker
import com.zalsafen.lantevex.tracking.model.PageType

class SuggestPresenter(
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
    private val suggestArgumentsTrackingMapper: SuggestArgumentsTrackingMapper
) : BaseCoroutinesPresenter<SuggestView>() {

    /**
     * Set only by onViewShown and read again by manageError, so onViewShown must run before any
     * error reaches the view; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: SuggestArguments

    private var navigationBackstack = NavigationBackstack()

    fun onViewShown(argument: SuggestArguments) {
        arguments = argument

        // Tracking happens only when the origin maps to a non-null value.
        suggestArgumentsTrackingMapper.map(argument.origin)?.let { tracker.trackSuggestViewed(it) }

        view?.refreshInitialViewState(argument)

        view?.hideKeyboard()
        // For these two origins the screen opens already drilled into the filter's current
        // location instead of starting empty.
        if (argument.origin in listOf(
                SuggestArguments.SuggestOrigin.FILTER_LOCATION,
                SuggestArguments.SuggestOrigin.DEMAND_EDITION
            )
        ) {
            displaySuggestionsFromLocationLevel()
        }
        // The commuting entry is shown for every origin except DEMAND_EDITION, including a null
        // origin.
        if (argument.origin != SuggestArguments.SuggestOrigin.DEMAND_EDITION) {
            view?.showCommutingSearch()
        }
    }

    private fun displaySuggestionsFromLocationLevel() {
        launch {
            val filterDomainModel = getFilterUseCase.getFilter()

            // Only a location filter with a description can be drilled into; any other search type
            // leaves the default screen in place.
            val searchType = filterDomainModel.searchType as? FilterSearchType.Locations.WithDescription
                ?: return@launch

            // When the next level is COUNTRY, nothing is opened and the screen keeps its defaults.
            if (searchType.locationLevel.nextLocationLevel == LocationLevel.COUNTRY) {
                return@launch
            }

            val suggestion = filterLocationLevelMapper.mapToSuggestion(searchType)
            showChildren(suggestion)

            // The search box shows the parent's text, matching the children list being loaded for
            // it.
            view?.renderSearchText(suggestion.suggest)
        }
    }

    /**
     * Also reused by manageError, so an error returns the screen to the same state it had when
     * first shown.
     */
    private fun SuggestView.refreshInitialViewState(argument: SuggestArguments) {
        showDefaultControls()
        refreshSections(argument)
        refreshDrawInMapState(argument.origin)
    }

    private fun SuggestView.refreshSections(argument: SuggestArguments) {
        // Any other value, including null, shows neither latest section.
        when (argument.latestViewType) {
            SuggestArguments.LatestViewType.SUGGESTIONS -> showLatestSuggestions()
            SuggestArguments.LatestViewType.SEARCHES -> showLatestSearches()
            SuggestArguments.LatestViewType.SEARCHES_NO_FILTERS -> showLatestSearches(false)
            else -> {
            }
        }
    }

    private fun SuggestView.refreshDrawInMapState(origin: SuggestArguments.SuggestOrigin?) {
        when (origin) {
            SuggestArguments.SuggestOrigin.MAP, SuggestArguments.SuggestOrigin.FILTER -> hideDrawInMap()
            SuggestArguments.SuggestOrigin.PROPERTIES, SuggestArguments.SuggestOrigin.HOME, SuggestArguments.SuggestOrigin.UNKNOWN -> showDrawInMap()
            // refreshInitialViewState has just called showDefaultControls, so for this origin the
            // defaults are hidden again rather than the map control toggled.
            SuggestArguments.SuggestOrigin.DEMAND_EDITION -> hideDefaultControls()
            else -> showDrawInMap()
        }
    }

    fun onSearchTextChanged(searchText: String, suggestArgument: SuggestArguments) {
        launch {
            // Clearing the text restores the default screen but leaves the backstack as it was.
            if (searchText.isEmpty()) {
                view?.hideLoading()
                view?.showDefaultControls()
                view?.refreshDrawInMapState(suggestArgument.origin)
                return@launch
            }

            view?.showLoading()
            val items = doSuggestSearchUseCase.search(searchText)
            // With no results, the typed text itself becomes the only item. The list handed to the
            // view therefore has at least one entry when the text was searched with no results.
            val suggestItems = if (items.isEmpty()) {
                listOf(suggestItemDomainViewMapper.map(searchText))
            } else {
                suggestItemDomainViewMapper.map(items)
            }

            // A new search drops any drilled-down history, so back from here goes straight to
            // goBack unless a location is opened first.
            navigationBackstack.startFrom(NavigationStackAction.TextTyped(searchText))

            // The first item being raw search text means there were no real matches. The
            // empty-state notice is rendered, and the list is rendered as well.
            if (suggestItems.first().domainModel is SuggestItemDomainModel.SearchText) {
                view?.renderEmptyItemsSearchText()
            }
            view?.renderItemsSearchText(suggestItems)
            view?.hideLoading()
        }
    }

    fun onSuggestItemSelected(selectedItem: SuggestItemViewModel) {
        when (selectedItem) {
            is SuggestItemViewModel.AllLevel -> openSelectedLocation(selectedItem)
            is SuggestItemViewModel.Location -> onSuggestItemLocationSearchChildrenSelected(selectedItem)
        }
    }

    /**
     * Location.Item entries have children and open a child list. The other domain types listed
     * here are final choices and close the screen.
     */
    private fun onSuggestItemLocationSearchChildrenSelected(selectedSuggest: SuggestItemViewModel.Location) {
        when (val domainModel = selectedSuggest.domainModel) {
            is SuggestItemDomainModel.Location.Item -> showChildren(domainModel)
            is SuggestItemDomainModel.Location.LastLevel,
            is SuggestItemDomainModel.ZipCode,
            is SuggestItemDomainModel.Geo,
            is SuggestItemDomainModel.Poi,
            is SuggestItemDomainModel.SearchText -> openSelectedLocation(selectedSuggest)
        }
    }

    private fun showChildren(
        selectedSuggest: SuggestItemDomainModel.Location.Item,
        addActionToStack: Boolean = true
    ) {
        launch {
            view?.clearFocus()
            view?.showLoading()
            // Removes any child whose text equals the parent's, so the parent does not show up
            // again in its own child list.
            val children = getSuggestLocationsByLevelUseCase.getSuggestLocationsChildren(selectedSuggest).filter {
                it.suggest != selectedSuggest.suggest
            }

            val selectedFilterDomainModel =
                FilterLocationLevelDomainModel(selectedSuggest.locationLevel, selectedSuggest.nextLocationLevel)

            val locationChildrenItemViewModel = suggestItemLocationDomainViewMapper.map(
                selectedSuggest,
                children,
                selectedFilterDomainModel
            )

            if (addActionToStack) {
                navigationBackstack.add(NavigationStackAction.ItemWithChildrenOpened(selectedSuggest))
            }

            view?.renderChildrenLocations(locationChildrenItemViewModel)
            view?.hideLoading()
        }
    }

    /**
     * Unlike the current-position path, this saves through the selected-item use case. The radial
     * flag comes from the domain model's isRadial.
     */
    private fun openSelectedLocation(selectedItem: SuggestItemViewModel) {
        launch {
            val suggestItemSelected = selectedItem.domainModel
            saveSuggestItemSelectedUseCase.saveSuggestItem(suggestItemSelected)
            view?.close(suggestItemSelected.suggest, selectedItem.domainModel.isRadial())
        }
    }

    fun onGetMyPositionPressed() {
        launch {
            view?.showLoading()
            view?.hideKeyboard()
            val currentPosition = getMyPositionUseCase.getMyPosition()
            // The device position is turned into a Poi model, so saveLatestSearch closes the view
            // with the radial flag set to true.
            val suggestItemSelected = currentPositionToSuggestItemPoiDomainMapper.map(currentPosition)
            saveLatestSearch(suggestItemSelected)
        }
    }

    private fun saveLatestSearch(suggestItemSelected: SuggestItemDomainModel) {
        launch {
            saveLatestSearchUseCase.saveLatestSearch(suggestItemSelected)
            view?.close(suggestItemSelected.suggest, suggestItemSelected is SuggestItemDomainModel.Poi)
        }
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // Only the cause reaches the view; a throwable without a cause changes nothing on screen.
        throwable.cause?.let { view?.manageError(it) }
    }

    /**
     * Loading is hidden first. One message is then chosen: an internet error takes priority, next
     * a missing location, and otherwise a generic error.
     */
    private fun SuggestView.manageError(throwable: Throwable) {
        hideLoading()
        when {
            throwable.isInternetError() -> {
                showInternetError()
            }
            throwable is NoLocationAvailableException -> {
                showNoLocationAvailableError()
            }
            else -> showGenericError()
        }
        refreshInitialViewState(arguments)
    }

    fun onApplyEmptySuggest() {
        launch {
            applySpainLocationSearchUseCase.setSpainLocation()
            // Closes with empty text and a non-radial flag once the location has been set.
            view?.close("", false)
        }
    }

    fun goToMap() {
        tracker.trackDrawMapClicked()
        suggestNavigator.goToMap()
    }

    fun onOkPressed() {
        val suggestView = view ?: return
        // OK on an empty list applies the empty search. Otherwise it acts as though the first item
        // had been tapped, which can either open children or close the screen.
        if (suggestView.suggestItems.isEmpty()) {
            onApplyEmptySuggest()
            return
        }

        onSuggestItemSelected(suggestView.suggestItems.first())
    }

    fun onBackPressed(suggestArgument: SuggestArguments) {
        // Example: typing "ma" leaves the stack as [TextTyped(ma)], and opening item A makes it
        // [ma, A]. Back drops A and reruns the "ma" search, which resets the stack to [ma].
        // Pressing back again finds no parent, so pop returns null and the view goes back.
        when (val action = navigationBackstack.pop()) {
            is NavigationStackAction.ItemWithChildrenOpened -> showChildren(action.item, addActionToStack = false)
            is NavigationStackAction.TextTyped -> onSearchTextChanged(action.text, suggestArgument)
            null -> view?.goBack()
        }
    }

    fun goToProperties(suggestOrigin: SuggestArguments.SuggestOrigin) {
        // HOME is tracked as HOMEPAGE; every other origin, including MAP, is tracked as LIST.
        val pageType = when (suggestOrigin) {
            SuggestArguments.SuggestOrigin.HOME -> PageType.HOMEPAGE
            else -> PageType.LIST
        }
        tracker.trackSearchClicked(pageType)
        suggestNavigator.goToProperties()
    }

    fun goToCommuting(suggestOrigin: SuggestArguments.SuggestOrigin) {
        // Unlike goToProperties, MAP gets its own page type here.
        val pageType = when (suggestOrigin) {
            SuggestArguments.SuggestOrigin.HOME -> PageType.HOMEPAGE
            SuggestArguments.SuggestOrigin.MAP -> PageType.MAP
            else -> PageType.LIST
        }
        tracker.trackCommutingTimeClicked(pageType)
        suggestNavigator.goToCommutingForm()
    }

    /**
     * A singly linked stack in which item is the top entry and each entry points to the one pushed
     * before it.
     */
    class NavigationBackstack {

        class NavigationStackItem(
            val action: NavigationStackAction,
            val parent: NavigationStackItem?
        )

        private var item: NavigationStackItem? = null

        /**
         * Throws away all history so the given action becomes the only entry.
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

        // Drops the current entry and returns the action of the one below it, if any
        fun pop(): NavigationStackAction? {
            // With a single entry the stack becomes empty and null is returned; on an empty stack
            // null is returned and nothing changes.
            val lastAction: NavigationStackItem? = this.item
            val parent = lastAction?.parent
            this.item = parent
            return parent?.action
        }
    }

    /**
     * The two kinds of screen state the backstack can restore: a parent location's child list, or
     * the results of a typed text.
     */
    sealed class NavigationStackAction {
        data class ItemWithChildrenOpened(val item: SuggestItemDomainModel.Location.Item) : NavigationStackAction()
        data class TextTyped(val text: String) : NavigationStackAction()
    }
}
