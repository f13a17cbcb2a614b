/*
 * Drives the property error report screen. When the screen is shown, it loads the current user and
 * maps the user and the arguments into a view model. When the form is sent, it validates the form
 * before posting the report. Both async paths go through the base presenter's execute with success
 * and error callbacks, and each showLoading is followed by hideLoading on success and on error.
 * Each view call is skipped while view is null, and only the send path tells the daily-limit error
 * apart from generic failures.
 */
package com.zalsafen.lantevex.property.reporterror.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.property.reporterror.data.throwable.ExceededDailyLimitOfSentReportThrowable
import com.zalsafen.lantevex.property.reporterror.domain.ReportPropertyErrorUseCase
import com.zalsafen.lantevex.property.reporterror.domain.model.ReportPropertyErrorDomainModel
import com.zalsafen.lantevex.property.reporterror.view.ReportPropertyErrorView
import com.zalsafen.lantevex.property.reporterror.view.model.ReportPropertyErrorViewModel
import com.zalsafen.lantevex.property.reporterror.view.model.mapper.ReportPropertyErrorViewDomainMapper
import com.zalsafen.lantevex.property.reporterror.view.model.mapper.ReportPropertyErrorViewMapper
import com.zalsafen.lantevex.property.reporterror.view.presenter.ReportPropertyErrorFormValidator.FormResult
import com.zalsafen.lantevex.property.reporterror.view.tracker.ReportPropertyErrorTracker
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import io.reactivex.rxjava3.core.Single

class ReportPropertyErrorPresenter(
    private val getUserUseCase: GetUserUseCase,
    private val reportPropertyErrorUseCase: ReportPropertyErrorUseCase,
    private val formValidator: ReportPropertyErrorFormValidator,
    private val reportPropertyErrorViewMapper: ReportPropertyErrorViewMapper,
    private val reportPropertyErrorViewDomainMapper: ReportPropertyErrorViewDomainMapper,
    private val tracker: ReportPropertyErrorTracker,
) : BaseRxPresenter<ReportPropertyErrorView>() {

    /**
     * The view event is tracked before the user load, so it is recorded even if loading fails; a
     * failed load shows the generic error and sets no view model.
     */
    fun onViewShown(arguments: ReportPropertyErrorArguments) {
        view?.showLoading()

        tracker.trackReportErrorViewed()

        execute(
            single = getUserUseCase.getUserRx().map { user ->
                reportPropertyErrorViewMapper.map(arguments, user)
            },
            onSuccess = { reportViewModel ->
                view?.setViewModel(reportViewModel)
                view?.hideLoading()
            },
            onError = {
                view?.hideLoading()
                view?.showGenericError()

                tracker.trackGenericError()
            }
        )
    }

    /**
     * The send click is tracked before validation, so invalid attempts are counted too; only Valid
     * starts a report, and every other result just shows a message.
     */
    fun onFormSent(reportPropertyError: ReportPropertyErrorViewModel) {

        tracker.trackOnClickSendReport()

        when (formValidator.validate(reportPropertyError)) {
            FormResult.Valid -> reportError(reportPropertyError)
            FormResult.CauseNotSelected -> view?.showMustSpecifyACause()
            FormResult.EmailBlank -> view?.showEmptyEmailMessage()
            FormResult.InvalidEmail -> view?.showInvalidEmailMessage()
        }
    }

    private fun reportError(reportPropertyError: ReportPropertyErrorViewModel) {

        view?.showLoading()

        // Mapping runs inside fromCallable, so an exception from the mapper becomes a stream error
        // routed to handleReportError instead of being thrown out of this method.
        execute(
            single = Single
                .fromCallable { reportPropertyErrorViewDomainMapper.map(reportPropertyError) }
                .flatMap {
                    // The use case returns a completion with no value, so toSingleDefault re-emits
                    // the domain model for the success handler to track its error type.
                    reportPropertyErrorUseCase
                        .reportPropertyErrorRx(it)
                        .toSingleDefault(it)
                },
            onSuccess = ::handleReportSentSuccess,
            onError = ::handleReportError
        )
    }

    private fun handleReportSentSuccess(reportPropertyErrorDomainModel: ReportPropertyErrorDomainModel) {

        tracker.trackReportSentSuccess(reportPropertyErrorDomainModel.propertyErrorType)

        view?.hideLoading()
        view?.reportSentSuccessfully()
    }

    private fun handleReportError(throwable: Throwable) {
        view?.hideLoading()

        // Hitting the daily limit shows its own message and skips generic-error tracking; every
        // other failure, mapping errors included, is tracked and shown as a generic error.
        if (throwable is ExceededDailyLimitOfSentReportThrowable) {
            view?.exceededDailyLimitOfSentReport()
        } else {
            tracker.trackGenericError()

            view?.showGenericError()
        }
    }
}
