/*
 * Loads report reasons for the device's default locale as soon as it is created, then lets send
 * submit a report for the chosen reason and check whether the partner is blocked. Five source
 * flows are combined into one ReportUserState stream for the screen. send does nothing until
 * reasons have loaded successfully. Both the load and each send raise the loading flag around
 * their work.
 */
package com.fenlelia.messaging.core.report.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.utils.getStateFlow
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import com.fenlelia.messaging.core.report.data.usecase.GetReportReasonsUseCase
import com.fenlelia.messaging.core.report.data.usecase.SubmitReportUserUseCase
import com.fenlelia.messaging.core.report.ui.ReportUserState.SendStatus
import com.fenlelia.messaging.core.report.ui.ReportUserState.SendStatus.Success
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ReportUserViewModel(
    private val scope: CoroutineScope,
    handle: SavedStateHandle,
    private val partnerId: String,
    private val itemId: String,
    private val itemType: String,
    private val getReportReasonsUseCase: GetReportReasonsUseCase,
    private val submitReportUserUseCase: SubmitReportUserUseCase,
    private val isBlockedUseCase: IsBlockedUseCase,
) : ViewModel() {
    // The reasons, loading and fetch failure states are kept in memory only.
    // The reason required error and the send status are kept in the `SavedStateHandle`.
    private val reasonsState = MutableStateFlow<ReportReasonList?>(null)
    private val reasonRequiredErrorState = handle.getStateFlow(scope, "reasonRequiredError", false)
    private val isLoadingState = MutableStateFlow(true)
    private val sendStatusState = handle.getStateFlow<SendStatus?>(scope, "sendStatusState", null)
    private val finishWithErrorState = MutableStateFlow(false)

    /**
     * Rebuilds the whole state whenever any source flow emits.
     */
    val state: Flow<ReportUserState> = combine(
        reasonsState,
        reasonRequiredErrorState,
        isLoadingState,
        sendStatusState,
        finishWithErrorState,
    ) { reasonsList, reasonRequiredError, isLoading, sendStatus, fetchFailure ->
        ReportUserState(
            reasons = reasonsList?.reasons?.map { reason -> reason.text }.orEmpty(),
            displayForm = !isLoading && sendStatus == null,
            isReasonRequiredError = reasonRequiredError,
            isLoading = isLoading,
            finishWithError = fetchFailure,
            sendStatus = sendStatus,
        )
    }

    init {
        scope.launch {
            // Locale.toString gives a tag such as en_US; on failure reasons stays null, so the
            // reasons list stays empty.
            getReportReasonsUseCase.execute(Locale.getDefault().toString())
                .onSuccess {
                    reasonsState.value = it
                }
                .onFailure {
                    finishWithErrorState.value = true
                }
            // Cleared after either outcome; after a failed fetch, displayForm also becomes true
            // alongside finishWithError.
            isLoadingState.value = false
        }
    }

    /**
     * Send the report for the selected reason and optional secondary reasons in details.
     * Then check if the partner is already blocked.
     *
     * @param reasonText The text of the selected reason in the reasons list.
     * @param additionalDetails The optional secondary reasons in details.
     */
    fun send(
        reasonText: String?,
        additionalDetails: String?,
    ) {
        // Ignored while reasons are null, that is, before loading ends or after the fetch failed.
        val reasonsList = reasonsState.value ?: return
        // Matches by displayed text, so a null or unknown text raises the required error, and a
        // valid pick clears it.
        val selectedReason = reasonsList.reasons.find { it.text == reasonText }
        reasonRequiredErrorState.value = selectedReason == null

        selectedReason?.let {
            scope.launch {
                isLoadingState.value = true
                val submitResult =
                    submitReportUserUseCase.execute(
                        partnerId,
                        itemId,
                        itemType,
                        it,
                        additionalDetails,
                        reasonsList.locale,
                    )

                // A successful submit is replaced by the blocked check's result, while a failed
                // submit keeps its exception, so either failure ends in SendStatus.Failure; a true
                // blocked result gives Success(null) and false gives Success(partnerId).
                submitResult
                    .fold(
                        onSuccess = { isBlockedUseCase.execute(partnerId) },
                        onFailure = { Result.failure(submitResult.exceptionOrNull()!!) },
                    )
                    .onSuccess { blocked ->
                        sendStatusState.value = Success(if (blocked) null else partnerId)
                    }
                    .onFailure {
                        sendStatusState.value = SendStatus.Failure
                    }

                // The form stays hidden afterwards because sendStatus is now set.
                isLoadingState.value = false
            }
        }
    }
}
