/*
 * Drives the news feed screen. It loads the user's latest saved searches, fetches new properties
 * for them, and falls back to similar-ads recommendations when none are new. The result is emitted
 * as an empty state, an error or a feed model through the BaseViewModel success, error and
 * side-effect channels. onViewShown starts the load and getProperties finishes it, saving the
 * newest property date and tracking the view along the way. User actions either emit navigation
 * side effects or rewrite the current NewsFeed success state to update favorite icons.
 * contactedPropertyKey is the only mutable field: onLeadSent sets it and onFavoriteAfterContact
 * consumes it.
 */
package com.fenlelia.lantevex.newsfeed.presentation.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toSelected
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.newsfeed.domain.usecase.GetNewsFeedPropertiesUseCase
import com.fenlelia.lantevex.newsfeed.presentation.mapper.FilterDomainNewsfeedPresentationMapper
import com.fenlelia.lantevex.newsfeed.presentation.mapper.NewsFeedDomainPresentationMapper
import com.fenlelia.lantevex.newsfeed.presentation.model.NewsFeedLastSearchPresentationModel
import com.fenlelia.lantevex.newsfeed.presentation.model.NewsFeedPresentationModel
import com.fenlelia.lantevex.newsfeed.presentation.tracking.NewsFeedTracker
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationType
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsRequestDomainModel
import com.fenlelia.lantevex.recommendations.domain.usecase.GetRecommendationsUseCase
import com.fenlelia.lantevex.recommendations.domain.usecase.RecommendationsError
import com.fenlelia.lantevex.recommendations.mapper.RecommendationsDomainPresentationMapper
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.notifications.domain.usecase.SaveNewsFeedLatestDateUseCase
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

private const val PAGE_SIZE: Int = 6

