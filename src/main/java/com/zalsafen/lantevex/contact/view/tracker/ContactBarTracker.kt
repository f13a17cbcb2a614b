/*
 * Turns contact-bar actions (phone calls, contact leads, one-click e-mail modals, favourites and
 * alerts) into tagging-plan events sent through TaggingPlanTracker. Methods that take a
 * ContactTrackModel first pass it through ContactEventTrackingMapper, so every lead event built
 * from one carries the same mapped contact data. The other methods wrap their arguments or fixed
 * labels directly. Beyond the arguments, the only input read at call time is the analytics
 * vendor's consent, checked before the one-click e-mail success event. No state is kept between
 * calls.
 */
package com.zalsafen.lantevex.contact.view.tracker

import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSent
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentError
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.ContactMessageLeadType
import com.zalsafen.lantevex.tracking.model.contact.OneClickLeadConfiguration
import com.zalsafen.lantevex.tracking.model.contact.OneClickLeadLabel
import com.zalsafen.lantevex.tracking.model.contact.OneClickLeadModalShowed
import com.zalsafen.lantevex.tracking.model.contact.OneClickLeadModalSuccess
import com.zalsafen.lantevex.tracking.model.contact.PhoneFavoriteLeadSent
import com.zalsafen.lantevex.tracking.model.contact.PhoneLeadSent
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

