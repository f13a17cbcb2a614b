/*
 * Builds the alert-frequency choice screen and saves the user's pick. onLoad must run first. It
 * stores the navigation arguments, records the screen view, maps the initial frequency, and sends
 * the view an Immediate option and a Daily option, marking the one equal to that frequency as
 * selected. onFrequencySelected later reads the stored alert and, in a launched coroutine, calls
 * the use case, then reports success or failure to the tracker.
 */
package com.zalsafen.lantevex.demands.frequency.view.presenter

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.usecase.ChangeAlertFrequencyUseCase
import com.zalsafen.lantevex.demands.frequency.view.AlertsFrequencyConfigurationView
import com.zalsafen.lantevex.demands.frequency.view.model.FrequencyOptionViewModel
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.AlertFrequencyArgumentViewMapper
import com.zalsafen.lantevex.demands.frequency.view.tracker.AlertsFrequencyTracker
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.savedsearchui.R
import timber.log.Timber

class AlertsFrequencyConfigurationPresenter(
    private val stringProvider: StringProvider,
    private val changeAlertFrequencyUseCase: ChangeAlertFrequencyUseCase,
    private val alertsFrequencyTracker: AlertsFrequencyTracker,
    private val alertFrequencyArgumentViewMapper: AlertFrequencyArgumentViewMapper
) : BaseCoroutinesPresenter<AlertsFrequencyConfigurationView>() {

    /**
     * Only onLoad sets this, so calling onFrequencySelected before onLoad throws
     * UninitializedPropertyAccessException when the coroutine reads it.
     */
    private lateinit var arguments: AlertsFrequencyConfigurationArguments

    fun onLoad(arguments: AlertsFrequencyConfigurationArguments) {
        this.arguments = arguments
        alertsFrequencyTracker.trackFrequencyConfigurationScreenShown()

        val frequencyOptions = alertFrequencyArgumentViewMapper.map(arguments.initialFrequency)
            .run {
                listOf(
                    FrequencyOptionViewModel(
                        frequency = AlertFrequency.Immediate,
                        title = stringProvider.getString(R.string.frequency_immediate),
                        description = stringProvider.getString(R.string.we_will_notify_you_news_soon),
                        isSelected = this == AlertFrequency.Immediate
                    ),
                    FrequencyOptionViewModel(
                        frequency = AlertFrequency.Daily,
                        title = stringProvider.getString(R.string.frequency_daily),
                        description = stringProvider.getString(R.string.once_a_day_we_will_notify_you_about_alert_news),
                        isSelected = this == AlertFrequency.Daily
                    )
                )
            }

        // The view is nullable, so if none is attached the built options are silently dropped.
        view?.showFrequencyOptions(frequencyOptions)
    }

    fun onFrequencySelected(frequency: AlertFrequency) {
        launch {
            Timber.i("Changing frequency to $frequency")
            try {
                changeAlertFrequencyUseCase.changeFrequency(arguments.alert, frequency)
                // Success is tracked only after changeFrequency returns without throwing.
                alertsFrequencyTracker.trackFrequencyModified(frequency)
            } catch (error: Throwable) {
                // The reason falls back from the message to the class's simple name, then to
                // "error"; for example, an IOException with a null message is reported as
                // "IOException".
                alertsFrequencyTracker.trackFrequencyModifiedError(error.message ?: (error::class.simpleName ?: "error"))
                Timber.e(error, "Error executing frequency selected")
                // Rethrowing after tracking and logging lets the failure reach the launched
                // coroutine's handling instead of being swallowed here.
                throw error
            }
        }
    }
}
