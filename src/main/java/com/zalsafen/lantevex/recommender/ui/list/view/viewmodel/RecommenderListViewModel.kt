/*
 * Runs a recommendations list screen. When the view is shown, it tracks the event and loads one
 * page of recommendations through the use case. The result becomes either a loading or empty
 * state, or a series of side effects: the title count, list mode, the mapped items and a scroll
 * position. A successful load stores the recommendation id, which a later property press needs in
 * order to open the detail screen. Favorites work in two steps: onPropertyActionClicked records a
 * position, then onFavoriteAdded or onFavoriteRemoved rewrites that item's icon and emits a
 * single-item update.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.viewmodel

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigator
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.favoriteIcon
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.recommender.ui.list.view.tracker.RecommenderListTracker
import timber.log.Timber

class RecommenderListViewModel(
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val propertyDomainViewMapper: PropertiesDomainPresentationMapper,
    private val propertyItemViewUiMapper: PropertyItemViewUiMapper,
    private val recommenderListTracker: RecommenderListTracker,
    private val recommenderListNavigator: RecommenderListNavigator
) : BaseViewModel<Nothing, RecommenderListSideEffect, RecommenderListState>() {

    /**
     * Passed as the first argument to every recommendations request; this class never changes it.
     */
    private val pageCount: Int = 1
    /**
     * Stays 0 in this class, so each load asks for the same starting index; the scroll target
     * comes from the returned model instead.
     */
    private var indexSelected: Int = 0

    /**
     * Assigned only by a load that returns a nonzero total, so onPropertyPressed must not run
     * before such a load or the lateinit access throws.
     */
    private lateinit var currentRecommendationId: String

    fun onViewShown() {
        recommenderListTracker.trackListViewed()
        loadRecommendations()
    }

    fun loadRecommendations() {
        launch {
            // Loading is switched on before the request and switched off in
            // onLoadRecommendationsCompleted once the result arrives.
            showLoading(true)
            val recommendations = getRecommendationsUseCase.getRecommendations(
                pageCount,
                indexSelected
            )

            onLoadRecommendationsCompleted(recommendations)
        }
    }

    private fun onLoadRecommendationsCompleted(propertiesList: RecommendationsDomainModel) {
        showLoading(false)

        // An empty result emits only the empty state and leaves currentRecommendationId as it was;
        // the loaded event is still tracked below in both branches.
        if (propertiesList.totalProperties == 0) {
            emitSuccess(RecommenderListState.OnEmptyData)
        } else {
            currentRecommendationId = propertiesList.recommendationId

            // Side effects go out in this order: title count, list mode, items, then scroll, so
            // the scroll position is sent after the items it refers to.
            emitSideEffect(RecommenderListSideEffect.UpdateTitleHeader(propertiesList.totalProperties))
            emitSideEffect(RecommenderListSideEffect.ShowViewAsList)
            emitSideEffect(
                RecommenderListSideEffect.ShowRecommendations(
                    propertyDomainViewMapper.mapPropertiesList(
                        propertiesList.properties,
                        false
                    )
                )
            )
            // Uses the index carried by the returned model, not the local indexSelected field.
            emitSideEffect(RecommenderListSideEffect.ScrollToPosition(propertiesList.indexSelected))
        }

        recommenderListTracker.trackListLoaded()
    }

    fun onPropertyPressed(index: Int) {
        // The use case receives the pressed index before navigation, and the detail screen is
        // opened by recommendation id only.
        getRecommendationsUseCase.setCurrentIndex(index)
        recommenderListNavigator.goToRecommendationDetail(currentRecommendationId)
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        recommenderListTracker.trackListItemsMerchan(impressions)
    }

    fun goToExternalUrlContact(url: String) {
        recommenderListNavigator.goToExternalUrlContact(url)
    }

    fun goToContactForm(contactArgument: ContactArguments) {
        recommenderListNavigator.goToContact(contactArgument)
    }

    fun onCallAgencyClicked(phone: String) {
        recommenderListNavigator.goToCallAgency(phone)
    }

    private fun showLoading(show: Boolean) {
        emitSuccess(RecommenderListState.IsLoading(show))
    }

    /**
     * Holds the position between the action click and the favorite callback; null means no
     * favorite change is pending.
     */
    private var propertyActionPositionClicked: Int? = null

    fun onPropertyActionClicked(position: Int) {
        propertyActionPositionClicked = position
    }

    fun onFavoriteAdded(
        favoriteId: String,
        items: List<PropertyEntryViewModel>,
        arguments: FavoriteAssignationArguments
    ) {
        // The icon is updated in the list first, and then the assignation screen opens with the
        // given arguments.
        updateFavoriteIconToSelected(items, favoriteId)
        recommenderListNavigator.goToFavoriteNewAssignation(arguments)
    }

    fun onFavoriteRemoved(items: List<PropertyEntryViewModel>) {
        updateFavoriteIconToUnselected(items)
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        recommenderListNavigator.goToFavoritePartialRemove(arguments)
    }

    fun onFavoriteClickedNotLogged() {
        recommenderListNavigator.goToLoginAfterFavoriteClicked()
    }

    fun mapToPropertyCard(property: PropertyEntryViewModel): PropertyEntryViewModel {
        // Selects the mapper method by the item's subtype and passes its viewed flag and current
        // favorite selection. Discarded items are mapped from the item alone, and unknown types
        // are logged and returned unchanged.
        return when (property) {
            is ItemPresentationModel.Property -> {
                propertyItemViewUiMapper.map(
                    property,
                    property.isViewed,
                    property.favoriteIcon.isSelected
                )
            }
            is ItemPresentationModel.Premium -> {
                propertyItemViewUiMapper.mapPremium(
                    property,
                    property.isViewed,
                    property.favoriteIcon.isSelected
                )
            }
            is ItemPresentationModel.Advanced -> {
                propertyItemViewUiMapper.mapAdvanced(
                    property,
                    property.isViewed,
                    property.favoriteIcon.isSelected
                )
            }
            is ItemPresentationModel.Basic -> {
                propertyItemViewUiMapper.mapBasic(
                    property,
                    property.isViewed,
                    property.favoriteIcon.isSelected
                )
            }
            is ItemPresentationModel.Adjacent -> {
                propertyItemViewUiMapper.mapRecommendation(
                    property,
                    property.isViewed,
                    property.favoriteIcon.isSelected
                )
            }
            is ItemPresentationModel.Discarded -> {
                propertyItemViewUiMapper.mapDiscarded(property)
            }
            else -> {
                Timber.d("Unknown ViewModel: $this")
                property
            }
        }
    }

    private fun updateFavoriteIconToSelected(
        items: List<PropertyEntryViewModel>,
        favoriteId: String
    ) {
        // Does nothing if no position is pending. getOrNull turns an out-of-range position into
        // null, so no update is emitted. The pending position stays set after this path.
        propertyActionPositionClicked?.let { position ->
            val property = items.getOrNull(position)
            val favoriteIcon = (property as? ItemPresentationModel)?.favoriteIcon
            // favoriteId is passed into the selected icon state; a null icon leads to no update in
            // updateFavoriteIcon.
            val favoriteIconSelected = favoriteIcon?.toSelected(favoriteId)

            if (property is ItemPresentationModel)
                updateFavoriteIcon(favoriteIconSelected, property, position)
        }
    }

    private fun updateFavoriteIconToUnselected(
        items: List<PropertyEntryViewModel>
    ) {
        propertyActionPositionClicked?.let { position ->
            val property = items[position] as ItemPresentationModel
            val favoriteIcon = property.favoriteIcon
            val favoriteIconSelected = favoriteIcon?.toUnselected()

            updateFavoriteIcon(favoriteIconSelected, property, position)
            // Cleared after the update, so a later removal without a new action click does
            // nothing.
            propertyActionPositionClicked = null
        }
    }

    private fun updateFavoriteIcon(
        favoriteIconUpdated: FavoriteIconButtonUiModel?,
        item: ItemPresentationModel,
        index: Int
    ) {
        // A null icon emits nothing. Adjacent and Property hold the icon directly, while Advanced,
        // Basic and Premium hold it inside their nested property, which is copied instead. For
        // example, a Basic item at position 3 gets a property copy with the new icon and is
        // emitted as UpdateItemAtPosition(updated, 3).
        favoriteIconUpdated?.let {
            val updatedProperty = when (item) {
                is ItemPresentationModel.Adjacent -> {
                    item.copy(favoriteIcon = favoriteIconUpdated)
                }
                is ItemPresentationModel.Advanced -> {
                    item.copy(
                        property = item.property.copy(
                            favoriteIcon = favoriteIconUpdated
                        )
                    )
                }
                is ItemPresentationModel.Basic -> {
                    item.copy(
                        property = item.property.copy(
                            favoriteIcon = favoriteIconUpdated
                        )
                    )
                }
                is ItemPresentationModel.Premium -> {
                    item.copy(
                        property = item.property.copy(
                            favoriteIcon = favoriteIconUpdated
                        )
                    )
                }
                is ItemPresentationModel.Property -> {
                    item.copy(favoriteIcon = favoriteIconUpdated)
                }
                else -> item
            }

            emitSideEffect(RecommenderListSideEffect.UpdateItemAtPosition(updatedProperty, index))
        }
    }
}
