package com.fenlelia.messaging.core.report.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * State of the Report User screen.
 *
 * @param reasons The List of reasons that can be managed by the user with text to display in the spinner.
 * @param displayForm Indicate if the form to report a user should be displayed.
 * @param isReasonRequiredError Indicate if the reason is missing and so an error should be shown in the related view.
 * @param isLoading Indicate if the list of reasons is being loaded or the report is being sent.
 * @param finishWithError Indicate that fetching reasons step has failed and an error should be shown.
 * @param sendStatus Indicate if the report should be sent for send step and with the result of this send step.
 */
data class ReportUserState(
    val reasons: List<String> = emptyList(),
    val displayForm: Boolean = false,
    val isReasonRequiredError: Boolean = false,
    val isLoading: Boolean = true,
    val finishWithError: Boolean = false,
    val sendStatus: SendStatus? = null,
) {
    /**
     * Status of the partner's blocked state during send step.
     */
    sealed interface SendStatus : Parcelable {
        /**
         * The report and blocking step has failed.
         */
        @Parcelize
        object Failure : SendStatus

        /**
         * The report and blocking step have been done.
         *
         * @param partnerId The partner id when the partner is not blocked, otherwise null.
         */
        @Parcelize
        data class Success(val partnerId: String?) : SendStatus
    }
}
