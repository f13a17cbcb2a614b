/*
 * Sends the three steps of account deletion (the click, the success and the error) to the shared
 * tagging-plan tracker as fixed account-settings events, one per call.
 */
package com.fenlelia.lantevex.profile.presentation.tracking

import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class DeleteAccountTracker(
    private val tracker: TaggingPlanTracker,
) {
    fun trackDeleteUserAccountClicked() {
        tracker.track(MyAccountSettingsEvent.DeleteAccountClicked)
    }

    fun trackDeleteUserAccountSuccess() {
        tracker.track(MyAccountSettingsEvent.AccountDeleted)
    }

    fun trackDeleteUserAccountError() {
        tracker.track(MyAccountSettingsEvent.AccountDeletedError)
    }
}
