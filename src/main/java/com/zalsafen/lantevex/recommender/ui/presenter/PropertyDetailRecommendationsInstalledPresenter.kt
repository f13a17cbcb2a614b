/*
 * Loads the recommendation lists for a property detail screen and handles the user's taps on them.
 * getRecommendations reads a feature flag on each call and picks one of two paths. The first runs
 * two requests at once on the generic recommendations use case: similar ads built from device
 * information, and inspired ads keyed on the viewed property. The second runs one paged legacy
 * request that fills only the inspired list. The view always gets a similar list and an inspired
 * list, with an empty list for a side that has no data, and each list that is shown is tracked by
 * position. Favorite, share and item taps go to the navigator; a favorite tap while logged out is
 * stored, login opens, and a bus collector replays the tap to the view once a UserLogged event
 * arrives.
 */
package com.zalsafen.lantevex.recommender.ui.presenter

import arrow.core.Either
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationType
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsRequestDomainModel
import com.fenlelia.lantevex.recommendations.domain.usecase.GetRecommendationsUseCase
import com.fenlelia.lantevex.recommendations.domain.usecase.RecommendationsError
import com.fenlelia.lantevex.recommendations.mapper.RecommendationsDomainPresentationMapper
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationsUseCaseFeature
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.property.PropertyRecommendationsNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.recommender.domain.usecase.GetPropertyDetailRecommendationsUseCase
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.recommender.ui.model.PropertyRecommendationsRequestViewModel
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyDetailRecommendationsItemDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyRecommendationsRequestViewDomainMapper
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import com.zalsafen.lantevex.tracker.PropertyDetailRecommendationsTracker
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The base PropertyDetailRecommendationsPresenter supplies the launch, scope and nullable view
 * used here, so every render is skipped while no view is attached.
 */
