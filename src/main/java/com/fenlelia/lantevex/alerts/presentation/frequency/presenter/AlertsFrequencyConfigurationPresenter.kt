/*
 * Drives the alert-frequency screen: onLoad stores the navigation arguments, tracks the screen
 * view and builds the Immediate and Daily options. onFrequencySelected applies a choice through
 * the use case inside a coroutine and tracks the outcome. onLoad must run first, since the
 * selection path reads the stored arguments.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.presenter

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.domain.frequency.usecase.ChangeAlertFrequencyUseCase
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.frequency.AlertsFrequencyConfigurationView
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyArgumentViewMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.model.FrequencyOptionViewModel
import com.fenlelia.lantevex.alerts.presentation.frequency.tracker.AlertsFrequencyTracker
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import timber.log.Timber

class AlertsFrequencyConfigurationPresenter(
    private val stringProvider: StringProvider,
    private val changeAlertFrequencyUseCase: ChangeAlertFrequencyUseCase,
    private val alertsFrequencyTracker: AlertsFrequencyTracker,
    private val alertFrequencyArgumentViewMapper: AlertFrequencyArgumentViewMapper,
) : BaseCoroutinesPresenter<AlertsFrequencyConfigurationView>() {

    /**
     * Set only by onLoad; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: AlertsFrequencyConfigurationArguments

    fun onLoad(arguments: AlertsFrequencyConfigurationArguments) {
        this.arguments = arguments
        alertsFrequencyTracker.trackFrequencyConfigurationScreenShown()

        // Options are checked by comparing with this value, so if initialFrequency maps to Daily,
        // only the Daily row is checked; a value equal to neither leaves both unchecked.
        val selectedFrequency = alertFrequencyArgumentViewMapper.map(arguments.initialFrequency)

        val frequencies = listOf(
            FrequencyOptionViewModel(
                id = AlertFrequency.Immediate,
                title = stringProvider.getString(R.string.frequency_immediate),
                description = stringProvider.getString(R.string.we_will_notify_you_news_soon),
                checked = selectedFrequency == AlertFrequency.Immediate
            ),
            FrequencyOptionViewModel(
                id = AlertFrequency.Daily,
                title = stringProvider.getString(R.string.frequency_daily),
                description = stringProvider.getString(R.string.once_a_day_we_will_notify_you_about_alert_news),
                checked = selectedFrequency == AlertFrequency.Daily
            )
        )
        // The safe call means nothing is shown while view is null.
        view?.showFrequencyOptions(frequencies)
    }

    fun onFrequencySelected(frequency: AlertFrequency) {
        launch {
            Timber.i("Changing frequency to $frequency")
            try {
                changeAlertFrequencyUseCase.changeFrequency(arguments.alert, frequency)
                // Runs only after changeFrequency returns without throwing, so a failed change is
                // never tracked as a success.
                alertsFrequencyTracker.trackFrequencyModified(frequency)
            } catch (error: Throwable) {
                // The error label falls back from the message to the class name, then to "error";
                // the throwable is then logged and rethrown to the coroutine.
                alertsFrequencyTracker.trackFrequencyModifiedError(error.message ?: error::class.simpleName ?: "error")
                Timber.e(error, "Error executing frequency selected")
                throw error
            }
        }
    }
}
