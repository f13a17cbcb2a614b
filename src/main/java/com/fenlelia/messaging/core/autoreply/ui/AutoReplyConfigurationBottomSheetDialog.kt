/*
 * Hosts a bottom sheet where the user edits auto-reply settings: an on/off switch, the reply
 * message, a schedule type, and per-day timeframes. Every input is forwarded straight to the view
 * model, and the screen is redrawn only from its `state` flow through `updateUI` and
 * `toggleProgress`. One-off actions come from its `events` flow, such as opening the time picker
 * or showing errors. A picked time range returns from the child time-selection dialog through a
 * fragment result listener. Once saving completes, the sheet posts a result under `TAG` and
 * dismisses itself.
 */
package com.fenlelia.messaging.core.autoreply.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.autoreply.ui.adapter.AutoReplyTimeframeAdapter
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.enableScrollInsideBottomSheet
import com.fenlelia.messaging.core.common.ui.utils.hideKeyboard
import com.fenlelia.messaging.core.databinding.McAutoReplyConfigurationFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AutoReplyConfigurationBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * The time format and day-of-week helper are resolved once, when the fragment is constructed,
     * and are used only to build the timeframe adapter.
     */
    private val autoReplyTimeFormat = MessagingUI.objectLocator.provideAutoReplyTimeFormat()

    private val autoReplyDaysOfTheWeekUtil =
        MessagingUI.objectLocator.provideAutoReplyDaysOfTheWeekUtil()

    /**
     * The view model is scoped to this fragment and created by the locator's factory, which
     * receives this fragment.
     */
    private val viewModel: AutoReplyConfigurationViewModel by viewModels {
        MessagingUI.objectLocator.provideAutoReplyConfigurationViewModelFactory(this)
    }

    override fun getTheme(): Int {
        return R.style.MC_Theme_AutoReplyConfig
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The listener is registered on the child fragment manager because
        // `openTimeSelectionDialog` shows the picker there. The keys "startEndTimeKey", "day",
        // "startTime" and "endTime" must match what that dialog sends. A missing long reads as 0.
        childFragmentManager.setFragmentResultListener("startEndTimeKey", this) { _, bundle ->
            viewModel.onItemTimeIntervalUpdate(
                day = bundle.getString("day"),
                startTimeInMillis = bundle.getLong("startTime"),
                endTimeInMillis = bundle.getLong("endTime"),
            )
        }

        // The binding is inflated here only to return the root view. `onViewCreated` binds the
        // same view again, so no binding field is kept.
        val binding = McAutoReplyConfigurationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The cast holds because `BottomSheetDialogFragment` builds a `BottomSheetDialog` by
        // default.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.apply {
            // Dragging is disabled and the sheet is forced fully expanded, so the user cannot
            // swipe it closed. The message field gets its own in-sheet scrolling.
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        val binding = McAutoReplyConfigurationFragmentBinding.bind(view)

        binding.mcAutoReplyToolbar.setNavigationOnClickListener {
            dismiss()
        }

        // This listener also fires when `updateUI` changes `isChecked`, which echoes the state's
        // value back to the view model.
        binding.mcAutoReplyToggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            hideKeyboard(view)
            viewModel.updateAutoReplyConfigurationEnabled(isChecked)
        }

        binding.mcAutoReplyMessageTextInput.editText?.let { editText ->
            editText.enableScrollInsideBottomSheet()
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // This runs after every edit, including the programmatic `setText` in
                    // `updateUI`, which only happens when the text differs from the state.
                    viewModel.updateAutoReplyConfigurationMessage(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    /* no-op */
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    /* no-op */
                }
            })
        }

        // The schedule type is inferred from the displayed text. Only an exact match with the
        // "always" title gives IMMEDIATE, and any other text gives TIMEFRAME. This also fires when
        // `updateUI` sets the text.
        binding.mcAutoReplyScheduleTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hideKeyboard(view)
                viewModel.updateAutoReplyConfigurationScheduleType(
                    if (s.toString() == getString(R.string.mc_auto_reply_schedule_item_always_title)) {
                        AutoReplyScheduleType.IMMEDIATE
                    } else {
                        AutoReplyScheduleType.TIMEFRAME
                    }
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                /* no-op */
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                /* no-op */
            }
        })
        // Item taps and switch toggles go directly to the view model. A tap can come back as an
        // `OpenTimeSelectionDialog` event.
        val timeframeAdapter = AutoReplyTimeframeAdapter(
            onItemClicked = viewModel::onTimeframeItemClicked,
            onSwitchClicked = viewModel::onTimeframeSwitchClicked,
            autoReplyTimeFormat = autoReplyTimeFormat,
            autoReplyDaysOfTheWeekUtil = autoReplyDaysOfTheWeekUtil,
            customBackgroundExecutor = MessagingUI.objectLocator.provideCustomAdapterExecutor()
        )
        binding.mcAutoReplyTimeframeRecyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = timeframeAdapter
        }
        binding.mcAutoReplySubmitButton.setOnClickListener {
            viewModel.saveAutoReplyConfiguration()
        }

        // `flowWithLifecycle` collects only while the lifecycle is at least STARTED, and restarts
        // collection when it returns there.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is AutoReplyConfigurationViewModel.ViewState.Loaded -> {
                        // The new timeframes are handed to the adapter before `updateUI` reveals
                        // the controls and decides whether the list is visible.
                        timeframeAdapter.submitList(state.customScheduleTimeframes)
                        updateUI(binding, state.autoRepliesEnabled, state.message, state.scheduleType, state.scheduleTypeList)
                    }
                    is AutoReplyConfigurationViewModel.ViewState.Loading -> {
                        toggleProgress(binding, true)
                    }
                    is AutoReplyConfigurationViewModel.ViewState.Completed -> {
                        // The result goes to the fragment manager that showed this sheet, keyed by
                        // `TAG` and carrying `update=true`, so the caller can react before the
                        // sheet closes.
                        setFragmentResult(
                            TAG,
                            bundleOf(AUTO_REPLY_UPDATE_KEY to true),
                        )
                        dismiss()
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Events are collected separately from state, so dialogs and errors are handled as actions
        // rather than redrawn screen state.
        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { events ->
                when (events) {
                    is AutoReplyConfigurationViewModel.AutoReplyEvent.OpenTimeSelectionDialog -> {
                        openTimeSelectionDialog(
                            dayOfWeek = events.day,
                            startTime = events.startTime,
                            endTime = events.endTime,
                        )
                    }
                    is AutoReplyConfigurationViewModel.AutoReplyEvent.Error -> {
                        showError(binding, events.errorType)
                    }
                    is AutoReplyConfigurationViewModel.AutoReplyEvent.GenericError -> {
                        // The snackbar is attached to the window's root view instead of a view
                        // inside the sheet.
                        showGenericError(binding.root.rootView)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Renders a Loaded state. Order matters: `toggleProgress(false)` first makes every control
     * visible, and the lines below then hide the ones that depend on the switch. For example, with
     * enabled=false and TIMEFRAME, the message, schedule field, description and list are hidden,
     * while the switch, its description and the submit button stay visible.
     */
    private fun updateUI(
        binding: McAutoReplyConfigurationFragmentBinding,
        autoReplyIsEnabled: Boolean,
        message: String?,
        scheduleType: AutoReplyScheduleType,
        scheduleTypeList: List<AutoReplyScheduleType>
    ) {
        toggleProgress(binding, show = false)
        binding.mcAutoReplyToggleSwitch.apply {
            isChecked = autoReplyIsEnabled
            // Skips the switch's thumb animation, so restored state appears without sliding.
            jumpDrawablesToCurrentState()
        }
        binding.mcAutoReplyMessageTextInput.isVisible = autoReplyIsEnabled
        binding.mcAutoReplyMessageTextInput.editText?.let { editText ->
            if (editText.text.toString() != message) {
                editText.setText(message)
            }
            // The default-message hint is shown only while the field is empty.
            editText.hint = if (editText.text.isEmpty()) {
                getString(R.string.mc_auto_reply_message_default)
            } else {
                ""
            }
        }

        // A fresh adapter is built from `scheduleTypeList` on each Loaded emission.
        val adapter = ScheduleTypeAdapter(
            requireContext(),
            scheduleTypeList
        )
        binding.mcAutoReplyScheduleAutoCompleteText.also { autoCompleteTextView ->
            autoCompleteTextView.setAdapter(adapter)
            val scheduleTypeString = scheduleTypeToStringTitle(requireContext(), scheduleType)
            if (autoCompleteTextView.text.toString() != scheduleTypeString) {
                // Passing false as the filter argument sets the text without filtering the
                // dropdown, and it too is skipped when unchanged.
                autoCompleteTextView.setText(scheduleTypeString, false)
            }
        }

        binding.mcAutoReplyScheduleTextInput.isVisible = autoReplyIsEnabled
        binding.mcAutoReplyScheduleDescriptionText.isVisible = autoReplyIsEnabled
        binding.mcAutoReplyTimeframeRecyclerView.isVisible =
            autoReplyIsEnabled && scheduleType == AutoReplyScheduleType.TIMEFRAME
    }

    /**
     * The `Date` values travel as epoch milliseconds, because a `Bundle` holds longs. The keys
     * mirror those read by the listener in `onCreateView`.
     */
    private fun openTimeSelectionDialog(
        dayOfWeek: String,
        startTime: Date,
        endTime: Date
    ) {
        TimeSelectionDialogFragment().apply {
            arguments = bundleOf(
                "day" to dayOfWeek,
                "startTime" to startTime.time,
                "endTime" to endTime.time,
            )
        }
            .show(childFragmentManager, "TimeSelectionDialog")
    }

    /**
     * The progress indicator and all content controls are mutually exclusive. Show=true hides
     * every control, and show=false reveals all of them for `updateUI` to refine.
     */
    private fun toggleProgress(binding: McAutoReplyConfigurationFragmentBinding, show: Boolean) {
        binding.mcAutoReplyProgress.isVisible = show
        binding.mcAutoReplyToggleSwitch.isVisible = !show
        binding.mcAutoReplyToggleDescriptionText.isVisible = !show
        binding.mcAutoReplyMessageTextInput.isVisible = !show
        binding.mcAutoReplyScheduleTextInput.isVisible = !show
        binding.mcAutoReplyTimeframeRecyclerView.isVisible = !show
        binding.mcAutoReplyScheduleDescriptionText.isVisible = !show
        binding.mcAutoReplySubmitButton.isVisible = !show
    }

    private fun showError(
        binding: McAutoReplyConfigurationFragmentBinding,
        autoReplyError: AutoReplyConfigurationViewModel.AutoReplyError
    ) {
        // Progress is hidden first, because an error can arrive while the Loading state is
        // displayed.
        toggleProgress(binding, show = false)
        when (autoReplyError) {
            is AutoReplyConfigurationViewModel.AutoReplyError.FetchError -> {
                // A fetch failure leaves nothing to edit, so the sheet is closed after the dialog
                // is shown.
                showErrorDialog(R.string.mc_auto_reply_error_fetch_message)
                dismiss()
            }
            is AutoReplyConfigurationViewModel.AutoReplyError.SubmissionError -> {
                // Submission and empty-timeframe errors keep the sheet open so the user can
                // correct the input and resubmit.
                showErrorDialog(R.string.mc_auto_reply_error_save_message)
            }
            is AutoReplyConfigurationViewModel.AutoReplyError.EmptyTimeframesError -> {
                showErrorDialog(R.string.mc_auto_reply_schedule_empty_timeframes_error)
            }
        }
    }

    private fun showErrorDialog(@StringRes message: Int) {
        // The dialog cannot be cancelled by tapping outside or pressing back. The OK button has no
        // listener and only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.mc_dialog_ok, null)
            .setCancelable(false)
            .show()
    }

    private fun showGenericError(view: View) {
        Snackbar.make(view, getString(R.string.mc_generic_error_message), Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /**
         * `TAG` serves as the fragment result key, and `AUTO_REPLY_UPDATE_KEY` is the boolean
         * inside that result bundle.
         */
        const val TAG = "AutoRepliesSettingsBottomSheetDialog"
        const val AUTO_REPLY_UPDATE_KEY = "update"
    }
}
