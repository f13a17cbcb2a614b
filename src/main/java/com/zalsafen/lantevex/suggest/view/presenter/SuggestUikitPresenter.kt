/*
 * Presenter for a suggestion and search screen. It reacts to view events by running use cases
 * through the base presenter's execute, mapping domain results to view models and selected view
 * items back to domain models. A typed query goes to the suggest search use case, and the mapped
 * results are rendered. A chosen item or the current position is saved first, and the view closes
 * only once that save completes. Every failure goes through manageError, which hides loading and
 * picks an error message. The view is nullable, so each view call is skipped while no view is
 * attached.
 */
package com.zalsafen.lantevex.suggest.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationAvailableException
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.domain.usecase.ApplySpainLocationSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.DoSuggestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetSuggestLocationsByLevelUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveLatestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveSuggestItemSelectedUseCase
import com.zalsafen.lantevex.suggest.view.SuggestView
import com.zalsafen.lantevex.suggest.view.model.SuggestArguments
import com.zalsafen.lantevex.suggest.view.model.SuggestArguments.LatestViewType
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.model.mapper.CurrentPositionToSuggestItemPoiDomainMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemDomainViewMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemLocationDomainViewMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemViewDomainMapper
import com.zalsafen.lantevex.suggest.view.navigator.SuggestNavigator
import com.zalsafen.lantevex.suggest.view.tracker.SuggestTracker
import io.reactivex.rxjava3.core.Single

