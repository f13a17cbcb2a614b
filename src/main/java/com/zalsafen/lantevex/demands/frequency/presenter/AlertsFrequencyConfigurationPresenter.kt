/*
 * Drives the alert frequency screen: onLoad stores the arguments, records a screen view and hands
 * the view two options, Immediate and Daily, with the initial frequency checked.
 * onFrequencySelected then runs the change use case for the stored alert and tracks success or
 * failure, passing errors to the base presenter's showError. onLoad must run before
 * onFrequencySelected, since the latter reads the lateinit arguments.
 */
package com.zalsafen.lantevex.demands.frequency.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.demands.frequency.AlertsFrequencyConfigurationView
import com.zalsafen.lantevex.demands.frequency.AlertsFrequencyTracker
import com.zalsafen.lantevex.demands.frequency.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.model.FrequencyOptionViewModel
import com.zalsafen.lantevex.demands.frequency.usecase.ChangeAlertFrequencyUseCase
import com.zalsafen.lantevex.savedsearch.R
import timber.log.Timber

class AlertsFrequencyConfigurationPresenter(
    private val stringProvider: StringProvider,
    private val changeAlertFrequencyUseCase: ChangeAlertFrequencyUseCase,
    private val alertsFrequencyTracker: AlertsFrequencyTracker
) : BaseRxPresenter<AlertsFrequencyConfigurationView>() {

    /**
     * Set only in onLoad; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Arguments

    fun onLoad(arguments: Arguments) {
        this.arguments = arguments
        alertsFrequencyTracker.trackFrequencyConfigurationScreenShown()

        // Exactly one option ends up checked, since initialFrequency is a single non-null value
        // and there are only two constants.
        val initialFrequency = arguments.initialFrequency

        // Immediate's description uses the plural resource with quantity 1 and format argument 1.
        val frequencyOptions = listOf(
            FrequencyOptionViewModel(
                AlertFrequency.Immediate,
                stringProvider.getString(R.string.frequency_immediate),
                stringProvider.getQuantityString(R.plurals.we_will_notify_you_news_every_x_hours, 1, 1),
                initialFrequency == AlertFrequency.Immediate
            ),
            FrequencyOptionViewModel(
                AlertFrequency.Daily,
                stringProvider.getString(R.string.frequency_daily),
                stringProvider.getString(R.string.once_a_day_we_will_notify_you_about_alert_news),
                initialFrequency == AlertFrequency.Daily
            )
        )
        // If no view is attached, the options are dropped here and not kept for later.
        frequencyOptions.let {
            view?.showFrequencyOptions(it)
        }
    }

    fun onFrequencySelected(frequency: AlertFrequency) {
        Timber.i("Changing frequency to $frequency")
        // The tracked error text falls back from the exception message to its class name, then to
        // "error"; on success the only action is tracking, nothing is sent to the view.
        execute(
            block = changeAlertFrequencyUseCase.changeFrequency(
                arguments.alert,
                frequency
            ),
            onSuccess = {
                alertsFrequencyTracker.trackFrequencyModified(frequency)
            },
            onError = {
                alertsFrequencyTracker.trackFrequencyModifiedError(it.message ?: it::class.simpleName ?: "error")
                Timber.e(it, "Error executing")
                showError(it)
            }
        )
    }

    data class Arguments(
        val alert: String,
        val initialFrequency: AlertFrequency
    )
}
