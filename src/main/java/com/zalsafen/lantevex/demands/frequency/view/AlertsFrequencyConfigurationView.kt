/*
 * Screen contract through which a presenter pushes the list of frequency options to display.
 */
package com.zalsafen.lantevex.demands.frequency.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.frequency.view.model.FrequencyOptionViewModel

interface AlertsFrequencyConfigurationView : BasePresenter.View {

    fun showFrequencyOptions(options: List<FrequencyOptionViewModel>)

}
