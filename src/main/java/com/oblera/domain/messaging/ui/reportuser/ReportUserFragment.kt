/*
 * Shows a form for reporting a chat partner and then a result dialog, acting as the Ui side of a
 * ReportUserPresenter. The presenter is built in onCreate from the PARTNER_ID, ITEM_TYPE and
 * ITEM_ID arguments. On submit it gets the chosen reason position and the details text, and it
 * calls back to switch between the form, a progress bar, field errors and result dialogs. Two
 * flags record which result dialog is showing, and they survive recreation through the saved-state
 * bundle, so after a configuration change the dialog is rebuilt and the form stays hidden.
 */
package com.oblera.domain.messaging.ui.reportuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.oblera.domain.messaging.model.ReportReason
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.BaseSupportV4Fragment
import com.oblera.domain.messaging.ui.base.error.UiError
import com.oblera.domain.messaging.ui.conversation.ConversationActivity
import com.oblera.domain.messaging.ui.presenters.ReportUserPresenter
import com.oblera.domain.messaging.ui.utils.hideKeyboard
import com.oblera.domain.messaging.ui.utils.isTablet

class ReportUserFragment : BaseSupportV4Fragment(), ReportUserPresenter.Ui {

    private lateinit var progressBar: ProgressBar
    private lateinit var reasonsDropDownTextInput: TextInputLayout
    private lateinit var reasonsDropDown: AutoCompleteTextView
    private lateinit var fieldDetailsTextInput: TextInputLayout
    private lateinit var formGroup: Group
    private lateinit var buttonSubmit: Button
    private lateinit var toolbar: Toolbar
    private lateinit var presenter: ReportUserPresenter
    /**
     * Index of the last tapped item in the reasons adapter; it stays -1 until the user picks one,
     * and that value is passed to the presenter unchanged.
     */
    private var selectedReasonPosition = -1
    /**
     * Set when the matching result dialog is shown; showForm checks these flags to keep the form
     * hidden, and onViewStateRestored uses them to show the dialog again.
     */
    private var successDialogVisible = false
    private var errorDialogVisible = false
    /**
     * Held only so onDestroyView can dismiss the dialog before the view is torn down.
     */
    private var resultDialog: AlertDialog? = null
    /**
     * Remembers which success dialog variant was last shown, so the same variant is rebuilt on
     * restore.
     */
    var isPartnerBlocked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.mc_report_user_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments no presenter is created or registered with the base fragment.
        arguments?.let {
            presenter = MessagingUI.objectLocator.provideReportUserPresenter(
                ui = this,
                partnerId = it.getString("PARTNER_ID"),
                itemType = it.getString("ITEM_TYPE"),
                itemId = it.getString("ITEM_ID")
            )
            addPresenter(presenter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUiComponents(view)
        setupToolbar()

        // Only a tap on a list item updates the position; text typed into the field does not
        // change it.
        reasonsDropDown.setOnItemClickListener { _, _, position, _ ->
            selectedReasonPosition = position
        }

        buttonSubmit.setOnClickListener {
            // Checking whether a reason was chosen is left to the presenter, which can answer
            // through showReasonsRequiredError.
            presenter.submitReport(selectedReasonPosition, fieldDetailsTextInput.editText?.text.toString())
        }
    }

    override fun onDestroyView() {
        // The visibility flags are left as they are, so the dialog can be rebuilt once the view is
        // restored.
        resultDialog?.dismiss()
        resultDialog = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fieldDetailsTextInput.editText?.text?.let {
            outState.putString("InstanceStateReportDetailsTextKey", it.toString())
        }
        outState.putInt("InstanceStateReportReasonPositionKey", selectedReasonPosition)
        outState.putBoolean("InstanceStateSuccessDialogVisible", successDialogVisible)
        outState.putBoolean("InstanceStateErrorDialogVisible", errorDialogVisible)
        outState.putBoolean("InstanceStateIsPartnerBlockedKey", isPartnerBlocked)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onViewCreated, so the view fields written here are already bound.
        savedInstanceState?.let {
            fieldDetailsTextInput.editText?.setText(it.getString("InstanceStateReportDetailsTextKey"))
            selectedReasonPosition = it.getInt("InstanceStateReportReasonPositionKey")
            successDialogVisible = it.getBoolean("InstanceStateSuccessDialogVisible")
            errorDialogVisible = it.getBoolean("InstanceStateErrorDialogVisible")
            isPartnerBlocked = it.getBoolean("InstanceStateIsPartnerBlockedKey")
        }

        // Success takes priority over error if both flags are set; each show method sets its flag
        // again, so the state also survives a later recreation.
        if (successDialogVisible) showReportSuccessMessage(isPartnerBlocked)
        else if (errorDialogVisible) showReportErrorMessage()
    }

    private fun initUiComponents(view: View) {
        toolbar = view.findViewById(R.id.mc_inbox_toolbar)
        progressBar = view.findViewById(R.id.mc_report_user_progress)
        reasonsDropDownTextInput = view.findViewById(R.id.mc_report_user_reasons)
        reasonsDropDown = view.findViewById(R.id.mc_report_user_reasons_autocomplete)
        fieldDetailsTextInput = view.findViewById(R.id.mc_report_user_details)
        buttonSubmit = view.findViewById(R.id.mc_report_user_submit_button)
        formGroup = view.findViewById(R.id.mc_report_user_form_group)
    }

    private fun setupToolbar() {
        activity?.let { activity ->
            (activity as AppCompatActivity).apply {
                setSupportActionBar(toolbar)
                // The Up arrow is shown on phones, and on tablets only when the host is
                // ConversationActivity.
                if (!context.isTablet() || activity is ConversationActivity) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    override fun showForm(reasons: List<ReportReason>) {
        // Once a result dialog has been shown the form is not brought back, even if reasons are
        // delivered again.
        if (successDialogVisible || errorDialogVisible) {
            formGroup.visibility = View.GONE
            progressBar.visibility = View.GONE
        } else {
            context?.let {
                // The adapter holds only the reason texts in list order, so a selected position
                // maps back to the same index in reasons.
                val textList = ArrayList<String>(reasons.size)
                for (reason in reasons) {
                    textList.add(reason.text)
                }
                val adapter = ArrayAdapter(it, android.R.layout.simple_list_item_1, textList)
                reasonsDropDown.setAdapter(adapter)
            }
            formGroup.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    override fun showProgress() {
        // Clears any earlier reasons error and swaps the form for the progress bar.
        activity.hideKeyboard()
        reasonsDropDownTextInput.error = null
        formGroup.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun showReasonsRequiredError() {
        reasonsDropDownTextInput.error = getString(R.string.mc_report_user_required_field_error)
    }

    override fun exitScreen(blockUser: Boolean) {
        // Without blockUser the activity finishes with whatever result was set before.
        if (blockUser) {
            // Result code asking the caller to also block the reported user
            activity?.setResult(102)
        }
        activity?.finish()
    }

    override fun showGenericError(uiError: UiError?) {
        Toast.makeText(context, R.string.mc_generic_error_message, Toast.LENGTH_SHORT).show()
    }

    override fun showReportSuccessMessage(isPartnerBlocked: Boolean) {
        // When the flag is true only an OK button is offered; otherwise the dialog offers to
        // block, where the block button exits with blockUser true and the cancel button with
        // false.
        if (isPartnerBlocked) {
            activity?.let {
                resultDialog = MaterialAlertDialogBuilder(it)
                    .setTitle(R.string.mc_report_user_submit_result_dialog_title)
                    .setMessage(R.string.mc_report_user_submit_result_dialog_success_message)
                    .setPositiveButton(R.string.mc_dialog_ok) { _, _ ->
                        exitScreen(false)
                    }.setCancelable(false)
                    .show()
                // Both variants are non-cancelable, so pressing a button is the way out, and every
                // button calls exitScreen.
                successDialogVisible = true
            }
        } else {
            activity?.let {
                resultDialog = MaterialAlertDialogBuilder(it)
                    .setTitle(R.string.mc_report_user_submit_result_dialog_title)
                    .setMessage(R.string.mc_report_user_submit_result_dialog_success_message_block_user)
                    .setPositiveButton(R.string.mc_report_user_submit_result_dialog_block_button) { _, _ ->
                        exitScreen(true)
                    }
                    .setNegativeButton(R.string.mc_report_user_submit_result_dialog_cancel_button) { _, _ ->
                        exitScreen(false)
                    }
                    .setCancelable(false)
                    .show()
                successDialogVisible = true
            }
        }
        // Stored even when no activity is attached, so a restored fragment picks the same variant.
        this.isPartnerBlocked = isPartnerBlocked
    }

    override fun showReportErrorMessage() {
        activity?.let {
            resultDialog = MaterialAlertDialogBuilder(it)
                .setTitle(R.string.mc_report_user_submit_result_dialog_title)
                .setMessage(R.string.mc_report_user_submit_result_dialog_error_message)
                .setPositiveButton(R.string.mc_dialog_ok) { _, _ ->
                    exitScreen(false)
                }
                .setCancelable(false)
                .show()
            // The error dialog's only button closes the screen without asking the caller to block.
            errorDialogVisible = true
        }
    }

    companion object {
        fun newInstance(args: Bundle?): ReportUserFragment = ReportUserFragment().apply {
            arguments = args
        }

        /**
         * Used as the fragment manager tag so the hosting activity can find an existing instance.
         */
        val TAG: String = ReportUserFragment::class.java.simpleName
    }
}
