/*
 * Drives a report-user screen: initialize loads the selectable reasons and a locale, keeps them in
 * the presenter and shows the form, and submitReport later reads that state to send the chosen
 * reason. So submitReport depends on initialize having succeeded first. A successful submission is
 * followed by a blocked-status check for the partner, then a tracking event and a success message
 * carrying that status.
 */
package com.oblera.domain.messaging.ui.presenters

import android.os.Bundle
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.ReportReason
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.ReportUserEvent
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.error.UiError
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.usecases.BlockingUseCase
import com.oblera.domain.messaging.usecases.GetReportUserReasons
import com.oblera.domain.messaging.usecases.SubmitReportUser
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

@Mockable
open class ReportUserPresenter(override val ui: Ui,
                               override val executionContext: ExecutionContext,
                               override val compositeDisposable: CompositeDisposable,
                               private val partnerId: String,
                               private val itemType: String,
                               private val itemId: String,
                               private val getReportUserReasons: GetReportUserReasons,
                               private val submitReportUser: SubmitReportUser,
                               private val trackerManager: TrackerManager,
                               private val blockingUseCase: BlockingUseCase) : Presenter<ReportUserPresenter.Ui> {


  /**
   * Both stay null until the reasons load succeeds; submitReport shows a generic error while
   * either is null.
   */
  private var reasons: List<ReportReason>? = null
  private var localeResult: String? = null
  /**
   * A new value is made for every submission and used for both report id fields of the tracking
   * event.
   */
  private var reportUniqueID: String? = null
  override fun initialize(savedState: Bundle?) {

    ui.showProgress()
    executeUseCase(getReportUserReasons.invoke(), {
      reasons = it.reasons
      localeResult = it.locale
      ui.showForm(reasons!!)
    }, { _ ->
      ui.showGenericError(UiError())
      // A failed load closes the screen, passing false for blockUser.
      ui.exitScreen(false)
    })
  }


  fun submitReport(selectedReasonPosition: Int, additionalDetails: String? = null) {
    // A negative position, such as -1, is treated as no reason selected.
    if (selectedReasonPosition >= 0) {
      if (reasons == null || localeResult == null) {
        ui.showGenericError(UiError())
        return
      }

      ui.showProgress()
      // apply changes the ReportReason object inside reasons itself, so the details and locale
      // stay on it if the same position is submitted again.
      reasons!![selectedReasonPosition].apply {

        additionalText = additionalDetails
        locale = localeResult!!
      }.let { reason ->
        reportUniqueID = UUID.randomUUID().toString()
        executeUseCase(submitReportUser.invoke(reason, partnerId = partnerId, itemType = itemType,itemId = itemId, reportUniqueID= reportUniqueID!!)
                .flatMapObservable {
                  blockingUseCase.isBlockedUser(partnerId)
                }, {
                  trackerManager.trackEvent(ReportUserEvent(
                          partnerId = partnerId, itemId = itemId, itemType = itemType, reportUniqueId =  reportUniqueID!!, reasonText = reason.text,
                          reasonId = reason.id, locale = reason.locale,reportId =  reportUniqueID!!))
                  ui.showReportSuccessMessage(it)
                }, {
                  // Runs when either the submission or the blocked-status check fails; no event is
                  // tracked in that case.
                  ui.showReportErrorMessage()
                })
      }
    } else {
      ui.showReasonsRequiredError()
    }
  }

  interface Ui : Presenter.Ui {
    fun showForm(reasons: List<ReportReason>)
    fun showProgress()
    fun showReasonsRequiredError()
    fun exitScreen(blockUser: Boolean)
    fun showReportSuccessMessage(isPartnerBlocked: Boolean)
    fun showReportErrorMessage()
  }

}
