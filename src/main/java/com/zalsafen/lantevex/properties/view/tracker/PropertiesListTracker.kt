/*
 * Turns actions and screen events on the property results list into tracking events. Each public
 * method builds exactly one event object and passes it to the shared TaggingPlanTracker. Most
 * methods take no input, or copy their arguments straight into the event. A few first shape data
 * through an injected helper: the referrer builder for deep links, the impressions mapper for
 * premium list impressions, and the share mapper for the share icon. The class keeps no state
 * beyond these collaborators, so it imposes no call order of its own.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.properties.view.tracker.model.PropertiesTrackModel
import com.zalsafen.lantevex.properties.view.tracker.model.ValuationToolEntryPointClickedEvent
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.Error
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.ErrorReason
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.Success
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel
import com.zalsafen.lantevex.tracking.model.aisearch.AILegalInfoClicked
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel
import com.zalsafen.lantevex.tracking.model.search.EventRecommendedProperty
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition
import com.zalsafen.lantevex.tracking.model.subsidies.EventSubsidies
import timber.log.Timber

/**
 * Every dependency is constructor-injected. The tracker is the only sink for events, and the other
 * three are used only by the deep link, impression and share methods.
 */
class PropertiesListTracker(
    private val tracker: TaggingPlanTracker,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {

    fun trackListViewed() {
        tracker.track(
            Screen.ListViewed()
        )
    }

    /**
     * Sends the same ListLoaded event as trackListLoaded, but overrides the filters' listType with
     * GEOLANDING. This means a point-of-interest list is always reported as a geolanding list,
     * whatever list type the incoming filters held. The copy is a new filters object, so the
     * caller's model keeps its original listType.
     */
    fun trackPoiListLoaded(propertiesTrack: PropertiesTrackModel) {
        tracker.track(
            Event.ListLoaded(
                filtersTrackingModel = propertiesTrack.filters.copy(
                    listType = ListType.GEOLANDING
                ),
                adsTrackingModel = propertiesTrack.basicAds
            )
        )
    }

    /**
     * Reports the filters exactly as received. Unlike trackPoiListLoaded, it does not rewrite the
     * list type.
     */
    fun trackListLoaded(propertiesTrack: PropertiesTrackModel) {
        tracker.track(
            Event.ListLoaded(
                filtersTrackingModel = propertiesTrack.filters,
                adsTrackingModel = propertiesTrack.basicAds
            )
        )
    }

    fun trackAlertGuestAccepted() {
        tracker.track(
            EventAlerts.AlertGuestAccepted()
        )
    }

    fun trackAlertGuestDeclined() {
        tracker.track(
            EventAlerts.AlertGuestDeclined()
        )
    }

    fun trackAlertGuestClosed() {
        tracker.track(
            EventAlerts.AlertGuestClosed
        )
    }

    fun trackAlertGuestCreated() {
        tracker.track(
            EventAlerts.AlertGuestAutomaticallyCreated()
        )
    }

    /**
     * The url and the optional referrer are unwrapped from their value types. When the arguments
     * carry no referrer, null goes to the referrer builder, and the builder decides what
     * referrerData becomes. The marketplace track is forwarded as is.
     */
    fun trackDeepLink(arguments: PropertiesArguments.FromUrl) {
        tracker.track(
            Event.DeepLinkOpened(
                url = arguments.url.value,
                referrerData = referrerDataBuilder.build(arguments.referrer?.value),
                marketplaceTrack = arguments.marketplaceTrack
            )
        )
    }

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemPresentationModel>>) {
        // The mapper turns the whole batch of visible-item impressions into merchandising entries
        // in one call.
        val merchans = propertiesListImpressionsMerchansMapper.map(impressions)
        // Any null entries returned by the mapper are dropped before sending. For example, three
        // impressions where the mapper yields null for the second produce a PremiumList event with
        // two items.
        tracker.track(
            EventAdImpressions.PremiumList(merchans.filterNotNull())
        )
    }

    fun trackSearchClicked(
        transaction: String,
        propertyType: String
    ) {
        // Writes a debug log only, and has no effect on the event that is sent.
        Timber.d("Tracking Search Clicked List")
        // The label is fixed to "location" and the page to LIST. Only the transaction and property
        // type come from the caller. They are sent as key-value pairs, so the keys here must match
        // what the event expects.
        tracker.track(
            Event.SearchClicked(
                PageType.LIST,
                "label" to "location",
                "transaction" to transaction,
                "property" to propertyType
            )
        )
    }

    fun trackPropertyAssessmentClicked() {
        tracker.track(
            ValuationToolEntryPointClickedEvent()
        )
    }

    fun trackShareInListing(
        iconShareTrackModel: IconShareTrackModel
    ) {
        // The share mapper is given PageType.LIST, so the resulting share model is tagged as
        // coming from the listing rather than another screen.
        tracker.track(
            Event.IconShareClicked(
                iconShareEventTrackingMapper.map(
                    iconShareTrackModel,
                    pageType = PageType.LIST
                )
            )
        )
    }

    fun trackGuestAlertUpdateViewed() {
        tracker.track(
            Event.GuestAlertUpdateViewed
        )
    }

    fun trackGuestAlertUpdateEditClicked() {
        tracker.track(
            Event.GuestAlertUpdateEditClicked
        )
    }

    fun trackDetailClicked(trackingModel: ClickPropertyEventTrackingModel) {
        // The click model is forwarded unchanged, so the caller must have filled in every field
        // the event needs.
        tracker.track(
            Event.DetailClicked(trackingModel)
        )
    }

    /**
     * The page type "list" separates this view from the same prompt shown on other screens.
     */
    fun trackSaveFavoriteAfterShareViewed() {
        tracker.track(
            EventViewed.SaveFavoriteAfterShareViewed(pageType = "list")
        )
    }

    fun trackFavoriteAddedAfterShare(favoriteEventTrackingModel: FavoriteEventTrackingModel) {
        // Only the Ok variant of a favorite add is sent from this class. It wraps the caller's
        // favorite model without changing it.
        tracker.track(
            EventFavorite.Added.Ok(
                favoriteEvent = favoriteEventTrackingModel
            )
        )
    }

    fun trackOnAdjacentPropertiesLoaded() {
        // The load event and the click event below both carry NEARBY_ADS and LIST. This keeps the
        // adjacent-properties events consistent with each other.
        tracker.track(
            EventRecommendedProperty.RecommendedLoaded(
                recommenderPosition = RecommenderPosition.NEARBY_ADS,
                pageType = PageType.LIST
            )
        )
    }

    fun trackOnAdjacentPropertiesClicked(
        propertyId: String,
        transactionType: OfferType,
        adPosition: Int
    ) {
        // The offer type is sent as its trackingName string. The caller's adPosition becomes the
        // recommendation position unchanged, and the placement is always ListContent.
        tracker.track(
            EventRecommendedProperty.RecommendationClicked(
                propertyId = propertyId,
                transactionType = transactionType.trackingName,
                recommendationPosition = adPosition,
                recsysPlace = RecsysPlaceType.ListContent,
                recommenderPosition = RecommenderPosition.NEARBY_ADS,
                pageType = PageType.LIST
            )
        )
    }

    fun trackLoginModalShown() {
        tracker.track(
            Event.LoginModalShown
        )
    }

    fun trackOrientationFilterInfoViewed() {
        tracker.track(
            Event.OrientationFilterInfoViewed
        )
    }

    fun trackGoogleOneTapLoginSuccess(userId: String) {
        // The provider name is taken from GOOGLE_ONE_TAP for both success and failure, so both
        // outcomes are reported under the same provider. Success takes the user id first, followed
        // by the provider.
        tracker.track(
            Success(userId, SocialLoginProvider.GOOGLE_ONE_TAP.providerName)
        )
    }

    fun trackLoginWithGoogleOneTapFailed(errorReason: ErrorReason) {
        // The argument order is reversed compared with Success: the provider comes first, then the
        // caller's error reason.
        tracker.track(
            Error(SocialLoginProvider.GOOGLE_ONE_TAP.providerName, errorReason)
        )
    }

    fun trackSubsidiesClicked() {
        tracker.track(
            EventSubsidies.PropertySubsidiesListClicked
        )
    }

    fun trackAISearchLegalInfoClicked() {
        tracker.track(
            AILegalInfoClicked()
        )
    }

    fun trackCommuteSearchLinkClicked() {
        // The position is fixed to "list_button", which tells this link apart from the same event
        // sent from other positions.
        tracker.track(
            Event.CommutingTimeLinkClicked(
                pageType = PageType.LIST,
                position = "list_button"
            )
        )
    }

    fun trackActivatePushesBottomSheetClicked() {
        // Both the button click here and the modal view below use the FavoritesModal location for
        // the push-permission prompt.
        tracker.track(
            Event.NotificationPermissionButtonClicked(
                where = Event.NotificationPermissionButtonClicked.Where.FavoritesModal
            )
        )
    }

    fun trackActivatePushesBottomSheetShown() {
        tracker.track(
            Event.NotificationPermissionModalViewed(
                where = Event.NotificationPermissionModalViewed.Where.FavoritesModal
            )
        )
    }
}
