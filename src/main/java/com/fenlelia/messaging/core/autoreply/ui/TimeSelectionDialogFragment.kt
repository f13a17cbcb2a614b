/*
 * Shows a modal dialog for choosing a start and end time for one weekday and returns them through
 * the fragment result API. The day key and initial times arrive in the arguments. The times are
 * held as epoch millis in fields that survive recreation through onSaveInstanceState. Each text
 * field opens a MaterialTimePicker, and confirming it updates both the field text and the matching
 * time field. OK publishes the result only when the end is later than the start; otherwise the
 * range error shows and the dialog stays open.
 */
package com.fenlelia.messaging.core.autoreply.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.databinding.McAutoReplyTimeframeDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import java.text.DateFormat
import java.util.Calendar

internal class TimeSelectionDialogFragment : DialogFragment() {

    /**
     * Weekday key such as "monday", read from the arguments and echoed back in the result.
     */
    private var day: String? = null
    /**
     * Selected times in epoch millis; the pickers change only their hour and minute.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0
    private val autoReplyTimeFormat: DateFormat =
        MessagingUI.objectLocator.provideAutoReplyTimeFormat()
    private val autoReplyDaysOfTheWeekUtil: AutoReplyDaysOfTheWeekUtil =
        MessagingUI.objectLocator.provideAutoReplyDaysOfTheWeekUtil()
    private lateinit var binding: McAutoReplyTimeframeDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (arguments == null) {
            dismiss()
        }

        val is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)
        val daysOfTheWeek = autoReplyDaysOfTheWeekUtil.generateLocalizedDaysOfTheWeekMap()

        // Today at 00:00 and at 23:59, used only to fill the bounds in the range error message;
        // these locals shadow the startTime and endTime fields.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        val startTime = calendar.time
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        val endTime = calendar.time

        day = arguments?.getString(DAY_TIMEFRAME_FRAGMENT_RESULT_KEY)
        // Bundle.getLong returns 0 for a missing key, so a present saved-state bundle always wins,
        // then the arguments are used, and 0 applies only when both bundles are null.
        this.startTime = savedInstanceState?.getLong(START_TIME_FRAGMENT_RESULT_KEY)
            ?: arguments?.getLong(START_TIME_FRAGMENT_RESULT_KEY) ?: 0L
        this.endTime = savedInstanceState?.getLong(END_TIME_FRAGMENT_RESULT_KEY)
            ?: arguments?.getLong(END_TIME_FRAGMENT_RESULT_KEY) ?: 0L
        binding = McAutoReplyTimeframeDialogBinding.inflate(layoutInflater).also { uiBinding ->
            uiBinding.mcAutoReplyDialogDayText.setText(daysOfTheWeek[day])
            uiBinding.mcAutoReplyDateRangeError.setText(
                this.getString(
                    R.string.mc_auto_reply_time_range_dialog_error_message,
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(startTime),
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(endTime)
                )
            )
            setupTimeTextField(
                uiBinding.mcAutoReplyTimeframeFromField,
                this.startTime,
                is24HourFormat
            ) { newTime ->
                this.startTime = newTime
                clearToFieldError(uiBinding)
            }
            setupTimeTextField(
                uiBinding.mcAutoReplyTimeframeToField,
                this.endTime,
                is24HourFormat
            ) { newTime ->
                this.endTime = newTime
                savedInstanceState?.putLong(END_TIME_FRAGMENT_RESULT_KEY, this.endTime)
                clearToFieldError(uiBinding)
            }
        }

        // The positive listener is empty because the real handler is installed on show, which
        // keeps a failed check from closing the dialog.
        val newDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.mc_dialog_ok) { _, _ -> }
            .setNegativeButton(R.string.mc_dialog_cancel, null)
            .setCancelable(false)
            .create()

        newDialog.setOnShowListener {
            val okButton = newDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            okButton.setOnClickListener {
                // Compares full millis strictly, so a start of 09:00 and an end of 09:00 on the
                // same date show the error and keep the dialog open.
                if (this.endTime > this.startTime) {
                    submitNewTimes()
                    newDialog.dismiss()
                } else {
                    showToFieldError(binding)
                }
            }
        }
        return newDialog
    }

    /**
     * These keys are the ones onCreateDialog reads first when the dialog is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(START_TIME_FRAGMENT_RESULT_KEY, startTime)
        outState.putLong(END_TIME_FRAGMENT_RESULT_KEY, endTime)
    }

    private fun clearToFieldError(binding: McAutoReplyTimeframeDialogBinding) {
        binding.mcAutoReplyTimeframeToField.error = null
        binding.mcAutoReplyDateRangeError.visibility = View.GONE
    }

    private fun showToFieldError(binding: McAutoReplyTimeframeDialogBinding) {
        // A single-space error puts the layout into its error state without visible text, and
        // hiding its second child leaves the message to mcAutoReplyDateRangeError.
        binding.mcAutoReplyTimeframeToField.error = " "
        binding.mcAutoReplyTimeframeToField.getChildAt(1).visibility = View.GONE
        binding.mcAutoReplyDateRangeError.visibility = View.VISIBLE
    }

    @Suppress("SameParameterValue")
    private fun setupTimeTextField(
        view: TextInputLayout,
        time: Long,
        is24HourFormat: Boolean,
        onNewTimeSet: (Long) -> Unit
    ) {
        // A per-field tag keeps the from and to pickers apart and lets a picker restored by the
        // child fragment manager be found again.
        val tag = "tag_picker_" + view.id
        // This Calendar is shared with setupListener, so each new picker opens at the last
        // confirmed hour and minute.
        val calendarTime = Calendar.getInstance().apply {
            timeInMillis = time
        }

        val formattedDate = autoReplyTimeFormat.format(calendarTime.timeInMillis)
        val textInputEditText = view.editText

        textInputEditText?.setText(formattedDate)

        // Reattach the listener to a picker restored after a configuration change
        (childFragmentManager.findFragmentByTag(tag) as? MaterialTimePicker)?.let { picker ->
            setupListener(picker, calendarTime, onNewTimeSet, textInputEditText)
        }

        val onClickListener = View.OnClickListener {
            val picker = buildTimePicker(
                is24HourFormat,
                calendarTime[Calendar.HOUR_OF_DAY],
                calendarTime[Calendar.MINUTE]
            )
            setupListener(picker, calendarTime, onNewTimeSet, textInputEditText)
            picker.show(childFragmentManager, tag)
        }
        view.setEndIconOnClickListener(onClickListener)
        textInputEditText?.setOnClickListener(onClickListener)
    }

    /**
     * Returns the picker's result from adding the listener. On confirm, only the hour and minute
     * of the shared Calendar change, and its date, seconds and millis are kept; for example, a
     * stored 08:15 becomes 17:45 on the same date before the callback runs and the text updates.
     */
    private fun setupListener(
        picker: MaterialTimePicker,
        calendarTime: Calendar,
        onNewTimeSet: (Long) -> Unit,
        textInputEditText: EditText?
    ): Boolean = picker.addOnPositiveButtonClickListener {
        calendarTime[Calendar.HOUR_OF_DAY] = picker.hour
        calendarTime[Calendar.MINUTE] = picker.minute
        onNewTimeSet(calendarTime.timeInMillis)
        val formattedDate =
            autoReplyTimeFormat.format(calendarTime.timeInMillis)
        textInputEditText?.setText(formattedDate)
    }

