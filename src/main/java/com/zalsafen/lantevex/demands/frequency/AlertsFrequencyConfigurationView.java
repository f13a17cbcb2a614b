/*
 * View contract for alert frequency settings; the presenter passes the whole list of options to
 * show in one call.
 */
package com.zalsafen.lantevex.demands.frequency;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.demands.frequency.model.FrequencyOptionViewModel;

import java.util.List;

public interface AlertsFrequencyConfigurationView extends BasePresenter.View {

    void showFrequencyOptions(List<FrequencyOptionViewModel> frequencyOptionsViewModel);
}