internal class PropertyDetailRecommendationsInstalledPresenter(
    private val getPropertyDetailRecommendationsUseCase: GetPropertyDetailRecommendationsUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val propertyDetailRecommendationsItemDomainViewMapper:
        PropertyDetailRecommendationsItemDomainViewMapper,
    private val propertyRecommendationsRequestViewDomainMapper:
        PropertyRecommendationsRequestViewDomainMapper,
    private val propertyRecommendationsNavigator: PropertyRecommendationsNavigator,
    private val propertyDetailRecommendationsTracker: PropertyDetailRecommendationsTracker,
    private val newRecommendationsUseCaseFeature: NewRecommendationsUseCaseFeature,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val recommendationsDomainPresentationMapper: RecommendationsDomainPresentationMapper,
    private val getDeviceInformationUseCase: GetDeviceInformationUseCase,
    private val broadcastEventBus: BroadcastEventBus
) : PropertyDetailRecommendationsPresenter() {

    /**
     * The favorite tap that failed because the user was not logged in; onUserNotLoggedError sets
     * it and the UserLogged handler clears it after replaying it, so a later login event replays
     * nothing.
     */
    internal var favoriteIconPendingAction: FavoriteIconPresentationModel? = null

    /**
     * Handle on the current bus collector; it is cancelled before a new one starts, so repeated
     * logged-out taps leave this presenter with one collector.
     */
    private var broadcastEventJob: Job? = null

    /**
     * The flag is read inside the coroutine on every call, so a change takes effect on the next
     * load without rebuilding the presenter.
     */
    override fun getRecommendations(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        launch {
            if (newRecommendationsUseCaseFeature.isEnabled())
                getRecommendationsFromNewEndpoint(propertyKeyPresentationModel)
            else
                getRecommendationsFromLegacyEndpoint(propertyKeyPresentationModel)
        }
    }

    /**
     * Both requests start with async before either is awaited, so they run at the same time; the
     * outcome table below needs both results, and total wait is set by the slower request.
     */
    private fun getRecommendationsFromNewEndpoint(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        launch {
            val similarAds = async { getSimilarAdsRecommendations() }
            val inspiredAds = async { getInspiredAdsRecommendations(propertyKeyPresentationModel) }

            val similarAdsDeferred = similarAds.await()
            val inspiredAdsDeferred = inspiredAds.await()
            // Render whichever of both recommendation sources returned ads
            if (similarAdsDeferred is Either.Right && inspiredAdsDeferred is Either.Right) {
                // Both succeeded: one list with ads is rendered alone, two lists with ads are
                // rendered together, and two empty lists give the empty state; e.g. 3 similar ads
                // and 0 inspired ads go to renderSimilarAds.
                if (similarAdsDeferred.value.ads.isEmpty() && inspiredAdsDeferred.value.ads.isEmpty()) {
                    view?.renderEmptyPropertyRecommendations()
                } else if (!similarAdsDeferred.value.ads.isEmpty() && inspiredAdsDeferred.value.ads.isEmpty()) {
                    renderSimilarAds(similarAdsDeferred.value)
                } else if (!inspiredAdsDeferred.value.ads.isEmpty() && similarAdsDeferred.value.ads.isEmpty()) {
                    renderInspiredAds(inspiredAdsDeferred.value)
                } else {
                    renderRecommendations(similarAdsDeferred.value, inspiredAdsDeferred.value)
                }
            } else if (similarAdsDeferred is Either.Left && inspiredAdsDeferred is Either.Left) {
                view?.renderEmptyPropertyRecommendations()
            } else if (similarAdsDeferred is Either.Right && inspiredAdsDeferred is Either.Left) {
                if (similarAdsDeferred.value.ads.isEmpty()) {
                    view?.renderEmptyPropertyRecommendations()
                } else {
                    renderSimilarAds(similarAdsDeferred.value)
                }
            } else if (similarAdsDeferred is Either.Left && inspiredAdsDeferred is Either.Right) {
                if (inspiredAdsDeferred.value.ads.isEmpty()) {
                    view?.renderEmptyPropertyRecommendations()
                } else {
                    renderInspiredAds(inspiredAdsDeferred.value)
                }
            }
        }
    }

    /**
     * Maps each list with its own RecommenderPosition so the items keep their source for tracking,
     * then tracks both positions once the view has the lists.
     */
    private fun renderRecommendations(
        similarAds: RecommendationsDomainModel,
        inspiredAds: RecommendationsDomainModel
    ) {
        view?.renderPropertyRecommendations(
            recommendationsDomainPresentationMapper.map(
                similarAds,
                RecommenderPosition.SIMILAR_ADS,
                IconShareTrackModel.From.Detail
            ),
            recommendationsDomainPresentationMapper.map(
                inspiredAds,
                RecommenderPosition.INSPIRED_ADS,
                IconShareTrackModel.From.Detail
            )
        )
        trackRecommendationsLoaded()
    }

    /**
     * The view takes the similar list first and the inspired list second, so the inspired slot
     * gets an empty list here; only the similar position is tracked.
     */
    private fun renderSimilarAds(similarAds: RecommendationsDomainModel) {
        view?.renderPropertyRecommendations(
            recommendationsDomainPresentationMapper.map(
                similarAds,
                RecommenderPosition.SIMILAR_ADS,
                IconShareTrackModel.From.Detail
            ), emptyList()
        )
        propertyDetailRecommendationsTracker.trackRecommendationsLoaded(RecommenderPosition.SIMILAR_ADS)
    }

    /**
     * Mirror of renderSimilarAds: the similar slot is empty and only the inspired position is
     * tracked.
     */
    private fun renderInspiredAds(inspiredAds: RecommendationsDomainModel) {
        view?.renderPropertyRecommendations(
            emptyList(),
            recommendationsDomainPresentationMapper.map(
                inspiredAds,
                RecommenderPosition.INSPIRED_ADS,
                IconShareTrackModel.From.Detail
            )
        )
        propertyDetailRecommendationsTracker.trackRecommendationsLoaded(RecommenderPosition.INSPIRED_ADS)
    }

    /**
     * Wraps the property key in a request view model and hands it to the paged legacy loader.
     */
    private suspend fun PropertyDetailRecommendationsInstalledPresenter.getRecommendationsFromLegacyEndpoint(
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ) = getLegacyEndpointRecommendations(
        PropertyRecommendationsRequestViewModel(
            propertyKey = propertyKeyPresentationModel
        )
    )

    /**
     * Tracks the inspired position first and the similar position second, once for each list that
     * was rendered.
     */
    private fun trackRecommendationsLoaded() {
        propertyDetailRecommendationsTracker.trackRecommendationsLoaded(RecommenderPosition.INSPIRED_ADS)
        propertyDetailRecommendationsTracker.trackRecommendationsLoaded(
            RecommenderPosition.SIMILAR_ADS
        )
    }

    /**
     * The similar ads request does not use the viewed property; it sends the device's user and
     * device ids with the HOME_MOBILE type and asks for 6 slots.
     */
    private suspend fun getSimilarAdsRecommendations():
        Either<RecommendationsError, RecommendationsDomainModel> {
        val systemInfo = getDeviceInformationUseCase.getSystemInfo()
        val request = RecommendationsRequestDomainModel(
            userId = systemInfo.userId,
            deviceId = systemInfo.deviceId,
            slots = 6,
            recommendationType = RecommendationType.HOME_MOBILE,
        )
        return getRecommendationsUseCase.getRecommendations(request)
    }

    private suspend fun getInspiredAdsRecommendations(
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ): Either<RecommendationsError, RecommendationsDomainModel> {
        // The ad id joins the offer type value and the property id with an underscore, so value V
        // and id 42 give "V_42".
        val propertyKey = "${propertyKeyPresentationModel.offerType.value}_" +
            propertyKeyPresentationModel.propertyId
        return getRecommendationsUseCase.getRecommendations(
            RecommendationsRequestDomainModel(
                adId = propertyKey,
                slots = 6,
                recommendationType = RecommendationType.DETAIL,
            )
        )
    }

    /**
     * Asks for the first page with 4 items and fills only the inspired list, leaving the similar
     * list empty.
     */
    private suspend fun getLegacyEndpointRecommendations(
        propertyRecommendationsRequest: PropertyRecommendationsRequestViewModel
    ) {
        val propertyRecommendationsRequestDomainModel =
            propertyRecommendationsRequestViewDomainMapper.map(
                page = 1,
                pagesSize = 4,
                propertyRecommendationsRequest = propertyRecommendationsRequest
            )

        val propertyRecommendationsDomainModel =
            getPropertyDetailRecommendationsUseCase.getPropertyRecommendations(
                propertyRecommendationsRequestDomainModel
            )

        val isEmpty = propertyRecommendationsDomainModel
            .searchItemDomainModel
            .isEmpty()

        // With no search items the empty state is shown and the method returns before mapping or
        // tracking, so nothing is logged as loaded.
        if (isEmpty) {
            view?.renderEmptyPropertyRecommendations()

            return
        }

        // Only the items that getProperties extracts from the search results reach the card
        // mapper.
        val inspiredAdsSearchItemDomainModels = propertyDetailRecommendationsItemDomainViewMapper.mapNewCards(
            propertyRecommendationsDomainModel
                .searchItemDomainModel
                .getProperties()
        )

        view?.renderPropertyRecommendations(emptyList(), inspiredAdsSearchItemDomainModels)
        propertyDetailRecommendationsTracker.trackRecommendationsLoaded(
            RecommenderPosition.INSPIRED_ADS
        )
    }

    /**
     * Any throwable the base presenter reports as unhandled ends in the empty state instead of a
     * partial render.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        view?.renderEmptyPropertyRecommendations()
    }

    /**
     * After a favorite is added, its assignation arguments are passed on so the navigator can open
     * favorite assignation for the recommended ad.
     */
    override fun onFavoriteAdded(favoriteAddedPresentationModel: FavoriteAddedPresentationModel) {
        propertyRecommendationsNavigator.goToRecommendedAdFavoriteAssignation(
            favoriteAddedPresentationModel.arguments
        )
    }

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        propertyRecommendationsNavigator.goToFavoritePartialRemove(arguments)
    }

    /**
     * Sharing needs the item's share data; when iconShare is null the tap is ignored and nothing
     * opens.
     */
    override fun onShareRecommendation(
        propertyRecommendationItem: PropertyRecommendationItemPresentationModel
    ) {
        val iconShare = propertyRecommendationItem.iconShare
        if (iconShare != null) {
            propertyRecommendationsNavigator
                .goToShare(
                    ShareArgument(
                        genericSharingText = iconShare.genericSharing.text,
                        title = iconShare.title
                    )
                )
        }
    }

    /**
     * Reads the current filter so the click is tracked with its offer type tracking name, then
     * opens the detail of the tapped property using the key from its favorite icon model.
     */
    override fun onRecommendationItemSelected(
        propertyRecommendationItem: PropertyRecommendationItemPresentationModel
    ) {
        launch {
            val filterModel = getFilterUseCase.getFilter()
            propertyDetailRecommendationsTracker
                .trackRecommendedPropertyClicked(
                    propertyRecommendationItem,
                    filterModel.offerType.trackingName
                )
            propertyRecommendationsNavigator.goToDetail(
                propertyRecommendationItem.favoriteIconPresentationModel.propertyKey
            )
        }
    }

    /**
     * The collector is started before the pending tap is stored and before login opens, so it is
     * already listening when the UserLogged event from the login flow is sent.
     */
    override fun onUserNotLoggedError(
        initialFragmentType: InitialFragmentType,
        favoriteIconPresentationModel: FavoriteIconPresentationModel
    ) {
        subscribeBroadcastEvent()
        favoriteIconPendingAction = favoriteIconPresentationModel
        propertyRecommendationsNavigator.goToLoginScreen(initialFragmentType)
    }

    private fun subscribeBroadcastEvent() {
        // Each tap replaces the collector of the one before. It runs on the scope itself, as the
        // presenter's launch would hand the cancellation to onUnhandledThrowable and empty the block.
        broadcastEventJob?.cancel()
        broadcastEventJob = scope.launch {
            // Null events and events other than UserLogged are skipped; on UserLogged the pending
            // tap, if any, is sent to the view and then cleared.
            broadcastEventBus.event.collect { event ->
                event?.let {
                    if (event is UserLogged) {
                        favoriteIconPendingAction?.let { view?.onUserLoggedAfterFavoriteClick(it) }
                        favoriteIconPendingAction = null
                    }
                }
            }
        }
    }
}