@OpenClassOnDebug
class ContactBarTracker(
    private val tracker: TaggingPlanTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper,
    private val adobeAnalyticsVendor: AdobeAnalyticsVendor
) {
    /**
     * Builds the same event as onOneClickFeedbackCallNowClicked: a PhoneLeadSent carrying the
     * mapped contact data.
     */
    fun trackPhoneCalled(contactTrack: ContactTrackModel) {
        tracker.track(
            event = PhoneLeadSent(
                contactEventTrackingMapper.map(
                    contactTrack = contactTrack
                )
            )
        )
    }

    /**
     * The event is built with no arguments, so no contact track is mapped here.
     */
    fun trackPhoneAutopromoFavoritesCalled() {
        tracker.track(event = PhoneFavoriteLeadSent())
    }

    /**
     * Only the mapped contact data is sent here; user e-mail, phone presence and page type are
     * only carried by ContactLeadSentSuccess.
     */
    fun trackAdContactButton(contactTrack: ContactTrackModel) {
        tracker.track(
            event = ContactLeadSent(
                contactEvent = contactEventTrackingMapper.map(
                    contactTrack = contactTrack
                )
            )
        )
    }

    fun trackContactExternalUrl(contactTrack: ContactTrackModel, userPhone: String) {
        // userEmail is always empty for external URL contacts. hasUserPhone is true whenever the
        // user gave a phone and false for an empty one.
        tracker.track(
            event = ContactLeadSentSuccess(
                contactEvent = contactEventTrackingMapper.map(
                    contactTrack = contactTrack
                ),
                userEmail = "",
                hasUserPhone = userPhone.isNotEmpty(),
                pageType = contactTrack.fromPage.trackingName
            )
        )
    }

    /**
     * Uses the event's default lead type; trackOneClickAdRepliedEmailError sends the same event
     * with ONE_CLICK_EMAIL set.
     */
    fun trackErrorContactExternalUrl() {
        tracker.track(
            event = ContactLeadSentError()
        )
    }

    /**
     * Only the typeName and action strings (as name and label) from the two arguments reach the event.
     */
    fun trackActionValueClick(mapTrackingType: Event.MapTrackingTypeName, actionValue: Event.ActionValue) {
        tracker.track(
            event = Event.MapCardAction(
                name = mapTrackingType.typeName,
                label = actionValue.action
            )
        )
    }

    fun trackOneClickAdRepliedEmailError() {
        tracker.track(
            event = ContactLeadSentError(
                leadType = ContactMessageLeadType.ONE_CLICK_EMAIL
            )
        )
    }

    fun trackOneClickAdRepliedEmailSuccess(contactTrack: ContactTrackModel, userEmail: String, userPhone: String) {
        // The e-mail is only sent when the analytics vendor has consent
        val emailWithAnalyticsPermissions = when {
            // isAllowed is checked on every call, so a consent change applies from the next event
            // onward. Without consent, userEmail is an empty string.
            adobeAnalyticsVendor.isAllowed() -> userEmail
            else -> ""
        }
        // Unlike trackAdContactButton, the lead type is set to ONE_CLICK_EMAIL. hasUserPhone
        // follows the same non-empty phone rule.
        tracker.track(
            event = ContactLeadSentSuccess(
                contactEvent = contactEventTrackingMapper.map(contactTrack),
                userEmail = emailWithAnalyticsPermissions,
                hasUserPhone = userPhone.isNotEmpty(),
                pageType = contactTrack.fromPage.trackingName,
                leadType = ContactMessageLeadType.ONE_CLICK_EMAIL
            )
        )
    }

    /**
     * Same event type as trackOneClickLeadLegalComplianceModalShowed, told apart only by the
     * label: ONE_CLICK_EMAIL_MODAL here, the share-phone consent label there.
     */
    fun trackOneClickLeadModalShowed(pageTrackingName: String) {
        tracker.track(
            event = OneClickLeadModalShowed(pageTrackingName, OneClickLeadLabel.ONE_CLICK_EMAIL_MODAL)
        )
    }

    /**
     * The caller's configuration is passed through unchanged under the consent-modal label.
     * onOneClickLeadModalSuccess instead derives the configuration from a flag and uses the e-mail
     * modal label.
     */
    fun trackOneClickLeadModalSuccess(pageTrackingName: String, configuration: OneClickLeadConfiguration) {
        tracker.track(
            event = OneClickLeadModalSuccess(
                pageTrackingName,
                configuration,
                OneClickLeadLabel.ONE_CLICK_EMAIL_SHARE_PHONE_MODAL_CONSENT
            )
        )
    }

    /**
     * favoritedCount may be null and is passed on as is; no count is checked or defaulted here.
     */
    fun trackFavoriteAddedSuccess(favoriteEventTrackingModel: FavoriteEventTrackingModel, favoritedCount: Int?) {
        tracker.track(
            event = EventFavorite.Added.Success(favoriteEventTrackingModel, favoritedCount)
        )
    }

    /**
     * The three alert methods send the same model under three different events, AlertAdded,
     * AlertAddedSuccess and AlertAddedError, and differ in nothing else.
     */
    fun trackAdAlert(alertAddedTrackModel: AlertAddedTrackModel) {
        tracker.track(
            event = EventAlerts.Alert.AlertAdded(alertAddedTrackModel)
        )
    }

    fun trackAlertAdded(alertAddedTrackModel: AlertAddedTrackModel) {
        tracker.track(
            event = EventAlerts.Alert.AlertAddedSuccess(alertAddedTrackModel)
        )
    }

    fun trackAlertError(alertAddedTrackModel: AlertAddedTrackModel) {
        tracker.track(
            event = EventAlerts.Alert.AlertAddedError(alertAddedTrackModel)
        )
    }

    /**
     * Sends exactly the same PhoneLeadSent event as trackPhoneCalled for the same contact track.
     */
    fun onOneClickFeedbackCallNowClicked(contactTrack: ContactTrackModel) {
        tracker.track(
            event = PhoneLeadSent(
                contactEventTrackingMapper.map(
                    contactTrack = contactTrack
                )
            )
        )
    }

    /**
     * Maps the flag to a configuration: true gives DO_NOT_SHOW_AGAIN and false gives SHOW_AGAIN,
     * both under the e-mail modal label.
     */
    fun onOneClickLeadModalSuccess(pageTrackingName: String, isDisableFeatureSelected: Boolean) {
        tracker.track(
            event = OneClickLeadModalSuccess(
                pageTrackingName,
                if (isDisableFeatureSelected) {
                    OneClickLeadConfiguration.DO_NOT_SHOW_AGAIN
                } else {
                    OneClickLeadConfiguration.SHOW_AGAIN
                },
                OneClickLeadLabel.ONE_CLICK_EMAIL_MODAL
            )
        )
    }

    /**
     * Shown counterpart of trackOneClickLeadModalSuccess, sharing its share-phone consent label.
     */
    fun trackOneClickLeadLegalComplianceModalShowed(pageTrackingName: String) {
        tracker.track(
            event = OneClickLeadModalShowed(
                pageTrackingName,
                OneClickLeadLabel.ONE_CLICK_EMAIL_SHARE_PHONE_MODAL_CONSENT
            )
        )
    }
}
