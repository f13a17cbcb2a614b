/*
 * Turns clicks in the two-step account deletion dialog into events sent through
 * TaggingPlanTracker. The step flag chooses between a confirmation-click event and a modal-click
 * event, and each button has its own label.
 */
package com.zalsafen.lantevex.preferences.view.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser

class DeleteAccountTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackButtonContinueClick(isConfirmationStep: Boolean) {
        val event: Event =
            if (isConfirmationStep) EventUser.DeleteUserAccount.ConfirmedClicked(EventUser.DeleteUserAccount.Label.DELETE_ACCOUNT_CONFIRMATION)
            else EventUser.DeleteUserAccount.ModalClicked(EventUser.DeleteUserAccount.Label.CONTINUE)
        tracker.track(event)
    }

    fun trackButtonCancelClick(isConfirmationStep: Boolean) {
        val event: Event =
            if (isConfirmationStep) EventUser.DeleteUserAccount.ConfirmedClicked(EventUser.DeleteUserAccount.Label.CANCEL_CONFIRMATION)
            else EventUser.DeleteUserAccount.ModalClicked(EventUser.DeleteUserAccount.Label.CANCEL)
        tracker.track(event)
    }

    /**
     * Sent only after the view model sees both deletion and logout succeed.
     */
    fun trackDeleteUserAccountSuccess() {
        tracker.track(EventUser.DeleteUserAccount.Success)
    }
}
