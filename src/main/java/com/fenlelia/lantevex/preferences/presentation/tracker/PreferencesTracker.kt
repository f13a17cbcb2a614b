/*
 * Turns actions on the account preferences screen into tagging-plan events. Each method builds one
 * screen or event object and passes it to the shared TaggingPlanTracker. No method keeps state or
 * depends on another being called first.
 */
package com.fenlelia.lantevex.preferences.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.account.emailvalidation.EventEmailValidation

class PreferencesTracker(
    private val tracker: TaggingPlanTracker,
) {
    fun trackPageViewed() {
        // A new screen object is created on each call.
        tracker.track(Screen.MyAccountViewed())
    }

    fun trackRecommenderApp() {
        tracker.track(Event.RecommenderAppClicked)
    }

    fun trackPtaClicked() {
        // The source is fixed to PersonalArea, so every PTA open click sent from here is
        // attributed to that source.
        tracker.track(
            EventPta.Insertion.OpenClicked(
                label = EventPta.OpenClickSource.PersonalArea,
            ),
        )
    }

    fun trackEmailValidationResendEmail() {
        tracker.track(EventEmailValidation.EmailValidationResend)
    }

    /**
     * The form name is passed through unchanged as the event's formName.
     */
    fun trackEmailValidationReminderShowed(emailValidationReminderFormName: String) {
        tracker.track(
            EventEmailValidation.EmailValidationReminderShowed(
                formName = emailValidationReminderFormName,
            ),
        )
    }
}
