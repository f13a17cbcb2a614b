/*
 * Runs an auto-reply settings screen: it loads a configuration through a use case, keeps the
 * user's edits in a saved-state flow and saves the result back. A configuration flow, a completed
 * flag and a loading flag are combined into one ViewState. That state is Loading while loading or
 * while no configuration exists, Completed after a successful save, and otherwise a Loaded form
 * with one timeframe row per weekday. One-off outcomes, namely errors and requests to open the
 * time picker, go out through an unbounded event channel instead of the state. Every edit copies
 * the configuration and replaces it in the flow, and is dropped while the configuration is still
 * null.
 */
package com.fenlelia.messaging.core.autoreply.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyConfiguration
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.autoreply.data.model.TimeInterval
import com.fenlelia.messaging.core.autoreply.data.model.Timeframes
import com.fenlelia.messaging.core.autoreply.data.usecase.CreateDateFromTimeIntervalUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.EmptyTimeframesException
import com.fenlelia.messaging.core.autoreply.data.usecase.GetAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.SaveAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.common.utils.getStateFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class AutoReplyConfigurationViewModel(
    handle: SavedStateHandle,
    private val getAutoReplyConfigurationUseCase: GetAutoReplyConfigurationUseCase,
    private val saveAutoReplyConfigurationUseCase: SaveAutoReplyConfigurationUseCase,
    private val createDateFromTimeIntervalUseCase: CreateDateFromTimeIntervalUseCase,
    autoReplyDaysOfTheWeekUtil: AutoReplyDaysOfTheWeekUtil,
    private val defaultStartTime: String,
    private val defaultEndTime: String
) : ViewModel() {

    /**
     * The order of this list defines row positions: onTimeframeItemClicked and
     * onTimeframeSwitchClicked index into it, and buildCustomScheduleTimeframes emits rows in the
     * same order.
     */
    private val daysOfTheWeek = autoReplyDaysOfTheWeekUtil.generateDaysOfTheWeek()

    /**
     * With unlimited capacity, send never suspends. Events sent while nobody collects stay
     * buffered, and receiveAsFlow hands each event to only one collector.
     */
    private val _events = Channel<AutoReplyEvent>(Channel.Factory.UNLIMITED)
    val events = _events.receiveAsFlow()

    /**
     * Stored under the "configState" key of the saved state. A null value means nothing has been
     * loaded or restored yet.
     */
    private val autoReplyConfigurationState = handle.getStateFlow(
        viewModelScope,
        "configState",
        null as AutoReplyConfiguration?
    )
    private val completedState = MutableStateFlow(false)
    /**
     * Starts true so the combined state shows Loading until init either fetches or finds a
     * restored configuration.
     */
    private val loadingState = MutableStateFlow(true)

    // Loading wins over everything else; a completed save hides the loaded form.
    val state: Flow<ViewState> = combine(
        autoReplyConfigurationState,
        completedState,
        loadingState
    ) { config, isCompleted, isLoading ->
        when {
            isLoading || config == null -> ViewState.Loading
            isCompleted -> ViewState.Completed
            else -> ViewState.Loaded(
                config.enabled,
                config.message ?: "",
                config.scheduleType ?: AutoReplyScheduleType.IMMEDIATE,
                customScheduleTimeframes = buildCustomScheduleTimeframes(
                    config.timeframes?.daysOfTheWeek ?: emptyMap(),
                    config.timeframes?.timezone ?: TimeZone.getDefault().id
                )
            )
        }
    }

    init {
        // A configuration restored from saved state skips the fetch, so unsaved edits survive
        // recreation.
        if (autoReplyConfigurationState.value == null) {
            loadAutoReplyConfiguration()
        } else {
            loadingState.value = false
        }
    }

    private fun loadAutoReplyConfiguration() = viewModelScope.launch {
        loadingState.value = true
        val configResult = getAutoReplyConfigurationUseCase()
        configResult.onSuccess {
            autoReplyConfigurationState.value = it
        }
        // On failure the configuration stays as it was, which is null on a first load, so the
        // combined state keeps showing Loading alongside the FetchError event.
        if (configResult.exceptionOrNull() != null) {
            _events.send(AutoReplyEvent.Error(errorType = AutoReplyError.FetchError))
        }
        loadingState.value = false
    }

    /**
     * Reads only the first interval of each day. A day that is missing or mapped to null gets the
     * default start and end times and enabled = false. Times are converted from the
     * configuration's timezone into the device timezone for display.
     */
    private fun buildCustomScheduleTimeframes(
        activeTimeframeDays: Map<String, List<TimeInterval>?>,
        timezone: String
    ): List<TimeframeItem> {
        return daysOfTheWeek.map { day ->
            val interval = activeTimeframeDays[day]?.firstOrNull()
            val startTime = interval?.start ?: defaultStartTime
            val startTimeMillis =
                createDateFromTimeIntervalUseCase.execute(
                    time = startTime,
                    timezone = timezone,
                    currentTimezone = TimeZone.getDefault().id
                )
            val endTime = interval?.end ?: defaultEndTime
            val endTimeMillis =
                createDateFromTimeIntervalUseCase.execute(
                    time = endTime,
                    timezone = timezone,
                    currentTimezone = TimeZone.getDefault().id
                )
            TimeframeItem(
                day,
                startTimeMillis,
                endTimeMillis,
                interval != null
            )
        }
    }

    /**
     * If the configuration is still null, copy is never called and the flow stays null.
     */
    fun updateAutoReplyConfigurationEnabled(enabled: Boolean) {
        autoReplyConfigurationState.value =
            autoReplyConfigurationState.value?.copy(enabled = enabled)
    }

    fun updateAutoReplyConfigurationMessage(message: String) {
        autoReplyConfigurationState.value =
            autoReplyConfigurationState.value?.copy(message = message)
    }

    fun updateAutoReplyConfigurationScheduleType(scheduleType: AutoReplyScheduleType) {
        autoReplyConfigurationState.value =
            autoReplyConfigurationState.value?.copy(scheduleType = scheduleType)
    }

    /**
     * Shows Loading for the whole save. With a null configuration, only the loading flag is reset.
     */
    fun saveAutoReplyConfiguration() = viewModelScope.launch {
        loadingState.value = true
        autoReplyConfigurationState.value?.let { config ->
            val saveConfigResult = saveAutoReplyConfigurationUseCase(config)
            // The call can succeed while the response itself reports failure. Only a successful
            // response sets completedState; a failed response emits GenericError.
            if (saveConfigResult.isSuccess) {
                if (saveConfigResult.getOrThrow().isSuccessful) {
                    completedState.value = true
                } else {
                    _events.send(AutoReplyEvent.GenericError)
                }
            }
            // An EmptyTimeframesException maps to its own error type, and every other failure maps
            // to SubmissionError.
            saveConfigResult.exceptionOrNull()?.let {
                when (it) {
                    is EmptyTimeframesException -> _events.send(
                        AutoReplyEvent.Error(
                            errorType = AutoReplyError.EmptyTimeframesError
                        )
                    )
                    else -> _events.send(AutoReplyEvent.Error(errorType = AutoReplyError.SubmissionError))
                }
            }
            // The loading flag is cleared on every path. After success, completedState is already
            // true, so the state moves to Completed rather than back to Loaded.
            loadingState.value = false
        } ?: run {
            loadingState.value = false
        }
    }

    fun onTimeframeItemClicked(position: Int) {
        // Rebuilds the rows from the current configuration instead of reading the emitted state. A
        // position outside daysOfTheWeek throws.
        val timeframeItem = buildCustomScheduleTimeframes(
            autoReplyConfigurationState.value?.timeframes?.daysOfTheWeek ?: emptyMap(),
            autoReplyConfigurationState.value?.timeframes?.timezone ?: TimeZone.getDefault().id
        )[position]

        // Disabled days open no dialog. A day counts as disabled when it has no interval.
        if (!timeframeItem.enabled) {
            return
        }

        viewModelScope.launch {
            _events.send(
                AutoReplyEvent.OpenTimeSelectionDialog(
                    timeframeItem.day,
                    timeframeItem.startTime,
                    timeframeItem.endTime
                )
            )
        }
    }

    fun onTimeframeSwitchClicked(position: Int, enabled: Boolean) {
        autoReplyConfigurationState.value?.let { config ->
            val timeframes = config.timeframes ?: Timeframes(
                TimeZone.getDefault().id,
                emptyMap<String, List<TimeInterval>>()
            )
            val mappedDays = timeframes.daysOfTheWeek.toMutableMap<String, List<TimeInterval>?>()
            // Turning a day on stores one interval with the default times. Turning it off stores
            // null, which buildCustomScheduleTimeframes reads as disabled.
            mappedDays.put(
                daysOfTheWeek[position],
                if (enabled) listOf(
                    TimeInterval(
                        start = defaultStartTime,
                        end = defaultEndTime
                    )
                ) else null
            )
            autoReplyConfigurationState.value = config.copy(
                timeframes = timeframes.copy(daysOfTheWeek = mappedDays as Map<String, List<TimeInterval>>)
            )
        }
    }

    fun onItemTimeIntervalUpdate(day: String?, startTimeInMillis: Long, endTimeInMillis: Long) {
        // Nothing changes when the day is null or the configuration has no timeframes.
        if (day == null) return

        autoReplyConfigurationState.value?.let { config ->
            config.timeframes?.let {
                val mappedDays = it.daysOfTheWeek.toMutableMap()
                // Replaces the day's whole interval list with one interval. The picker's
                // device-time millis are converted back into "HH:mm" strings in the
                // configuration's timezone.
                mappedDays[day] = listOf(
                    TimeInterval(
                        start = formatTimeAs24H(startTimeInMillis, it.timezone),
                        end = formatTimeAs24H(endTimeInMillis, it.timezone)
                    )
                )
                autoReplyConfigurationState.value = config.copy(
                    timeframes = it.copy(daysOfTheWeek = mappedDays)
                )
            }
        }
    }

    /**
     * The inverse of CreateDateFromTimeIntervalUseCase: the device time is shifted by the current
     * offset between the config timezone and the device timezone. For example, 09:00 on a device
     * at 0h becomes "10:00" for a config at +1h.
     */
    private fun formatTimeAs24H(timeInMillis: Long, timezone: String?): String {
        val deviceTimeZone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // The offset is taken at the current instant. A null timezone falls back to the device
        // zone, giving an offset of 0, so 09:00 stays "09:00".
        val offset = TimeZone.getTimeZone(timezone ?: deviceTimeZone.id).getOffset(now) - deviceTimeZone.getOffset(now)
        // Locale.US fixes the digits, and "HH" gives a 24-hour clock, so 14:30 formats as "14:30".
        return SimpleDateFormat("HH:mm", Locale.US).format(Date(timeInMillis + offset))
    }

    /**
     * One display row per weekday. Start and end are already shifted into device time, and enabled
     * is true only when the day has an interval.
     */
    data class TimeframeItem(
        val day: String,
        val startTime: Date,
        val endTime: Date,
        val enabled: Boolean
    )

    sealed class ViewState {
        data class Loaded(
            val autoRepliesEnabled: Boolean,
            val message: String,
            val scheduleType: AutoReplyScheduleType,
            val scheduleTypeList: List<AutoReplyScheduleType> = listOf(
                AutoReplyScheduleType.IMMEDIATE,
                AutoReplyScheduleType.TIMEFRAME
            ),
            val customScheduleTimeframes: List<TimeframeItem> = emptyList()
        ) : ViewState()
        object Loading : ViewState()
        object Completed : ViewState()
    }

    /**
     * Delivered once through the event channel, unlike ViewState, which always reflects the latest
     * combined values.
     */
    interface AutoReplyEvent {
        data class Error(val errorType: AutoReplyError) : AutoReplyEvent
        object GenericError : AutoReplyEvent
        data class OpenTimeSelectionDialog(
            val day: String,
            val startTime: Date,
            val endTime: Date
        ) : AutoReplyEvent
    }

    /**
     * FetchError comes from loading; SubmissionError and EmptyTimeframesError come from saving.
     */
    sealed class AutoReplyError {
        object FetchError : AutoReplyError()
        object SubmissionError : AutoReplyError()
        object EmptyTimeframesError : AutoReplyError()
    }

    companion object {
        const val TAG = "AutoReplyConfigurationViewModel"
    }
}
