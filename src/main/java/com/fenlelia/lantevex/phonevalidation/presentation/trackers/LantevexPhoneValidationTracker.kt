/*
 * Turns each phone validation tracker callback into one tagging-plan event and hands it to the
 * injected tracker. Most calls send a new fixed event or a sealed-class singleton. The error
 * callback first asks the error mapper for an event name and an error reason, then builds the
 * error event from them. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.phonevalidation.presentation.tracker.PhoneValidationTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

internal class LantevexPhoneValidationTracker(
    private val tracker: TaggingPlanTracker,
    private val errorTaggingMapper: PhoneValidationErrorTaggingMapper,
) : PhoneValidationTracker<PhoneValidationError> {

    override fun trackPhoneValidationViewed() {
        tracker.track(PhoneValidationViewed())
    }

    override fun trackCodeValidationViewed() {
        tracker.track(CodeValidationViewed())
    }

    override fun trackSendCodeBySMS() {
        tracker.track(SendPhoneCodeClicked.BySMS)
    }

    override fun trackSendCodeByCall() {
        tracker.track(SendPhoneCodeClicked.ByCall)
    }

    override fun trackCodeBySMSResend() {
        tracker.track(SendPhoneCodeClicked.BySMSResend)
    }

    override fun trackCodeByCallResend() {
        tracker.track(SendPhoneCodeClicked.ByCallResend)
    }

    /**
     * The mapper decides both the event name and the reason. For example, CodeExpired yields a
     * CodeValidation value carrying "code_expired", and that value's name and reason go into the
     * event.
     */
    override fun trackPhoneValidationError(error: PhoneValidationError) {
        val taggingError = errorTaggingMapper.getTaggingErrorReason(error)
        tracker.track(
            PhoneValidationErrorOccurred(
                eventName = taggingError.eventName,
                errorReason = taggingError.errorReason,
            )
        )
    }

    override fun trackValidateCodeBySMSClicked() {
        tracker.track(ValidateCodeClicked.ReceivedBySMS)
    }

    override fun trackValidateCodeByCallClicked() {
        tracker.track(ValidateCodeClicked.ReceivedByCall)
    }

    override fun trackSkipValidationModalViewed() {
        tracker.track(SkipPhoneValidationModalViewed())
    }

    /**
     * Choosing to omit validation is reported as the cancelled phone form event, not as a close
     * event.
     */
    override fun trackSkipValidationOmitClicked() {
        tracker.track(SkipPhoneValidationOmitClicked())
    }

    /**
     * This call and the dismiss call send the same close event name. They differ only in the
     * label: going back to phone validation versus closing the modal.
     */
    override fun trackSkipValidationCloseModalClicked() {
        tracker.track(SkipPhoneValidationCloseClicked.BackButtonPressed)
    }

    override fun trackSkipValidationDismissModal() {
        tracker.track(SkipPhoneValidationCloseClicked.DismissModal)
    }

    override fun trackPhoneValidationSuccess() {
        tracker.track(PhoneValidationSuccess())
    }
}
