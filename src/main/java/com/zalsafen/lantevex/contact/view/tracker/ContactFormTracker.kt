/*
 * Turns contact-form happenings on an ad into tagging-plan events and hands each one to the shared
 * TaggingPlanTracker. Each method builds exactly one event. Methods that take a ContactTrackModel
 * run it through one of the injected mappers, and the mapper used depends on the event kind. The
 * class keeps no state between calls, so the UI may call these methods in any order. The Adobe
 * vendor permission is read on every call, so a consent change affects only events sent after it.
 */
package com.zalsafen.lantevex.contact.view.tracker

import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.zalsafen.lantevex.contact.view.model.ContactFormStatus
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactAlertEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactFavoriteEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactFormConfigurationTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts
import com.zalsafen.lantevex.tracking.model.contact.ContactFormShowed
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentError
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.ContactMessageLeadType
import com.zalsafen.lantevex.tracking.model.contact.CounterofferLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.EditContactClicked
import com.zalsafen.lantevex.tracking.model.contact.PhoneLeadSent
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite

class ContactFormTracker(
    private val tracker: TaggingPlanTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper,
    private val adobeAnalyticsVendor: AdobeAnalyticsVendor,
    private val contactFavoriteEventTrackingMapper: ContactFavoriteEventTrackingMapper,
    private val contactAlertEventTrackingMapper: ContactAlertEventTrackingMapper,
    private val contactFormConfigurationTrackingMapper: ContactFormConfigurationTrackingMapper
) {

    /**
     * Takes no input and sends a screen event that is created fresh on every call.
     */
    fun trackLeadMessageSent() {
        tracker.track(Screen.ContactLoginSentSuccesfullyViewed())
    }

    /**
     * pageType is read from the same ContactTrackModel that feeds the general mapper. leadType is
     * fixed to FORM_EMAIL, which matches the error event below. For example, userPhone "" gives
     * hasUserPhone = false, and interestedInOgt false leaves contactReason null.
     */
    fun trackAdRepliedEmail(
        contactTrack: ContactTrackModel,
        userEmail: String,
        userPhone: String,
        interestedInOgt: Boolean
    ) {
        // The email goes out only while the Adobe vendor is allowed, otherwise an empty string is
        // sent. The phone number itself is never sent, only whether one was entered.
        // contactReason stays null unless the user opted in.
        tracker.track(
            ContactLeadSentSuccess(
                contactEvent = contactEventTrackingMapper.map(contactTrack),
                userEmail = if (adobeAnalyticsVendor.isAllowed()) userEmail else "",
                hasUserPhone = userPhone.isNotEmpty(),
                pageType = contactTrack.fromPage.trackingName,
                contactReason = if (interestedInOgt) "vgo_online_guide_visit" else null,
                leadType = ContactMessageLeadType.FORM_EMAIL
            )
        )
    }

    /**
     * The failure event carries only the lead type and no ad data, so it can be sent without a
     * ContactTrackModel.
     */
    fun trackAdErrorRepliedEmail() {
        tracker.track(
            ContactLeadSentError(
                leadType = ContactMessageLeadType.FORM_EMAIL
            )
        )
    }

    /**
     * Uses the same email consent gate as trackAdRepliedEmail. The event carries no phone flag,
     * page type or lead type.
     */
    fun trackRepliedCounterofferEmail(contactTrack: ContactTrackModel, userEmail: String) {
        tracker.track(
            CounterofferLeadSentSuccess(
                contactEvent = contactEventTrackingMapper.map(contactTrack),
                userEmail = if (adobeAnalyticsVendor.isAllowed()) userEmail else ""
            )
        )
    }

    /**
     * The alert event is built by the alert-specific mapper, not by the general contact mapper.
     */
    fun trackAlertAdded(contactTrack: ContactTrackModel) {
        tracker.track(
            EventAlerts.Alert.AlertAddedSuccess(
                model = contactAlertEventTrackingMapper.map(contactTrack)
            )
        )
    }

    fun trackSignUpViewed() {
        tracker.track(Form.SignUpAfterContactShowed)
    }

    /**
     * userId and provider are forwarded unchanged and in this order.
     */
    fun trackSignUpSuccess(userId: String, provider: String) {
        tracker.track(EventUser.LoginAfterContact.SignUpSuccess(userId, provider))
    }

    fun trackContactPhoneClicked(contactTrack: ContactTrackModel) {
        tracker.track(PhoneLeadSent(contactEvent = contactEventTrackingMapper.map(contactTrack)))
    }

    /**
     * favoritedCount is forwarded as given, so a null count reaches the event as null.
     */
    fun trackFavoriteAddedSuccess(contactTrack: ContactTrackModel, favoritedCount: Int?) {
        tracker.track(
            EventFavorite.Added.Success(
                contactFavoriteEventTrackingMapper.map(contactTrack),
                favoritedCount
            )
        )
    }

    /**
     * The page is taken as a ready string here, not derived from a track model. The form status
     * becomes the event configuration through the configuration mapper.
     */
    fun trackContactFormShowed(pageTrackingName: String, formStatus: ContactFormStatus) {
        tracker.track(
            ContactFormShowed(
                page = pageTrackingName,
                configuration = contactFormConfigurationTrackingMapper.map(formStatus)
            )
        )
    }

    /**
     * Sends only the page name.
     */
    fun trackEditContactClicked(pageTrackingName: String) {
        tracker.track(EditContactClicked(page = pageTrackingName))
    }

}
