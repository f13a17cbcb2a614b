/*
 * Turns home-screen interactions into tagging-plan events. Every method builds exactly one event
 * object and hands it to the injected TaggingPlanTracker through track, which is the class's only
 * state. No call order is required, and no method returns a value. Where an event takes a page or
 * source, that value is fixed here as PageType.HOMEPAGE or a Home constant rather than passed in.
 * Callers supply only per-event data such as positions, percentages, user ids or tracking models.
 */
package com.zalsafen.lantevex.home.view.tracker

import com.fenlelia.lantevex.home.presentation.tracker.model.RecommenderTrackingModel
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventHome
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.search.EventRecommendedProperty
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition
import scm.lantevex.tracking.model.alerts.AlertAddedTrackModel
import scm.lantevex.tracking.model.alerts.EventAlerts
import timber.log.Timber

@OpenClassOnDebug
class HomeTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * Uses a Screen event rather than a click event, so it records the home screen being shown,
     * not a user action.
     */
    fun trackHomeViewed() {
        tracker.track(
            Screen.HomeViewed()
        )
    }

    /**
     * The open-click source is fixed to Home, so this call never reports any other origin.
     */
    fun trackPtaClicked() {
        tracker.track(
            EventPta.Insertion.OpenClicked(EventPta.OpenClickSource.Home)
        )
    }

    fun trackRegisterClicked() {
        tracker.track(
            EventHome.RegisterClicked()
        )
    }

    fun trackSearchClicked() {
        // Timber prints this only where a tree is planted; the event below is sent either way.
        Timber.d("Tracking Search Clicked Home")
        tracker.track(
            Event.SearchClicked(PageType.HOMEPAGE)
        )
    }

    fun trackGenericError() {
        tracker.track(
            Event.GenericError(Event.GenericError.Where.Home)
        )
    }

    fun trackLantevexLifeSeeMorePressed() {
        tracker.track(
            EventHome.LantevexLifeSeeMoreClicked()
        )
    }

    /**
     * position and postName pass through unchecked, so a negative index or an empty name is
     * reported as given.
     */
    fun trackLantevexLifePostPressed(
        position: Int,
        postName: String
    ) {
        tracker.track(
            EventHome.LantevexLifePostClicked(
                position = position,
                postName = postName
            )
        )
    }

    fun trackValuationToolClicked() {
        tracker.track(
            EventHome.ValuationToolEntryPointClicked()
        )
    }

    fun trackSellWithAgencyClicked() {
        tracker.track(
            EventHome.SellWithAgencyEntryPointClicked()
        )

    }

    /**
     * Both fields are constants, so every call sends the same payload: the literal component id
     * and the text form of PageType.HOMEPAGE.
     */
    fun trackRegisterSocialComponentShown() {
        tracker.track(
            EventViewed.LoginComponentViewed(
                componentId = "with_social_login",
                component = PageType.HOMEPAGE.toString()
            )
        )
    }

    /**
     * Differs from trackRecommenderSimilarAdsLoaded only in the LAST_SEARCH position.
     */
    fun trackRecommenderLastSearchLoaded() {
        tracker.track(
            EventRecommendedProperty.RecommendedLoaded(
                position = RecommenderPosition.LAST_SEARCH,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    fun trackRecommenderSimilarAdsLoaded() {
        tracker.track(
            EventRecommendedProperty.RecommendedLoaded(
                position = RecommenderPosition.SIMILAR_ADS,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    /**
     * Maps addId to property, offerType to transactionType and indexSelected to position. For
     * example, indexSelected 3 is sent as position 3, tagged SIMILAR_ADS and ListContent.
     */
    fun trackRecommendedPropertyClicked(trackingModel: RecommenderTrackingModel) {
        tracker.track(
            EventRecommendedProperty.RecommendationClicked(
                property = trackingModel.addId,
                transactionType = trackingModel.offerType,
                position = trackingModel.indexSelected,
                placeType = RecsysPlaceType.ListContent,
                recommendedPosition = RecommenderPosition.SIMILAR_ADS,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    /**
     * Same field mapping as trackRecommendedPropertyClicked but tagged LAST_SEARCH, so the two
     * must change together if RecommenderTrackingModel does.
     */
    fun trackLastSearchPropertyClicked(trackingModel: RecommenderTrackingModel) {
        tracker.track(
            EventRecommendedProperty.RecommendationClicked(
                property = trackingModel.addId,
                transactionType = trackingModel.offerType,
                position = trackingModel.indexSelected,
                placeType = RecsysPlaceType.ListContent,
                recommendedPosition = RecommenderPosition.LAST_SEARCH,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    /**
     * The alert model is wrapped without changes or checks.
     */
    fun trackAlertAdded(trackingModel: AlertAddedTrackModel) {
        tracker.track(
            EventAlerts.Alert.AlertAdded(trackingModel)
        )
    }

    /**
     * Uses the same GOOGLE_ONE_TAP provider name as the failure method, so success and error
     * events carry one provider value.
     */
    fun trackGoogleOneTapLoginSuccess(userId: String) {
        tracker.track(
            EventUser.SignedIn.Social.Success(
                userId = userId,
                provider = SocialLoginProvider.GOOGLE_ONE_TAP.providerName
            )
        )
    }

    fun trackLoginWithGoogleOneTapFailed(errorReason: EventUser.SignedIn.Social.ErrorReason) {
        tracker.track(
            EventUser.SignedIn.Social.Error(
                provider = SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                errorReason = errorReason
            )
        )
    }

    /**
     * percentage goes out as publicationPercentage with no range check, so values outside 0 to 100
     * are sent unchanged.
     */
    fun trackComponentEditPTADraftShowed(percentage: Int) {
        tracker.track(
            EventHome.ComponentEditPTADraftShowed(
                publicationPercentage = percentage
            )
        )
    }

    /**
     * Sends the same publicationPercentage field as trackComponentEditPTADraftShowed, also
     * unchecked.
     */
    fun trackPTADraftEditButtonClicked(percentage: Int) {
        tracker.track(
            EventHome.PTADraftEditButtonClicked(
                publicationPercentage = percentage
            )
        )
    }
}
