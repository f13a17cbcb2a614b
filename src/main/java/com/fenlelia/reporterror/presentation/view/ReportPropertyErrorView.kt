/*
 * Defines what a screen must offer its presenter: it exposes a lifecycle and a replaceable UI
 * model, shows validation, success, daily-limit, generic and network errors, logs out, and shows
 * or hides loading.
 */
package com.fenlelia.reporterror.presentation.view

import androidx.lifecycle.Lifecycle
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface ReportPropertyErrorView : BasePresenter.View {

    override val lifecycle: Lifecycle

    var uiModel: ReportPropertyErrorUiModel

    fun showMustSpecifyACause()
    fun reportSentSuccessfully()
    fun showInvalidEmailMessage()
    fun showEmptyEmailMessage()
    fun exceededDailyLimitOfSentReport()
    override fun showGenericError()
    override fun showInternetError()
    override fun logout()
    fun showLoading()
    fun hideLoading()
}
