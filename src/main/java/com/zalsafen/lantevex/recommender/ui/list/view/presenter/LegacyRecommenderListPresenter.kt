/*
 * Drives a recommendation list screen. On each start it tracks the view and loads recommendations
 * through the use case inside a coroutine. It then pushes the mapped list, header count and scroll
 * position to the nullable view, or shows an empty, network, login or generic error state instead.
 * Card taps store the tapped index in the use case and navigate with the recommendation id kept
 * from the last non-empty load. Favorite changes depend on a position recorded first by
 * onPropertyActionClicked: the card at that position is rebuilt with a new favorite icon and sent
 * back to the view.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigator
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.favoriteIcon
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.recommender.ui.list.view.RecommenderListView
import com.zalsafen.lantevex.recommender.ui.list.view.tracker.RecommenderListTracker
import timber.log.Timber

@Deprecated("")
class LegacyRecommenderListPresenter(
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val propertyDomainViewMapper: PropertiesDomainPresentationMapper,
    private val propertyItemViewUiMapper: PropertyItemViewUiMapper,
    private val recommenderListTracker: RecommenderListTracker,
    private val recommenderListNavigator: RecommenderListNavigator
) : BaseCoroutinesPresenter<RecommenderListView>() {

    /**
     * Assigned only when a load returns at least one property, and read by onPropertyPressed, so a
     * card tap must follow such a load.
     */
    private lateinit var currentRecommendationId: String
    /**
     * Fixed at 1 and sent as the first argument of every recommendations request.
     */
    private val pageCount = 1
    private var indexSelected = 0
    /**
     * Position of the last card whose action was tapped; both favorite-icon updates read it, and
     * only the removal path clears it back to null.
     */
    private var propertyActionPositionClicked: Int? = null

    /**
     * Runs on every ON_START while this presenter observes a lifecycle, so each return to the
     * screen tracks the view again and reloads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onViewShown() {
        recommenderListTracker.trackListViewed()
        loadRecommendations()
    }

    fun loadRecommendations() {
        launch {
            // Each path below, and each error callback, hides this loader again.
            view?.showLoading()
            // Only this exception is caught here; it ends the coroutine after the generic error
            // state, and any other throwable leaves the block uncaught.
            val propertiesList = try {
                getRecommendationsUseCase.getRecommendations(pageCount, indexSelected)
            } catch (throwable: ErrorPropertyNotFoundThrowable) {
                onGenericError()
                return@launch
            }
            onLoadRecommendationsCompleted(propertiesList)
        }
    }

    private fun onLoadRecommendationsCompleted(propertiesList: RecommendationsDomainModel) {
        view?.hideLoading()
        // A total of zero shows the empty state and leaves currentRecommendationId untouched; any
        // other total renders the list and scrolls to the index the result carries.
        if (propertiesList.totalProperties == 0) {
            view?.renderEmptyData()
        } else {
            currentRecommendationId = propertiesList.recommendationId
            view?.setRecommenderId(propertiesList.recommendationId)
            view?.setTitleHeader(propertiesList.totalProperties)
            view?.showViewAsList()
            view?.showRecommendations(
                propertyDomainViewMapper.mapPropertiesList(propertiesList.properties, false)
            )
            view?.positionInRow(propertiesList.indexSelected)
        }
        // Tracked after both the empty and the filled outcome.
        recommenderListTracker.trackListLoaded()
    }

    /**
     * Unlike onGenericError, the network and unauthorized cases send no tracking event.
     */
    override fun onNetworkConnectionThrowable(throwable: ApiError.ErrorNetworkConnectionThrowable) {
        view?.hideLoading()
        view?.showInternetError()
    }

    override fun onUnauthorizedThrowable(throwable: ApiError.ClientError4XX.UnauthorizedError) {
        view?.hideLoading()
        view?.showUserNoLogged()
    }

    override fun onGenericApiErrorThrowable(throwable: ApiError) {
        onGenericError()
    }

    /**
     * Shared by the not-found catch in loadRecommendations and by generic API errors.
     */
    private fun onGenericError() {
        view?.hideLoading()
        view?.showGenericError()
        recommenderListTracker.trackGenericError()
    }

    fun onPropertyPressed(index: Int) {
        // The use case keeps the tapped index, so the detail screen opened next can start from
        // that card.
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

    fun onPropertyActionClicked(position: Int) {
        // Must run before onFavoriteAdded or onFavoriteRemoved, since they update the card at this
        // position.
        propertyActionPositionClicked = position
    }

    fun onFavoriteAdded(
        favoriteId: String,
        items: List<PropertyEntryViewModel>,
        arguments: FavoriteAssignationArguments
    ) {
        // The icon is updated locally before navigating to the assignation screen.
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

    /**
     * Picks the mapper method from the card subtype and passes on its viewed flag and current
     * favorite selection. Discarded cards map without either flag. Any other type is logged and
     * returned as given.
     */
    fun mapToPropertyCard(property: PropertyEntryViewModel): PropertyEntryViewModel =
        when (property) {
            is ItemPresentationModel.Property ->
                propertyItemViewUiMapper.map(
                    property,
                    property.isViewed,
                    property.favoriteIcon.isSelected,
                )
            is ItemPresentationModel.Premium -> propertyItemViewUiMapper.mapPremium(
                property,
                property.isViewed,
                property.favoriteIcon.isSelected,
            )
            is ItemPresentationModel.Advanced -> propertyItemViewUiMapper.mapAdvanced(
                property,
                property.isViewed,
                property.favoriteIcon.isSelected,
            )
            is ItemPresentationModel.Basic ->
                propertyItemViewUiMapper.mapBasic(
                    property,
                    property.isViewed,
                    property.favoriteIcon.isSelected,
                )
            is ItemPresentationModel.Adjacent -> propertyItemViewUiMapper.mapRecommendation(
                property,
                property.isViewed,
                property.favoriteIcon.isSelected,
            )
            is ItemPresentationModel.Discarded ->
                propertyItemViewUiMapper.mapDiscarded(property)
            else -> {
                Timber.d("Unknown ViewModel: $this")
                property
            }
        }

    private fun updateFavoriteIconToSelected(items: List<PropertyEntryViewModel>, favoriteId: String) {
        // With no stored position, nothing happens. The position is kept afterwards, so a later
        // removal can use the same card.
        propertyActionPositionClicked?.let { pos ->
            val item = items.getOrNull(pos) as? ItemPresentationModel
            val favoriteIcon = item?.favoriteIcon
            val favoriteIconUpdated = favoriteIcon?.toSelected(favoriteId)
            item?.let {
                updateFavoriteIcon(favoriteIconUpdated, it, pos)
            }
        }
    }

    private fun updateFavoriteIconToUnselected(items: List<PropertyEntryViewModel>) {
        // Indexes and casts directly, so the stored position must be inside the list and point at
        // an ItemPresentationModel.
        propertyActionPositionClicked?.let { pos ->
            (items[pos] as ItemPresentationModel).let {
                val favoriteIcon = it.favoriteIcon
                val favoriteIconUpdated = favoriteIcon?.toUnselected()
                updateFavoriteIcon(favoriteIconUpdated, it, pos)
            }
            // Cleared here, so another favorite change needs a new onPropertyActionClicked first.
            propertyActionPositionClicked = null
        }
    }

    private fun updateFavoriteIcon(
        favoriteIconUpdated: FavoriteIconButtonUiModel?,
        item: ItemPresentationModel,
        index: Int
    ) {
        // Starts as the original card, so a type not matched below is sent to the view unchanged.
        var propertyItem: ItemPresentationModel = item
        // A null icon, such as on a card with no favorite icon, skips both the copy and the view
        // update. For example, a Premium card at position 2 gets a copy of its inner property with
        // the new icon and is sent to position 2.
        favoriteIconUpdated?.also { favoriteIcon ->
            // Wrapped card types keep the icon on their inner property
            when (item) {
                is ItemPresentationModel.Property -> {
                    propertyItem = item.copy(favoriteIcon = favoriteIcon)
                }
                is ItemPresentationModel.Adjacent -> {
                    propertyItem = item.copy(favoriteIcon = favoriteIcon)
                }
                is ItemPresentationModel.Premium -> {
                    propertyItem = item.copy(property = item.property.copy(favoriteIcon = favoriteIcon))
                }
                is ItemPresentationModel.Basic -> {
                    propertyItem = item.copy(property = item.property.copy(favoriteIcon = favoriteIcon))
                }
                is ItemPresentationModel.Advanced -> {
                    propertyItem = item.copy(property = item.property.copy(favoriteIcon = favoriteIcon))
                }
                else -> {
                }
            }
            // Only the single row at index is replaced; the list passed in by the caller is not
            // modified.
            view?.updateItemAtPosition(propertyItem, index)
        }
    }
}
