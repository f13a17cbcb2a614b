/*
 * Declares the callbacks for a screen that reports a property error: rendering the form model,
 * toggling loading, and showing validation, success and daily-limit outcomes.
 */
package com.zalsafen.lantevex.property.reporterror.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.reporterror.view.model.ReportPropertyErrorViewModel

interface ReportPropertyErrorView : BasePresenter.View {
    fun setViewModel(viewModel: ReportPropertyErrorViewModel)
    fun showLoading()
    fun hideLoading()
    fun showInvalidEmailMessage()
    fun showMustSpecifyACause()
    fun showEmptyEmailMessage()
    fun reportSentSuccessfully()
    fun exceededDailyLimitOfSentReport()
}
