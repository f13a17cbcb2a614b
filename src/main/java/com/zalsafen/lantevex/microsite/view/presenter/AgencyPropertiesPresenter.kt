/*
 * Shows an agency's property list by loading it through one of two use cases, picked by the
 * request kind, then mapping the result for the view and reporting the load to the tracker. The
 * loaded domain model and filter stay in fields, so a later view show can skip a second fetch, and
 * favorite changes can rewrite the list in place. Loads run in launched coroutines and share an
 * isSearching flag, so only one can run at a time. Failed loads go to showErrorView, which clears
 * the flag and picks the error state. The remaining methods pass calls to the navigator, tracker
 * or cache use cases.
 */
package com.zalsafen.lantevex.microsite.view.presenter

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.isSelected
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.microsite.domain.usecase.DeleteAgencyPropertiesInCacheUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.SetCurrentAgencyPropertyIndexUseCase
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPresentationModel
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertiesDomainViewMapper
import com.zalsafen.lantevex.microsite.view.tracker.AgencyPropertiesTracker
import com.zalsafen.lantevex.microsite.view.ui.AgencyPropertiesView
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesByUrlUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesUseCase
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.toPropertiesIndex
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

@Suppress("LongParameterList")
class AgencyPropertiesPresenter(
    private val getAgencyPropertiesUseCase: GetAgencyPropertiesUseCase,
    private val setCurrentAgencyPropertyIndexUseCase: SetCurrentAgencyPropertyIndexUseCase,
    private val deleteAgencyPropertiesInCacheUseCase: DeleteAgencyPropertiesInCacheUseCase,
    private val getAgencyPropertiesByUrlUseCase: GetAgencyPropertiesByUrlUseCase,
    private val agencyPropertiesDomainViewMapper: AgencyPropertiesDomainViewMapper,
    private val tracker: AgencyPropertiesTracker,
    private val navigator: AgencyPropertiesNavigator
) : BaseCoroutinesPresenter<AgencyPropertiesView>() {

    /**
     * Set before a load starts and cleared on success or by showErrorView; while it is true, any
     * further load request returns without doing anything.
     */
    private var isSearching = false
    /**
     * Null until the first load stores a result; onViewShown checks it to decide whether to fetch,
     * and changeStatusFavorite replaces it with an edited copy.
     */
    private var agencyPropertiesDomainModel: AgencyPropertiesDomainModel? = null
    private var filterDomainModel: FilterDomainModel? = null

    fun onViewShown(arguments: AgencyPropertiesArguments) {
        tracker.trackListViewed()
        val domainModel = agencyPropertiesDomainModel
        // With nothing loaded yet, a full fetch runs; otherwise the loaded event is tracked again
        // from the kept state, and skipped when no filter was stored.
        if (domainModel == null) {
            getProperties(arguments)
        } else {
            filterDomainModel?.also {
                tracker.trackListMicrositeLoaded(it, domainModel)
            }
        }
    }

    fun getProperties(arguments: AgencyPropertiesArguments) {
        launch {
            // The flag is read inside the coroutine, so a call made while another load runs is
            // dropped rather than queued.
            if (isSearching) return@launch

            isSearching = true
            try {
                val agencyPropertiesRequest = arguments.toDomain()

                // The when covers both request subtypes, and each use case returns a value
                // destructured into the filter and the domain model.
                val (filter, domainModel) = when (agencyPropertiesRequest) {
                    is AgencyPropertiesRequestDomainModel.Standard ->
                        getAgencyPropertiesUseCase.getAgencyProperties(agencyPropertiesRequest)

                    is AgencyPropertiesRequestDomainModel.FromUrl ->
                        getAgencyPropertiesByUrlUseCase.searchByUrl(agencyPropertiesRequest)
                }

                // Stored before mapping, so a later onViewShown will not fetch again once this
                // load has returned.
                agencyPropertiesDomainModel = domainModel
                filterDomainModel = filter
                tracker.trackListMicrositeLoaded(filter, domainModel)

                val agencyProperties = agencyPropertiesDomainViewMapper.map(domainModel)
                setProperties(arguments.index, agencyProperties)
                // Only the success path clears the flag here; on failure showErrorView clears it,
                // so the next request can run.
                isSearching = false
            } catch (ex: Throwable) {
                showErrorView(ex)
            }
        }
    }

    private fun showErrorView(throwable: Throwable) {
        isSearching = false

        // A network error shows the internet error, a NoMoreDataThrowable changes nothing on
        // screen, and any other throwable shows zero results.
        if (throwable is ApiError.ErrorNetworkConnectionThrowable) {
            view?.showInternetError()
        } else if (throwable !is NoMoreDataThrowable) {
            view?.zeroResults()
        }
    }

    private fun setProperties(index: Index, agencyProperties: AgencyPresentationModel) {
        // An empty mapped list shows zero results instead of adding an empty page at the index.
        if (agencyProperties.agencyProperties.isNotEmpty()) {
            view?.addProperties(index, agencyProperties)
        } else {
            view?.zeroResults()
        }
    }

    /**
     * Rebuilds the whole list from what the use case has already loaded, and shares the same guard
     * and error handling as getProperties.
     */
    fun getAllPropertiesLoaded() {
        launch {
            if (isSearching) return@launch

            isSearching = true
            try {
                val agencyPropertiesPresentationModel =
                    agencyPropertiesDomainViewMapper
                        .map(getAgencyPropertiesUseCase.getAgencyPropertiesLoaded())

                if (agencyPropertiesPresentationModel.agencyProperties.isEmpty()) {
                    view?.zeroResults()
                } else {
                    view?.initializeListWithAllProperties(
                        agencyPropertiesPresentationModel
                    )
                }
                isSearching = false
            } catch (exception: Throwable) {
                showErrorView(exception)
            }
        }
    }

    fun deleteAllPropertiesLoaded() {
        // Runs at once, without the isSearching guard.
        deleteAgencyPropertiesInCacheUseCase.deleteAllAgencyPropertiesInCache()
    }

    fun setSelectIndex(index: Index) {
        // The view-side Index is converted to the properties model before it is stored.
        setCurrentAgencyPropertyIndexUseCase.setAgencyPropertyIndex(index.toPropertiesIndex())
    }

    fun onQualitySealClicked() {
        tracker.trackQualitySealClicked("microsite")
        navigator.goToQualitySeal()
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        tracker.trackListItemsMerchan(impressions)
    }

    /**
     * Throwables not caught inside a method also get the same view error state, and the search
     * flag is cleared.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        showErrorView(throwable)
    }

    fun onUserNotLogged() {
        navigator.goToLogin()
    }

    fun onFavoriteRemoved(unSelectedModel: FavoriteIconPresentationModel.UnSelected) {
        changeStatusFavorite(unSelectedModel)
    }

    fun onFavoriteAdded(favoriteAddedPresentationModel: FavoriteAddedPresentationModel) {
        changeStatusFavorite(favoriteAddedPresentationModel.selectedModel)
        // The displayed status is changed before the assignation screen opens.
        navigator.goToNewFavoriteAssignation(favoriteAssignationArguments = favoriteAddedPresentationModel.arguments)
    }

    private fun changeStatusFavorite(model: FavoriteIconPresentationModel) {
        // The copy marks only the item whose property id matches. For example, a Selected model
        // with favoriteId 7 on property 10 turns that item into isFavorite true with
        // FavoriteAdDomainModel(7), while an UnSelected model sets isFavorite false and favoriteAd
        // null. The cast relies on isSelected() being true only for Selected. If nothing is
        // loaded, the result stays null and the view is not updated.
        val displayedAgencyProperties = this.agencyPropertiesDomainModel?.copy(
            properties = this.agencyPropertiesDomainModel?.properties?.map { item ->
                if (item.propertyKey.propertyId == model.propertyKey.propertyId) {
                    item.copy(
                        isFavorite = model.isSelected(),
                        favoriteAd = if (model.isSelected()) FavoriteAdDomainModel(
                            (model as FavoriteIconPresentationModel.Selected).favoriteId
                        ) else null,
                    )
                } else {
                    item
                }
            } ?: emptyList()
        )
        // Kept, so later favorite changes and remaps start from the edited list.
        this.agencyPropertiesDomainModel = displayedAgencyProperties
        displayedAgencyProperties?.let {
            val agencyPropertiesPresentationModel = agencyPropertiesDomainViewMapper.map(it)
            view?.changeStatusFavorite(agencyPropertiesPresentationModel.agencyProperties)
        }
    }

    /**
     * These navigation methods pass their arguments straight to the navigator, with no state
     * change or tracking.
     */
    fun goToFavoritePartialRemove(favoriteAssignationArguments: FavoriteAssignationArguments) =
        navigator.goToFavoritePartialRemove(favoriteAssignationArguments)

    fun goToContactForm(arguments: ContactArguments) = navigator.goToContactForm(arguments)

    fun goToExternalUrlContact(url: String) = navigator.goToExternalUrlContact(url)

    fun goToCallPhone(phoneNumber: String) = navigator.goToCallPhone(phoneNumber)
}