class NewsFeedViewModel(
    private val getLatestSearchesUseCase: GetLatestSearchesUseCase,
    private val getNewsFeedPropertiesUseCase: GetNewsFeedPropertiesUseCase,
    private val domainPresentationMapper: NewsFeedDomainPresentationMapper,
    private val newsFeedTracker: NewsFeedTracker,
    private val saveNewsFeedLatestDateUseCase: SaveNewsFeedLatestDateUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val getDeviceInformationUseCase: GetDeviceInformationUseCase,
    private val filterDomainNewsfeedPresentationMapper: FilterDomainNewsfeedPresentationMapper,
    private val recommendationsDomainPresentationMapper: RecommendationsDomainPresentationMapper,
) : BaseViewModel<
    NewsFeedError,
    NewsFeedSideEffect,
    NewsFeedSuccess,
    >() {

    /**
     * Property the user last sent a lead for; it stays set until onFavoriteAfterContact finds it
     * in the current feed.
     */
    private var contactedPropertyKey: PropertyKeyPresentationModel? = null

    /**
     * Entry point of the load, and also what onRetryClicked reruns; each call starts the whole
     * sequence again from the saved searches.
     */
    fun onViewShown() {
        launch {
            // Fetches at most LATEST_SEARCHES_LIMIT (2) searches, so the feed's search list and
            // the property request never cover more than two.
            val lastSearches = getLatestSearchesUseCase.getLastSearches(
                PageSize(LATEST_SEARCHES_LIMIT),
            )
            // With no saved searches, the property and recommendation requests are skipped
            // entirely and the Empty state is shown instead.
            if (lastSearches.isEmpty()) {
                newsFeedTracker.trackEmptyStateViewed()
                emitSuccess(NewsFeedSuccess.Empty)
            } else {
                // Starts a second coroutine; this one ends as soon as that launch is made.
                getProperties(lastSearches)
            }
        }
    }

    /**
     * Turns the saved searches into the feed. Any failure of the property use case becomes
     * ErrorGettingProperties and nothing else runs, so no date is saved and no view is tracked.
     */
    private fun getProperties(lastSearches: List<SearchDomainModel>) {
        launch {
            getNewsFeedPropertiesUseCase.getNewsFeedProperties(lastSearches)
                .fold({
                    emitError(NewsFeedError.ErrorGettingProperties)
                }, { properties ->

                    val propertiesPresentationModel = domainPresentationMapper.map(properties)
                    // Filled only by the recommendations branch below; otherwise the model gets an
                    // empty list.
                    val recommendedProperties = ArrayList<PropertyRecommendationItemPresentationModel>()

                    // Recommendations are only requested when there are no new properties to show
                    if (propertiesPresentationModel.isEmpty()) {
                        // A recommendations failure is swallowed, so the feed still emits with an
                        // empty property list and no recommendations.
                        getSimilarAdsRecommendations().fold(
                            {
                                // IGNORE
                            },
                            { recommendations ->
                                recommendedProperties.addAll(
                                    recommendationsDomainPresentationMapper.map(
                                        recommendations,
                                        RecommenderPosition.SIMILAR_ADS,
                                        IconShareTrackModel.From.Detail,
                                        contactPageType = ContactPageType.NewsFeed,
                                        favoritePageType = PageType.NEW_ADS_LIST,
                                    ),
                                )
                            },
                        )
                    }

                    // Uses the mapped new properties, not recommendations; when there are no new
                    // properties, nothing is saved.
                    saveLatestNewsfeedDate(propertiesPresentationModel)
                    newsFeedTracker.trackListViewed()

                    // Each search's filter is mapped for display, so the feed lists the same
                    // searches that were used to query properties.
                    val latestSearches = lastSearches.map {
                        filterDomainNewsfeedPresentationMapper.map(it.filter)
                    }

                    // Properties and recommendations are separate lists; onFavoriteAfterContact
                    // and onFavoriteUpdated search both.
                    val model = NewsFeedPresentationModel(
                        searches = latestSearches,
                        properties = propertiesPresentationModel,
                        recommendations = recommendedProperties,
                    )

                    emitSuccess(NewsFeedSuccess.NewsFeed(model))
                })
        }
    }

    /**
     * Stores the date of the first property in the list; a missing first item or an empty date
     * saves nothing.
     */
    private suspend fun saveLatestNewsfeedDate(properties: List<PropertyRecommendationItemPresentationModel>) {
        properties.firstOrNull()?.takeIf { it.cardUiModel.date.isNotEmpty() }?.also { property ->
            val date = property.cardUiModel.date
            // Ensures the stored value ends with a single Z: a date without one gets Z appended,
            // while a date already ending in Z is passed on unchanged.
            val formattedDate = if (date.endsWith("Z")) date else "${date}Z"
            saveNewsFeedLatestDateUseCase.saveNewsFeedLatestDateUseCase(formattedDate)
        }
    }

    /**
     * Marks the contacted property as a favorite once the user favorites it after sending a lead.
     * It needs a prior onLeadSent call and a NewsFeed success state; otherwise it returns without
     * changes.
     */
    fun onFavoriteAfterContact(favoriteId: String) {
        val currentKey = contactedPropertyKey ?: return
        val currentState = (_state.value as? UiState.Success)?.data

        if (currentState !is NewsFeedSuccess.NewsFeed) return

        // Shared with the local function below, so only the first match across both lists is
        // updated, even if the key appears more than once.
        var updatedOnce = false

        fun updateFirstMatching(
            props: List<PropertyRecommendationItemPresentationModel>,
        ): List<PropertyRecommendationItemPresentationModel> {
            return props.map { property ->
                if (!updatedOnce && property.propertyKeyPresentationModel == currentKey) {
                    updatedOnce = true
                    property.copy(
                        favoriteIconPresentationModel = property.favoriteIconPresentationModel.toSelected(
                            favoriteId,
                        ),
                    )
                } else {
                    property
                }
            }
        }

        val updatedData = currentState.presentationModel
        val updatedProperties = updateFirstMatching(updatedData.properties)
        // A match among new properties ends the search, so recommendations are left untouched;
        // clearing the key keeps a later call from applying the favorite again.
        if (updatedOnce) {
            contactedPropertyKey = null
            emitSuccess(
                currentState.copy(
                    presentationModel = updatedData.copy(
                        properties = updatedProperties,
                    ),
                ),
            )
            return
        }

        // Runs only when no new property matched; if recommendations also lack the key, nothing is
        // emitted and the key stays set for a later call.
        val updatedRecommendations = updateFirstMatching(updatedData.recommendations)
        if (updatedOnce) {
            contactedPropertyKey = null
            emitSuccess(
                currentState.copy(
                    presentationModel = updatedData.copy(
                        recommendations = updatedRecommendations,
                    ),
                ),
            )
        }
    }

    /**
     * Applies a favorite icon change made elsewhere to every item with the same propertyId, in
     * both lists of the current feed; any other state is ignored.
     */
    fun onFavoriteUpdated(favoriteIconPresentationModel: FavoriteIconPresentationModel) {
        val currentState = (_state.value as? UiState.Success)?.data
        if (currentState !is NewsFeedSuccess.NewsFeed) return

        val updatedProperties = updatePropertiesListWithFavorite(
            currentState.presentationModel.properties,
            favoriteIconPresentationModel,
        )
        val updatedRecommendations = updatePropertiesListWithFavorite(
            currentState.presentationModel.recommendations,
            favoriteIconPresentationModel,
        )

        // List equality decides whether to emit, so an update that matches no item, or replaces
        // items with equal values, leaves the state alone.
        val propertiesChanged = updatedProperties != currentState.presentationModel.properties
        val recommendationsChanged = updatedRecommendations != currentState.presentationModel.recommendations

        if (propertiesChanged || recommendationsChanged) {
            emitSuccess(
                currentState.copy(
                    presentationModel = currentState.presentationModel.copy(
                        properties = updatedProperties,
                        recommendations = updatedRecommendations,
                    ),
                ),
            )
        }
    }

    /**
     * Requests up to RECOMMENDATIONS_MAX_SIZE (6) slots of the HOME_MOBILE recommendation type for
     * the current user and device.
     */
    private suspend fun getSimilarAdsRecommendations(): Either<RecommendationsError, RecommendationsDomainModel> {
        // Reads the user and device identifiers that the recommendation request needs.
        val systemInfo = getDeviceInformationUseCase.getSystemInfo()
        val request = RecommendationsRequestDomainModel(
            userId = systemInfo.userId,
            deviceId = systemInfo.deviceId,
            recommendationType = RecommendationType.HOME_MOBILE,
            slots = RECOMMENDATIONS_MAX_SIZE,
        )

        return getRecommendationsUseCase.getRecommendations(request)
    }

    fun onNewSearchButtonClicked() {
        newsFeedTracker.trackNewSearchButtonClicked()
        emitSideEffect(NewsFeedSideEffect.NavigateToNewSearch)
    }

    /**
     * Saves the chosen search's filter with the sort forced to NEWEST, then tracks the click and
     * navigates. The save completes before the side effect is emitted, because both run in the
     * same coroutine.
     */
    fun onSearchSeeAdsClicked(presentationModel: NewsFeedLastSearchPresentationModel) {
        launch {
            val newFilter = presentationModel.filterDomainModel.copy(
                sort = FilterSortBy.NEWEST,
            )
            saveFilterUseCase.saveFilter(newFilter)

            newsFeedTracker.trackAdsButtonClicked()
            emitSideEffect(NewsFeedSideEffect.NavigateToResultList)
        }
    }

    fun onPropertyClicked(property: PropertyRecommendationItemPresentationModel) {
        // The offer type's tracking name is what gets sent as the event's transaction property.
        newsFeedTracker.trackPropertyCardClicked(property.propertyKeyPresentationModel.offerType.trackingName)
        emitSideEffect(
            NewsFeedSideEffect.NavigateToDetail(
                property.propertyKeyPresentationModel,
            ),
        )
    }

    /**
     * Builds the share argument from the icon's generic sharing text and title only.
     */
    fun onRecommendedSharedPropertyShareClicked(iconShare: PropertyIconSharePresentationModel) {
        emitSideEffect(
            NewsFeedSideEffect.NavigateToPropertyShare(
                ShareArgument(
                    genericSharingText = iconShare.genericSharing.text,
                    title = iconShare.title,
                ),
            ),
        )
    }

    /**
     * Reloads from scratch, including fetching the saved searches again.
     */
    fun onRetryClicked() {
        onViewShown()
    }

    /**
     * Replaces the whole favorite icon model of each item whose propertyId matches, and returns
     * all other items unchanged.
     */
    private fun updatePropertiesListWithFavorite(
        propertiesList: List<PropertyRecommendationItemPresentationModel>,
        favoriteUpdate: FavoriteIconPresentationModel,
    ): List<PropertyRecommendationItemPresentationModel> =
        propertiesList.map { item ->
            if (item.favoriteIconPresentationModel.propertyKey.propertyId ==
                favoriteUpdate.propertyKey.propertyId
            ) {
                item.copy(favoriteIconPresentationModel = favoriteUpdate)
            } else {
                item
            }
        }

    /**
     * Forwards the arguments unchanged so the screen can open the favorites flow.
     */
    fun navigateToFavorites(favoriteAssignationArguments: FavoriteAssignationArguments) {
        emitSideEffect(NewsFeedSideEffect.NavigateToFavorites(favoriteArguments = favoriteAssignationArguments))
    }

    /**
     * Remembers the contacted property; it replaces any earlier key that was never consumed.
     */
    fun onLeadSent(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        contactedPropertyKey = propertyKeyPresentationModel
    }

    private companion object {
        /**
         * Caps how many saved searches feed both the property request and the searches shown.
         */
        const val LATEST_SEARCHES_LIMIT = 2

        /**
         * Number of recommendation slots requested when there are no new properties.
         */
        const val RECOMMENDATIONS_MAX_SIZE = 6
    }
}
