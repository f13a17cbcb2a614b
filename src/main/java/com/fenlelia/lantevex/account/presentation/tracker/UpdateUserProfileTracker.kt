/*
 * Reports profile editing: the edit screen shown, a successful save and edit errors. Edit errors
 * use MyAccountSettingsEditEvent from this module's own events package, while the other events
 * come from the tracking library. trackServerError sends a change-password ResetPasswordError
 * event through the private trackResetPasswordError.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.fenlelia.lantevex.account.presentation.tracker.events.MyAccountSettingsEditEvent
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.account.changepassword.EventChangePassword
import com.zalsafen.lantevex.tracking.model.account.userprofile.EventUserProfile

class UpdateUserProfileTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * This is the only caller of trackResetPasswordError, so ServerError is the only
     * reset-password reason this class sends.
     */
    fun trackServerError() {
        trackResetPasswordError(EventChangePassword.ResetPasswordError.ErrorReason.ServerError)
    }

    private fun trackResetPasswordError(reason: EventChangePassword.ResetPasswordError.ErrorReason) {
        tracker.track(
            EventChangePassword.ResetPasswordError(reason)
        )
    }

    fun trackUpdateProfileSuccess() {
        tracker.track(EventUserProfile.MyAccountSettingsEditSuccess)
    }

    fun trackUpdateProfileShown() {
        tracker.track(EventUserProfile.EditMyAccountShowed)
    }

    fun trackMyAccountSettingsEditError(errorReason: MyAccountSettingsEditEvent.Error.ErrorReason) {
        tracker.track(
            MyAccountSettingsEditEvent.Error(
                errorReason
            )
        )
    }
}
