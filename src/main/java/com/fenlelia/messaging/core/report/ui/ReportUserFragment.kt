/*
 * Shows the report-user form in the hosting activity and renders a view model's state into it. The
 * submit button hands the typed reason and details to the view model. Each emitted state then sets
 * the progress, the form visibility, the reason error and the reason list. A send status opens a
 * single result dialog whose buttons finish the activity. After a successful report that carries a
 * partner id, the user can hand that id back to the caller as a result for blocking.
 */
package com.fenlelia.messaging.core.report.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.utils.viewModel
import com.oblera.domain.messaging.ui.databinding.McReportUserFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ReportUserFragment : Fragment(R.layout.mc_report_user_fragment) {

    /**
     * Each of the three ids is read from the handle with !!, so building the view model throws if
     * any key is missing.
     */
    private val viewModel: ReportUserViewModel by viewModel(
        builder = { (scope, handle) ->
            MessagingUI.objectLocator.provideReportUserViewModel(
                scope = scope,
                handle = handle,
                partnerId = handle.get<String>("PARTNER_ID")!!,
                itemId = handle.get<String>("ITEM_ID")!!,
                itemType = handle.get<String>("ITEM_TYPE")!!
            )
        },
        coroutineContext = MessagingUI.objectLocator.provideMainContext()
    )

    /**
     * This is set once a send status has opened a dialog, so later emissions carrying the same
     * status do not open another. Nothing here resets it.
     */
    private var isDialogDisplayed = false
    /**
     * The dialog is kept so onDestroyView can dismiss it together with the view.
     */
    private var resultDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = McReportUserFragmentBinding.bind(view)

        setupToolbar(binding)

        val adapter = ReportUserReasonsAdapter(requireContext())
        binding.mcReportUserReasonsAutocomplete.setAdapter(adapter)
        // The current field texts are sent as they are. Checking that a reason was chosen is left
        // to the view model, which reports back through isReasonRequiredError.
        binding.mcReportUserSubmitButton.setOnClickListener {
            viewModel.send(
                reasonText = binding.mcReportUserReasonsAutocomplete.text?.toString(),
                additionalDetails = binding.mcReportUserDetailsInput.text?.toString()
            )
        }

        val requiredFieldError = getString(R.string.mc_report_user_required_field_error)
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so states
        // emitted in the background are applied once the fragment is visible again.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                binding.mcReportUserProgress.isVisible = state.isLoading
                binding.mcReportUserFormGroup.isVisible = state.displayForm
                // A null error clears the message once the flag turns false.
                binding.mcReportUserReasons.error = if (state.isReasonRequiredError) requiredFieldError else null
                adapter.submitList(state.reasons)
                updateSendStatus(state.sendStatus)

                // This ends the screen with a toast and no result.
                if (state.finishWithError) {
                    finishWithError()
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestroyView() {
        resultDialog?.dismiss()
        super.onDestroyView()
    }

    private fun updateSendStatus(sendStatus: ReportUserState.SendStatus?) {
        // For example, if the first Failure state opens the error dialog, every later emission is
        // ignored, even if its status differs.
        if (!isDialogDisplayed && sendStatus != null) {
            isDialogDisplayed = true

            when (sendStatus) {
                is ReportUserState.SendStatus.Success -> {
                    displaySuccessDialog(sendStatus.partnerId)
                }
                is ReportUserState.SendStatus.Failure -> {
                    displayFailureDialog()
                }
            }
        }
    }

    /**
     * With a partner id, Block returns that id to the caller and Cancel finishes without a result.
     * Without one, only OK is offered. Because the dialog is not cancelable, only a button closes
     * it.
     */
    private fun displaySuccessDialog(partnerIdToBlock: String?) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mc_report_user_submit_result_dialog_title)
            .setCancelable(false)
        val alertDialog = if (partnerIdToBlock != null) {
            dialogBuilder.setMessage(R.string.mc_report_user_submit_result_dialog_success_message_block_user)
                .setPositiveButton(R.string.mc_report_user_submit_result_dialog_block_button) { _, _ ->
                    finish(partnerIdToBlock)
                }
                .setNegativeButton(
                    R.string.mc_report_user_submit_result_dialog_cancel_button
                ) { _, _ ->
                    finish(null)
                }
        } else {
            dialogBuilder.setMessage(R.string.mc_report_user_submit_result_dialog_success_message)
                .setPositiveButton(R.string.mc_dialog_ok) { _, _ ->
                    finish(null)
                }
        }
        
        resultDialog = alertDialog.show()
    }

    private fun displayFailureDialog() {
        resultDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mc_report_user_submit_result_dialog_title)
            .setMessage(R.string.mc_report_user_submit_result_dialog_error_message)
            .setPositiveButton(R.string.mc_dialog_ok) { _, _ ->
                finish(null)
            }
            .setCancelable(false)
            .show()
    }

    private fun finishWithError() {
        Toast.makeText(context, R.string.mc_generic_error_message, Toast.LENGTH_SHORT).show()
        finish(null)
    }

    /**
     * Only a block request sets result code 102 with PARTNER_ID. Otherwise the activity finishes
     * without a result set here, which Android reports as canceled by default.
     */
    private fun finish(partnerIdToBlock: String?) {
        if (partnerIdToBlock != null) {
            activity?.setResult(102, Intent().putExtra("PARTNER_ID", partnerIdToBlock))
        }
        activity?.finish()
    }

    private fun setupToolbar(binding: McReportUserFragmentBinding) {
        // The toolbar becomes the action bar only when the host is an AppCompatActivity. Its Up
        // button is handled by the host's options menu.
        val compatActivity = activity as? AppCompatActivity

        compatActivity?.setSupportActionBar(binding.mcInboxToolbar)

        // Enable back button
        compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    public companion object {
        /**
         * The bundle becomes the fragment's arguments unchanged. ReportUserActivity passes its
         * intent extras here, which carry the three ids.
         */
        public fun newInstance(bundle: Bundle?): ReportUserFragment {
            val fragment = ReportUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
