/*
 * Contract a frequency screen must meet for its presenter: the base lifecycle and error callbacks,
 * plus rendering the list of frequency options it is given.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency

import androidx.lifecycle.Lifecycle
import com.fenlelia.lantevex.alerts.presentation.frequency.model.FrequencyOptionViewModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface AlertsFrequencyConfigurationView : BasePresenter.View {
    override val lifecycle: Lifecycle
    override fun logout()
    override fun showGenericError()
    override fun showInternetError()

    fun showFrequencyOptions(options: List<FrequencyOptionViewModel>)
}
