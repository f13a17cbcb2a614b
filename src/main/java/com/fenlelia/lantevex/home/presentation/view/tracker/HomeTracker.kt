/*
 * Turns home-screen actions and loads into tracking events: each public method builds one event
 * object and passes it to the injected TaggingPlanTracker in a single track call. Values such as
 * PageType.HOMEPAGE, the recommender position or the login provider are fixed by which method is
 * called, while callers supply only the varying values like ids, positions or percentages. The
 * class holds no state beyond that tracker, so calls need no particular order.
 */
package com.fenlelia.lantevex.home.presentation.view.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.home.presentation.tracker.model.RecommenderTrackingModel
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventHome
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.account.emailvalidation.EventEmailValidation
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts
import com.zalsafen.lantevex.tracking.model.search.EventRecommendedProperty
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition
import timber.log.Timber

/**
 * Configuration value sent with the login component viewed event.
 */
private const val WITH_SOCIAL_LOGIN_CONFIGURATION = "with_social_login"

@OpenClassOnDebug
class HomeTracker(private val tracker: TaggingPlanTracker) {

    fun trackHomeViewed() {
        tracker.track(Screen.HomeViewed())
    }

    fun trackPtaClicked() {
        tracker.track(EventPta.Insertion.OpenClicked(EventPta.OpenClickSource.Home))
    }

    fun trackRegisterClicked() {
        tracker.track(EventHome.RegisterClicked())
    }

    /**
     * Also writes a debug log line. For transaction "rent" and propertyType "flat" the event gets
     * label=location, transaction=rent and property=flat.
     */
    fun trackSearchClicked(transaction: String, propertyType: String) {
        Timber.d("Tracking Search Clicked Home")
        tracker.track(
            Event.SearchClicked(
                PageType.HOMEPAGE,
                "label" to "location",
                "transaction" to transaction,
                "property" to propertyType
            )
        )
    }

    fun trackGenericError() {
        tracker.track(
            Event.GenericError(Event.GenericError.Where.Home)
        )
    }

    fun trackLantevexLifeSeeMorePressed() {
        tracker.track(EventHome.LantevexLifeSeeMoreClicked())
    }

    /**
     * position and postName are forwarded unchanged with no range check.
     */
    fun trackLantevexLifePostPressed(position: Int, postName: String) {
        tracker.track(
            EventHome.LantevexLifePostClicked(
                position = position,
                postName = postName,
            )
        )
    }

    fun trackValuationToolClicked() {
        tracker.track(EventHome.ValuationToolEntryPointClicked())
    }

    fun trackSellWithAgencyClicked() {
        tracker.track(EventHome.SellWithAgencyEntryPointClicked())
    }

    fun trackRegisterSocialComponentShown() {
        // pageType goes as the string form of PageType.HOMEPAGE, while the other events here that
        // carry a page type take the PageType value itself.
        tracker.track(
            EventViewed.LoginComponentViewed(
                configuration = WITH_SOCIAL_LOGIN_CONFIGURATION,
                pageType = PageType.HOMEPAGE.toString(),
            )
        )
    }

    /**
     * Differs from trackRecommenderSimilarAdsLoaded only in the RecommenderPosition, LAST_SEARCH
     * here.
     */
    fun trackRecommenderLastSearchLoaded() {
        tracker.track(
            EventRecommendedProperty.RecommendedLoaded(
                recommenderPosition = RecommenderPosition.LAST_SEARCH,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    fun trackRecommenderSimilarAdsLoaded() {
        tracker.track(
            EventRecommendedProperty.RecommendedLoaded(
                recommenderPosition = RecommenderPosition.SIMILAR_ADS,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    /**
     * Maps addId to propertyId, offerType to transactionType and indexSelected to
     * recommendationPosition, so indexSelected 3 is reported as position 3; the recommender
     * position is fixed to SIMILAR_ADS.
     */
    fun trackRecommendedPropertyClicked(trackingModel: RecommenderTrackingModel) {
        tracker.track(
            EventRecommendedProperty.RecommendationClicked(
                propertyId = trackingModel.addId,
                transactionType = trackingModel.offerType,
                recommendationPosition = trackingModel.indexSelected,
                recsysPlace = RecsysPlaceType.ListContent,
                recommenderPosition = RecommenderPosition.SIMILAR_ADS,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    /**
     * Same mapping as trackRecommendedPropertyClicked except for LAST_SEARCH, so swapping the two
     * calls files the click under the other recommender position.
     */
    fun trackLastSearchPropertyClicked(trackingModel: RecommenderTrackingModel) {
        tracker.track(
            EventRecommendedProperty.RecommendationClicked(
                propertyId = trackingModel.addId,
                transactionType = trackingModel.offerType,
                recommendationPosition = trackingModel.indexSelected,
                recsysPlace = RecsysPlaceType.ListContent,
                recommenderPosition = RecommenderPosition.LAST_SEARCH,
                pageType = PageType.HOMEPAGE
            )
        )
    }

    /**
     * Forwards the caller's model unchanged inside the alert added event.
     */
    fun trackAlertAdded(trackingModel: AlertAddedTrackModel) {
        tracker.track(EventAlerts.Alert.AlertAdded(model = trackingModel))
    }

    /**
     * Both Google One Tap methods take the provider name from SocialLoginProvider.GOOGLE_ONE_TAP,
     * so success and failure report the same provider.
     */
    fun trackGoogleOneTapLoginSuccess(userId: String) {
        tracker.track(
            EventUser.SignedIn.Social.Success(
                userId = userId,
                providerName = SocialLoginProvider.GOOGLE_ONE_TAP.providerName
            )
        )
    }

    fun trackLoginWithGoogleOneTapFailed(errorReason: EventUser.SignedIn.Social.ErrorReason) {
        tracker.track(
            EventUser.SignedIn.Social.Error(
                providerName = SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                errorReason = errorReason
            )
        )
    }

    /**
     * percentage is forwarded unchanged with no range check, as in trackPTADraftEditButtonClicked.
     */
    fun trackComponentEditPTADraftShowed(percentage: Int) {
        tracker.track(EventHome.ComponentEditPTADraftShowed(percentage))
    }

    fun trackPTADraftEditButtonClicked(percentage: Int) {
        tracker.track(EventHome.PTADraftEditButtonClicked(percentage))
    }

    /**
     * The resend, success and closed events are passed as existing values with no constructor
     * call; only the reminder event is built with an argument.
     */
    fun trackEmailValidationResendEmail() {
        tracker.track(EventEmailValidation.EmailValidationResend)
    }

    fun trackEmailValidatedSuccess() {
        tracker.track(EventEmailValidation.EmailValidatedSuccess)
    }

    /**
     * The form name is passed through unchanged as the event's only argument.
     */
    fun trackEmailValidationReminderShowed(emailValidationReminderFormName: String) {
        tracker.track(
            EventEmailValidation.EmailValidationReminderShowed(emailValidationReminderFormName)
        )
    }

    fun trackEmailValidationBannerClosed() {
        tracker.track(EventEmailValidation.EmailValidationClosed)
    }
}
