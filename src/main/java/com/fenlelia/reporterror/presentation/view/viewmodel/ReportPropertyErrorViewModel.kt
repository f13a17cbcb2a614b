/*
 * Runs the report-property-error flow. onViewShown loads the user and emits the first form model,
 * onContinueClicked moves to the reason step with a logged-in flag, and onFormSent validates the
 * form and submits the complaint only when it is valid. Screen states go to the view through
 * emitSuccess and one-off messages through emitSideEffect, both from BaseViewModel. Each public
 * handler calls ReportPropertyErrorTracker before its main work, and the class keeps no fields
 * beyond its collaborators.
 */
package com.fenlelia.reporterror.presentation.view.viewmodel

import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.reporterror.domain.usecase.ReportComplaintUseCase
import com.fenlelia.reporterror.domain.usecase.ReportPropertyErrorErrors
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorArguments
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel
import com.fenlelia.reporterror.presentation.view.model.mapper.ComplaintViewDomainMapper
import com.fenlelia.reporterror.presentation.view.model.mapper.ReportPropertyErrorViewMapper
import com.fenlelia.reporterror.presentation.view.tracker.ReportPropertyErrorTracker
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertyErrorFormValidator.FormResult
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import timber.log.Timber

internal class ReportPropertyErrorViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val reportComplaintUseCase: ReportComplaintUseCase,
    private val formValidator: ReportPropertyErrorFormValidator,
    private val reportPropertyErrorViewMapper: ReportPropertyErrorViewMapper,
    private val complaintViewDomainMapper: ComplaintViewDomainMapper,
    private val tracker: ReportPropertyErrorTracker,
    private val legalConditionsNavigator: LegalConditionsNavigator
) : BaseViewModel<Nothing, ReportPropertySideEffect, ReportPropertySuccess>() {

    fun onViewShown(arguments: ReportPropertyErrorArguments) {
        launch {

            // Tracked before the user fetch, so the event is sent even if loading fails; any
            // Throwable from getUser or the mapper is logged and becomes GenericError instead of a
            // success state.
            tracker.trackReportErrorReasonViewed()
            try {
                val user = getUserUseCase.getUser()
                val reportPropertyErrorViewModel = reportPropertyErrorViewMapper.map(arguments, user)
                // This initial state always passes an empty notAvailableCauses list, so no cause
                // is hidden.
                emitSuccess(
                    ReportPropertySuccess.ReportInfo(
                        reportPropertyErrorUiModel = reportPropertyErrorViewModel,
                        notAvailableCauses = emptyList()
                    )
                )
            } catch (e: Throwable) {
                Timber.e(e, "Error in reporterror")
                emitSideEffect(ReportPropertySideEffect.GenericError)
            }
        }
    }

    fun onFormSent(reportPropertyError: ReportPropertyErrorUiModel) {
        // The send click is tracked before validation, so it is recorded even when the form is
        // then rejected; with no cause selected the configuration is an empty string.
        tracker.trackOnClickSendReport(
            isFraud = reportPropertyError.isFraudIllegalOrOffensive(),
            configuration = reportPropertyError.causeSelected?.propertyErrorType?.trackingName.orEmpty()
        )

        // The when covers every FormResult case: a valid form starts the asynchronous submit, and
        // each failure emits its own message with nothing sent.
        when (formValidator.validate(reportPropertyError)) {
            FormResult.Valid -> reportError(reportPropertyError)
            FormResult.CauseNotSelected -> emitSideEffect(ReportPropertySideEffect.MustSpecifyACause)
            FormResult.EmailBlank -> emitSideEffect(ReportPropertySideEffect.EmptyEmailMessage)
            FormResult.InvalidEmail -> emitSideEffect(ReportPropertySideEffect.InvalidEmailMessage)
        }
    }

    fun onContinueClicked(reportPropertyError: ReportPropertyErrorUiModel) {
        launch {
            tracker.trackReportErrorInfoViewed(isFraud = reportPropertyError.isFraudIllegalOrOffensive())
            // The flag is true only when getUser returns a UserLogged instance; any other user
            // type counts as not logged in.
            emitSuccess(
                ReportPropertySuccess.ReportReason(
                    reportPropertyError,
                    getUserUseCase.getUser() is UserLogged
                )
            )
        }
    }

    /**
     * Runs synchronously, outside launch: it records the click and then asks the navigator to open
     * the privacy terms.
     */
    fun onPrivacyPolicyClicked(isFraudIllegalOrOffensive: Boolean) {
        tracker.trackPrivacyLinkClicked(isFraudIllegalOrOffensive)
        legalConditionsNavigator.openPrivacyTerms()
    }

    private fun reportError(reportPropertyError: ReportPropertyErrorUiModel) {
        launch {
            val complaint = complaintViewDomainMapper.map(reportPropertyError)
            // The result exposes onRight and onLeft; the right side is handled as a successful
            // send, and the left carries a ReportPropertyErrorErrors that is mapped to a message.
            reportComplaintUseCase.reportPropertyComplaint(complaint)
                .onRight {
                    handleReportSentSuccess()
                }
                .onLeft {
                    handleReportError(it)
                }
        }
    }

    private fun handleReportSentSuccess() {
        emitSideEffect(ReportPropertySideEffect.ReportSentSuccessfully)
    }

    private fun handleReportError(reportPropertyErrors: ReportPropertyErrorErrors) {
        // Only ExceededDailyLimit gets its own message, and every other error maps to
        // GenericError; the when is used as an expression, so its result goes straight to
        // emitSideEffect.
        when (reportPropertyErrors) {
            is ReportPropertyErrorErrors.ExceededDailyLimit -> ReportPropertySideEffect.ExceededDailyLimitOfSentReport
            else -> ReportPropertySideEffect.GenericError
        }.let {
            emitSideEffect(it)
        }
    }
}