    private fun buildTimePicker(
        is24HourFormat: Boolean,
        hours: Int,
        minutes: Int
    ): MaterialTimePicker {
        return MaterialTimePicker.Builder()
            .setTheme(R.style.mcTimePickerTheme)
            .setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(hours)
            .setMinute(minutes)
            .build()
    }

    /**
     * The listener registered for TIME_SELECTION_FRAGMENT_REQUEST_KEY receives the day key, which
     * may be null, and both times in millis.
     */
    private fun submitNewTimes() {
        setFragmentResult(
            TIME_SELECTION_FRAGMENT_REQUEST_KEY,
            bundleOf(
                DAY_TIMEFRAME_FRAGMENT_RESULT_KEY to day,
                START_TIME_FRAGMENT_RESULT_KEY to startTime,
                END_TIME_FRAGMENT_RESULT_KEY to endTime
            )
        )
    }

    /**
     * The same keys serve as the argument, saved-state and result keys.
     */
    companion object {
        const val TAG = "TimeSelectionDialog"
        const val DAY_TIMEFRAME_FRAGMENT_RESULT_KEY = "day"
        const val START_TIME_FRAGMENT_RESULT_KEY = "startTime"
        const val END_TIME_FRAGMENT_RESULT_KEY = "endTime"
        const val TIME_SELECTION_FRAGMENT_REQUEST_KEY = "startEndTimeKey"
    }
}
