/*
 * Shows a bottom sheet for editing an auto-reply configuration: an on/off switch, a message, a
 * schedule type picked from a dropdown and a custom range in hours, plus a save button. Each user
 * edit goes straight into AutoReplyConfigurationViewModel through its update methods. The sheet
 * collects the view model's viewState while the view is started. From each state it refills the
 * form, shows a spinner, reports an error or dismisses itself. Fields are written only when their
 * text differs from the state, so refilling does not echo values back through the text watchers.
 */
package com.oblera.domain.messaging.ui.autoreply

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.domain.messaging.model.AutoReplyConfiguration
import com.oblera.domain.messaging.model.AutoReplyScheduleType
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.databinding.McAutoReplyConfigurationFragmentBinding
import com.oblera.domain.messaging.ui.utils.enableScrollInsideBottomSheet
import com.oblera.domain.messaging.ui.utils.hideKeyboard
import kotlinx.coroutines.flow.collect

internal class AutoReplyConfigurationBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * The view model is scoped to this fragment, created lazily on first access by the factory the
     * object locator supplies.
     */
    private val viewModel: AutoReplyConfigurationViewModel by viewModels {
        MessagingUI.objectLocator.provideAutoReplyConfigurationViewModelProvider()
    }

    override fun getTheme(): Int {
        return R.style.MC_Theme_AutoReplyConfig
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the root is returned; onViewCreated binds the same view again to get a binding it
        // can pass to the helpers.
        return McAutoReplyConfigurationFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        // Show the sheet fully expanded and keep it from being dragged
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = McAutoReplyConfigurationFragmentBinding.bind(view)

        binding.mcAutoReplyToolbar.setNavigationOnClickListener {
            dismiss()
        }

        // setupConfig's programmatic isChecked also fires this listener when the value changes,
        // sending the state's own flag back to the view model.
        binding.mcAutoReplyToggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            hideKeyboard(this, view)
            viewModel.updateAutoReplyConfigurationEnabled(isChecked)
        }

        binding.mcAutoReplyMessageTextInput.editText?.apply {
            enableScrollInsideBottomSheet(this)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every keystroke sends the whole current text, not a diff.
                    viewModel.updateAutoReplyConfigurationMessage(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
        }

        binding.mcAutoReplyScheduleTextInput.editText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    hideKeyboard(this@AutoReplyConfigurationBottomSheetDialog, view)
                    // The type comes from the displayed dropdown text. Text equal to the localized
                    // "always" title maps to Immediate, and any other text, empty included, maps
                    // to Custom.
                    val autoReplyScheduleType = when (s.toString()) {
                        getString(R.string.mc_auto_reply_schedule_item_always_title) -> {
                            AutoReplyScheduleType.Immediate
                        }
                        else -> {
                            AutoReplyScheduleType.Custom
                        }
                    }

                    viewModel.updateAutoReplyConfigurationScheduleType(
                        autoReplyScheduleType
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            })
        }

        binding.mcAutoReplyCustomScheduleTimeTextInput.editText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Only non-blank digit input becomes a range; anything else clears it
                    val hours = s.toString().takeIf {
                        // TextUtils.isDigitsOnly returns true for an empty string, so isNotBlank
                        // is what keeps "" out. For example, "12" gives 12, while "" or "1a" give
                        // null and clear the range.
                        TextUtils.isDigitsOnly(it) && it.isNotBlank()
                    }?.let {
                        Integer.parseInt(it)
                    }

                    viewModel.updateAutoReplyConfigurationCustomScheduleRange(hours)
                    // This clears the inline InvalidCustomRange error as soon as the user edits
                    // the field.
                    binding.mcAutoReplyCustomScheduleTimeTextInput.isErrorEnabled = false
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            })
        }

        binding.mcAutoReplySubmitButton.setOnClickListener {
            // The outcome is not handled here; it arrives as a Progress, Error or Completed state
            // in the collector below.
            viewModel.saveAutoReplyConfiguration()
        }

        val viewStateFlow = viewModel.viewState
        // The collection is tied to the view lifecycle: it pauses while the view is stopped and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewStateFlow.collect { viewState ->
                when (viewState.state) {
                    AutoReplyConfigurationViewModel.State.Completed -> {
                        dismiss()
                    }
                    AutoReplyConfigurationViewModel.State.Progress -> {
                        toggleProgress(binding, true)
                    }
                    is AutoReplyConfigurationViewModel.State.Error -> {
                        // showError makes every field visible again, so setupConfig runs right
                        // after it to reapply the visibility the configuration calls for.
                        showError(binding, viewState.state.autoReplyError)
                        setupConfig(binding, viewState.autoReplyConfiguration, viewState.scheduleTypeList)
                    }
                    else -> {
                        // Any other state, including the initial one, just refills the form.
                        setupConfig(binding, viewState.autoReplyConfiguration, viewState.scheduleTypeList)
                    }
                }
            }
        }
    }

    private fun toggleProgress(binding: McAutoReplyConfigurationFragmentBinding, progress: Boolean) {
        // In progress, the inputs become INVISIBLE rather than GONE, so they keep their space and
        // the sheet does not shrink around the spinner.
        binding.mcAutoReplyProgress.visibility = if (progress) View.VISIBLE else View.GONE
        binding.mcAutoReplyToggleSwitch.visibility =
            if (progress) View.INVISIBLE else View.VISIBLE
        binding.mcAutoReplyToggleDescriptionText.visibility =
            if (progress) View.INVISIBLE else View.VISIBLE
        binding.mcAutoReplyMessageTextInput.visibility =
            if (progress) View.INVISIBLE else View.VISIBLE
        binding.mcAutoReplyScheduleTextInput.visibility =
            if (progress) View.INVISIBLE else View.VISIBLE
        binding.mcAutoReplyScheduleDescriptionText.visibility =
            if (progress) View.INVISIBLE else View.VISIBLE
        binding.mcAutoReplyCustomScheduleTimeTextInput.visibility =
            if (progress) View.INVISIBLE else View.VISIBLE
        binding.mcAutoReplySubmitButton.visibility =
            if (progress) View.INVISIBLE else View.VISIBLE
    }

    private fun showError(binding: McAutoReplyConfigurationFragmentBinding, autoReplyError: AutoReplyConfigurationViewModel.AutoReplyError) {
        toggleProgress(binding, false)
        when (autoReplyError) {
            is AutoReplyConfigurationViewModel.AutoReplyError.FetchError -> {
                // A fetch failure shows the message and closes the sheet. A save failure below
                // leaves the sheet open with its values, so the user can submit again.
                showErrorDialog(R.string.mc_auto_reply_error_fetch_message)
                dismiss()
            }
            is AutoReplyConfigurationViewModel.AutoReplyError.SubmissionError -> {
                showErrorDialog(R.string.mc_auto_reply_error_save_message)
            }
            is AutoReplyConfigurationViewModel.AutoReplyError.InvalidCustomRange -> {
                // The range error is shown inline on the hours field, and the field's own text
                // watcher clears it.
                binding.mcAutoReplyCustomScheduleTimeTextInput.apply {
                    isErrorEnabled = true
                    error = getString(R.string.mc_auto_reply_schedule_custom_hours_error)
                }
            }
        }
    }

    private fun showErrorDialog(messageResId: Int) {
        // The dialog cannot be cancelled by back or an outside tap; only the OK button, with a
        // null listener, closes it.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(messageResId)
            .setPositiveButton(R.string.mc_dialog_ok, null)
            .setCancelable(false)
            .show()
    }

    private fun setupConfig(binding: McAutoReplyConfigurationFragmentBinding, autoReplyConfiguration: AutoReplyConfiguration?, scheduleTypeList: List<AutoReplyScheduleType>?) {
        // This first makes everything visible; the steps below then hide the fields the
        // configuration disables. With a null configuration, only the spinner is hidden.
        toggleProgress(binding, false)
        autoReplyConfiguration?.also { config ->

            binding.mcAutoReplyToggleSwitch.apply {
                isChecked = config.enabled
                // Skips the switch's toggle animation so the restored state appears at once.
                jumpDrawablesToCurrentState()
            }

            binding.mcAutoReplyMessageTextInput.apply {
                visibility = if (config.enabled) View.VISIBLE else View.GONE
                editText?.apply {
                    // setText would fire the message watcher and reset the cursor, so it is called
                    // only when the text actually differs.
                    if (text.toString() != config.message) {
                        setText(config.message)
                    }
                }
            }

            binding.mcAutoReplyScheduleTextInput.apply {
                    visibility = if (config.enabled) View.VISIBLE else View.GONE
            }
            binding.mcAutoReplyScheduleDescriptionText.visibility = if (config.enabled) View.VISIBLE else View.GONE
            scheduleTypeList?.also { list ->
                val adapter = ScheduleTypeAdapter(requireContext(), list)
                binding.mcAutoReplyScheduleAutoCompleteText.apply {
                    setAdapter(adapter)
                    config.scheduleType?.apply {
                        // The title written here is what the schedule field's watcher reads back,
                        // comparing it with the "always" title to choose Immediate or Custom.
                        requireContext().scheduleTypeToStringTitle(this).also { scheduleType ->
                            if (text.toString() != scheduleType) {
                                // Passing false as the filter argument to
                                // AutoCompleteTextView.setText stops the dropdown from opening
                                // when the text is set from code.
                                setText(scheduleType, false)
                            }
                        }
                    }
                }
            }

            binding.mcAutoReplyCustomScheduleTimeTextInput.apply {
                editText?.also { editText ->
                    config.customScheduleRangeInHours?.also {
                        // The comparison is done as strings; for example, a range of 24 against
                        // existing text "24" skips setText. A null range leaves whatever the user
                        // typed.
                        if (editText.text.toString() != it.toString()) {
                            editText.setText("$it")
                        }
                    }
                }
                // The hours field shows only when auto-reply is enabled and the schedule type is
                // Custom.
                visibility =
                    if (config.enabled && config.scheduleType == AutoReplyScheduleType.Custom) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    companion object {
        const val TAG = "AutoRepliesSettingsBottomSheetDialog"
    }
}
