/*
 * Forwards three phone-validation moments to the tagging-plan tracker: viewing the screen builds a
 * new Screen object on each call, while cancel and success send EventPhoneValidation values.
 */
package com.zalsafen.lantevex.phoneValidation.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventPhoneValidation
import com.zalsafen.lantevex.tracking.model.Screen

class ValidatePhoneTracker(private val tracker: TaggingPlanTracker) {

    fun trackValidatePhoneViewed() {
        tracker.track(Screen.ValidatePhoneViewed())
    }

    fun trackValidatePhoneCancelled() {
        tracker.track(EventPhoneValidation.Cancelled)
    }

    fun trackValidatePhoneValidated() {
        tracker.track(EventPhoneValidation.Validated)
    }
}