class SuggestUikitPresenter(
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val saveLatestSearchUseCase: SaveLatestSearchUseCase,
    private val doSuggestSearchUseCase: DoSuggestSearchUseCase,
    private val suggestItemDomainViewMapper: SuggestItemDomainViewMapper,
    private val suggestItemViewDomainMapper: SuggestItemViewDomainMapper,
    private val currentPositionToSuggestItemPoiDomainMapper: CurrentPositionToSuggestItemPoiDomainMapper,
    private val tracker: SuggestTracker,
    private val getSuggestLocationsByLevelUseCase: GetSuggestLocationsByLevelUseCase,
    private val saveSuggestItemSelectedUseCase: SaveSuggestItemSelectedUseCase,
    private val applySpainLocationSearchUseCase: ApplySpainLocationSearchUseCase,
    private val suggestItemLocationDomainViewMapper: SuggestItemLocationDomainViewMapper,
    private val suggestNavigator: SuggestNavigator
) : BaseRxPresenter<SuggestView>() {

    /**
     * Records the screen view, then opens the latest-suggestions or latest-searches panel
     * depending on the argument. Any other type opens neither panel, and the keyboard is hidden in
     * every case.
     */
    fun onViewShown(argument: SuggestArguments) {
        tracker.trackSuggestViewed()
        when (argument.latestViewType) {
            LatestViewType.SUGGESTIONS -> view?.showLatestSuggestions()
            LatestViewType.SEARCHES -> view?.showLatestSearches()
            else -> Unit
        }
        view?.hideKeyboard()
    }

    fun onSearchTextChanged(searchText: String) {
        // An empty query never reaches the search use case; it only hides loading and restores the
        // default controls.
        if (searchText.isEmpty()) {
            view?.hideLoading()
            view?.showDefaultControls()
        } else {
            view?.showLoading()
            val observable = doSuggestSearchUseCase.search(searchText)
                .map {
                    // When the search finds nothing, a single item is built from the raw text, so
                    // the empty case still produces one element for first() below. For example,
                    // "xyz" with no matches yields one SearchText item for "xyz".
                    if (it.isEmpty()) {
                        listOf(suggestItemDomainViewMapper.map(searchText))
                    } else {
                        suggestItemDomainViewMapper.map(it)
                    }
                }
            execute(
                observable = observable,
                onNext = {
                    // A leading SearchText item means the search returned no suggestions
                    if (it.first() is SuggestItemViewModel.SearchText) {
                        view?.renderEmptyItemsSearchText()
                    }
                    view?.renderItemsSearchText(it)
                    view?.hideLoading()
                },
                onError = {
                    manageError(it)
                })
        }
    }

    fun onSuggestItemSelected(suggestItemSelected: SuggestItemViewModel) {
        // Mapping inside fromCallable turns a mapper exception into a stream error, which
        // manageError then handles. The view closes only after the save completes, passing the
        // item's suggest text and whether it was a Poi.
        val completable = Single.fromCallable {
            suggestItemViewDomainMapper.map(suggestItemSelected)
        }.flatMapCompletable {
            saveSuggestItemSelectedUseCase.saveSuggestItem(it)
        }

        execute(
            observable = completable,
            onComplete = {
                view?.close(
                    suggestItemSelected.suggest,
                    suggestItemSelected is SuggestItemViewModel.Poi
                )
            },
            onError = {
                manageError(it)
            }
        )
    }

    /**
     * The current position is converted into a Poi domain item and passed to saveLatestSearch,
     * which closes the view once the save finishes. Loading stays visible until then, unless an
     * error is handled first.
     */
    fun onGetMyPosition() {
        view?.showLoading()
        val observable = getMyPositionUseCase.getMyPosition().map {
            currentPositionToSuggestItemPoiDomainMapper.map(it)
        }

        execute(
            observable = observable,
            onNext = { saveLatestSearch(it) },
            onError = { manageError(it) })
    }

    fun onSuggestItemLocationSearchChildrenSelected(suggestItemSelected: SuggestItemViewModel.Location) {
        view?.showLoading()
        val locationsChildren = getSuggestLocationsByLevelUseCase.getSuggestLocationsChildren(
            suggestItemViewDomainMapper.mapToLocationDomain(suggestItemSelected)
        )
        val observable = locationsChildren.map(suggestItemLocationDomainViewMapper::map)

        // The rendered list starts with an AllLevel entry for the selected parent, followed by its
        // children. A location with two children therefore renders three rows.
        execute(
            observable = observable,
            onNext = {
                view?.renderChildrenLocations(listOf(suggestItemSelected.toLocationAllLevel()) + it)
                view?.hideLoading()
            },
            onError = {
                manageError(it)
            }
        )
    }

    /**
     * Copies the selected location's suggest text, coordinate, locations and next level into an
     * AllLevel item, so the parent itself stays selectable alongside its children.
     */
    private fun SuggestItemViewModel.Location.toLocationAllLevel() =
        SuggestItemViewModel.Location.AllLevel(
            suggest,
            coordinate,
            locations,
            nextLocationLevel
        )

    /**
     * Shared by onGetMyPosition. It closes the view with the model's suggest text and a Poi flag
     * only after the save completes.
     */
    private fun saveLatestSearch(model: SuggestItemDomainModel) {
        execute(
            observable = saveLatestSearchUseCase.saveLatestSearch(model),
            onComplete = {
                view?.close(
                    model.suggest,
                    model is SuggestItemDomainModel.Poi
                )
            },
            onError = { manageError(it) })
    }

    /**
     * NoLocationAvailableException gets its own message; any other throwable shows the generic
     * error.
     */
    private fun manageError(e: Throwable) {
        view?.hideLoading()
        if (e is NoLocationAvailableException) {
            view?.showNoLocationAvailableError()
        } else {
            view?.showGenericError()
        }
    }

    /**
     * Once the Spain location has been applied, the view closes with an empty suggest string and
     * the Poi flag set to false.
     */
    fun onApplyEmptySuggest() {
        execute(
            observable = applySpainLocationSearchUseCase.setSpainLocation(),
            onComplete = {
                view?.close("", false)
            },
            onError = { manageError(it) }
        )
    }

    /**
     * Passes the current view reference to the navigator, even when no view is attached and it is
     * null.
     */
    fun goToMap() {
        suggestNavigator.goToMap(view)
    }
}
