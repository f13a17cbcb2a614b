/*
 * Drives the alert frequency screen: onLoad stores the navigation arguments, maps the initial
 * frequency into selectedFrequency and emits a state offering the Immediate and Daily options with
 * the current one chosen. onFrequencySelected then saves a new choice for the stored alert through
 * the use case and reports the outcome as a success or error side effect, tracking each outcome.
 * onLoad must run first, since both lateinit properties are only set there.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.viewmodel

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.domain.frequency.usecase.ChangeAlertFrequencyUseCase
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyArgumentViewMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.model.AlertFrequencyPresentationModel
import com.fenlelia.lantevex.alerts.presentation.frequency.tracker.AlertsFrequencyTracker
import com.fenlelia.lantevex.alerts.ui.components.frequency.model.AlertFrequencyUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments

import timber.log.Timber

class AlertsFrequencyViewModel(
    private val stringProvider: StringProvider,
    private val changeAlertFrequencyUseCase: ChangeAlertFrequencyUseCase,
    private val alertsFrequencyTracker: AlertsFrequencyTracker,
    private val alertFrequencyArgumentViewMapper: AlertFrequencyArgumentViewMapper
) : BaseViewModel<Nothing, AlertsFrequencySideEffect, AlertsFrequencyState>() {

    /**
     * Set only in onLoad; reading it earlier, as onFrequencySelected does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: AlertsFrequencyConfigurationArguments
    /**
     * Readable from outside but written only here, in onLoad from the arguments and in
     * onFrequencySelected after a successful save.
     */
    lateinit var selectedFrequency: AlertFrequency
        private set


    /**
     * Tracks the screen view before emitting the first state, which needs selectedFrequency
     * already mapped.
     */
    fun onLoad(arguments: AlertsFrequencyConfigurationArguments) {
        this.arguments = arguments

        selectedFrequency = alertFrequencyArgumentViewMapper.map(arguments.initialFrequency)

        alertsFrequencyTracker.trackFrequencyConfigurationScreenShown()

        updateSelectedFrequency()
    }

    /**
     * Does not re-emit the state, so the chosen option in AlertsFrequencyState keeps its onLoad
     * value; the screen learns of the change through the side effect.
     */
    fun onFrequencySelected(frequency: AlertFrequency) {
        launch {
            try {
                Timber.i("Changing frequency to $frequency")

                changeAlertFrequencyUseCase.changeFrequency(arguments.alert, frequency)

                // Updated only after the use case returns, so a failed save leaves the previous
                // frequency in place.
                selectedFrequency = frequency

                alertsFrequencyTracker.trackFrequencyModified(selectedFrequency)

                val alertFrequencyArgument = alertFrequencyArgumentViewMapper.map(frequency)
                emitSideEffect(AlertsFrequencySideEffect.OnFrequencyUpdateSuccess(alertFrequencyArgument))
            } catch (exception: Throwable) {
                // Falls back from the message to the exception's class name, then to a fixed text,
                // so the tracker always receives a non-null reason.
                alertsFrequencyTracker.trackFrequencyModifiedError(exception.message ?: exception::class.simpleName ?: "error")
                Timber.e(exception, "Error executing frequency selected")
                emitSideEffect(AlertsFrequencySideEffect.OnFrequencyUpdateError)
            }
        }
    }

    private

    /**
     * Builds the option list in a fixed order, Immediate then Daily, with titles and descriptions
     * read from string resources on each call.
     */
    fun updateSelectedFrequency() {
        val frequencies = listOf(
            AlertFrequencyPresentationModel(
                AlertFrequency.Immediate,
                AlertFrequencyUiModel(
                    title = stringProvider.getString(R.string.frequency_immediate),
                    description = stringProvider.getString(R.string.we_will_notify_you_news_soon)
                )
            ),
            AlertFrequencyPresentationModel(
                AlertFrequency.Daily,
                AlertFrequencyUiModel(
                    title = stringProvider.getString(R.string.frequency_daily),
                    description = stringProvider.getString(R.string.once_a_day_we_will_notify_you_about_alert_news)
                )
            )
        )
        // first throws NoSuchElementException if selectedFrequency matches neither listed option.
        val data = AlertsFrequencyState(
            frequencies,
            frequencies.first { it.frequency == selectedFrequency }
        )
        emitSuccess(data)
    }
}
