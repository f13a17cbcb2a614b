/*
 * Drives the suggested-properties screen. A load shows the spinner and fetches the current filter,
 * then maps the key and purchase type into a request and fetches suggestions. A non-empty result
 * is rendered as a filter-based header followed by property cards, then loading is hidden and a
 * loaded event is tracked. Errors reported by either fetch go to one handler that hides loading,
 * shows a generic error and closes the screen.
 */
package com.pelvoria.lantevex.v5.properties.suggested.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.pelvoria.lantevex.v5.properties.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.pelvoria.lantevex.v5.properties.suggested.model.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.pelvoria.lantevex.v5.properties.suggested.tracker.SuggestedPropertyTracker
import com.pelvoria.lantevex.v5.properties.suggested.view.SuggestedPropertyView
import com.pelvoria.lantevex.v5.properties.suggested.view.model.SuggestedPropertyHeaderViewModel
import com.pelvoria.lantevex.v5.properties.suggested.view.model.mapper.SuggestedPropertyHeaderViewModelMapper
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.suggested.view.adapter.HeaderSuggestedAdsHolder
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import io.reactivex.rxjava3.core.Single

/**
 * Every view call uses a safe call, so a result that arrives while view is null changes nothing on
 * screen.
 */
class SuggestedPropertyPresenter(
    private val getSuggestedPropertiesUseCase: GetSuggestedPropertiesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val suggestedPropertyHeaderViewModelMapper: SuggestedPropertyHeaderViewModelMapper,
    private val suggestedPropertiesRequestViewDomainMapper: SuggestedPropertiesRequestViewDomainMapper,
    private val propertiesDomainViewMapper: PropertiesDomainViewMapper,
    private val suggestedPropertyTracker: SuggestedPropertyTracker,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper
) : BaseRxPresenter<SuggestedPropertyView>() {

    /**
     * Runs on each ON_START once the presenter observes a lifecycle, so returning to the screen
     * tracks another view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackListViewed() {
        suggestedPropertyTracker.trackSuggestedAdsViewed()
    }

    /**
     * The filter is fetched first because the header text and the loaded tracking event both need
     * it, and suggestions are requested only after it arrives.
     */
    fun onSuggestedPropertiesAreLoaded(propertyKeyViewModel: PropertyKeyViewModel, purchaseType: PurchaseType) {
        view?.showLoading()

        execute(singleSource = getFilterUseCase.getFilter(),
            onSuccess = { filter: FilterDomainModel -> getProperties(propertyKeyViewModel, purchaseType, filter) },
            onError = { showError() })
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemViewModel.Property>>) {
        suggestedPropertyTracker.trackListItemsMerchan(impressions)
    }

    private fun getProperties(
        propertyKey: PropertyKeyViewModel,
        purchaseType: PurchaseType,
        filter: FilterDomainModel
    ) {
        // Mapping inside fromCallable turns a mapping exception into an error of the Single, so it
        // reaches showError instead of being thrown from here.
        val single = Single
            .fromCallable { suggestedPropertiesRequestViewDomainMapper.map(propertyKey, purchaseType) }
            .flatMap { getSuggestedPropertiesUseCase.getSuggestedProperties(it) }

        // With no suggestions there is nothing to show, so the screen is closed
        execute(
            singleSource = single,
            onSuccess = { if (it.isEmpty()) view?.closeActivity() else renderSuggestedProperties(it, filter) },
            onError = { showError() })
    }

    private fun renderSuggestedProperties(
        items: List<PropertyItemDomainModel>,
        filter: FilterDomainModel
    ) {
        // The header is always the first entry, so the view gets one more item than the
        // suggestions returned; three properties give a list of four.
        val header = buildHeader(filter)
        val listOfItemsView = mutableListOf<ItemViewModel>(header)
        listOfItemsView.addAll(propertiesDomainViewMapper.mapPropertiesList(
            propertiesDomainList = items,
            isUserInside = false
        ))

        view?.renderData(listOfItemsView)
        view?.hideLoading()
        // Tracking uses the filter's offer type and its purchase type converted by toPurchaseType,
        // not the purchaseType given to the load call.
        suggestedPropertyTracker.trackSuggestedAdsLoaded(
            offerType = filter.offerType,
            purchaseType = filter.purchaseType.toPurchaseType()
        )
    }

    private fun buildHeader(filter: FilterDomainModel): SuggestedPropertyHeaderViewModel {
        return SuggestedPropertyHeaderViewModel(
            listener = object : HeaderSuggestedAdsHolder.Listener {
                override fun onClickToNavigateToSearchList() {
                    view?.returnToDetail()
                }
            }
        ).apply {
            // Set after construction, combining the mapped search type description with the
            // filter's category, purchase and offer types.
            paramsSearchText = suggestedPropertyHeaderViewModelMapper.getParameterSearch(
                searchTypeDescription = filterSearchTypeDescriptionDomainViewMapper.map(filter.searchType),
                categoryType = filter.categoryType.value,
                purchaseType = filter.purchaseType.toPurchaseType().value,
                offerType = filter.offerType
            )
        }
    }

    /**
     * Shared by both load steps. It hides loading and shows the generic error before closing the
     * screen.
     */
    private fun showError() {
        view?.hideLoading()
        view?.showGenericError()
        view?.closeActivity()
    }
}
