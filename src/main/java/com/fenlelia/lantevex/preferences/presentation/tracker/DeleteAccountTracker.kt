/*
 * Turns account-deletion button clicks and success into tagging-plan events and sends each one
 * through the injected TaggingPlanTracker. The caller says whether the confirmation step is
 * showing, and that flag picks the event.
 */
package com.fenlelia.lantevex.preferences.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser

class DeleteAccountTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackButtonContinueClick(isConfirmationStep: Boolean) {
        // The confirmation step reports ConfirmedClicked with the confirmation label, and the
        // explanation step reports ModalClicked with CONTINUE.
        val event: Event =
            if (isConfirmationStep) {
                EventUser.DeleteUserAccount.ConfirmedClicked(EventUser.DeleteUserAccount.Label.DELETE_ACCOUNT_CONFIRMATION)
            } else {
                EventUser.DeleteUserAccount.ModalClicked(EventUser.DeleteUserAccount.Label.CONTINUE)
            }
        tracker.track(event)
    }

    fun trackButtonCancelClick(isConfirmationStep: Boolean) {
        // This splits on the step the same way as continue, but uses the cancel labels.
        val event: Event =
            if (isConfirmationStep) {
                EventUser.DeleteUserAccount.ConfirmedClicked(EventUser.DeleteUserAccount.Label.CANCEL_CONFIRMATION)
            } else {
                EventUser.DeleteUserAccount.ModalClicked(EventUser.DeleteUserAccount.Label.CANCEL)
            }
        tracker.track(event)
    }

    fun trackDeleteUserAccountSuccess() {
        // The success event carries no label and no step flag.
        tracker.track(EventUser.DeleteUserAccount.Success)
    }
}
