/*
 * Shows a full-screen dialog that lists the documents picked for attachment and lets the user
 * prune them before sending. A presenter, built from the intent passed in the arguments, drives
 * the state. The presenter calls back through the Ui methods to fill the list, switch between the
 * normal and bulk-selection toolbars, toggle the send button and show errors. Sending hands the
 * intent to the parent fragment and then dismisses the dialog. The parent fragment must implement
 * AttachmentPreviewListener.
 */
package com.oblera.domain.messaging.ui.conversation.attachmentpreview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.BaseSupportV4DialogFragment
import com.oblera.domain.messaging.utils.isNotEmpty

/**
 * Dialog that previews the documents to attach before sending them
 *
 */
class DocumentPreviewDialogFragment : BaseSupportV4DialogFragment(), DocumentPreviewDialogPresenter.Ui {

    private lateinit var documentPreviewDialogPresenter: DocumentPreviewDialogPresenter
    private lateinit var sendButton: FloatingActionButton
    private lateinit var toolbar: Toolbar
    private lateinit var extraToolbar: Toolbar
    private lateinit var documentAdapter: DocumentPreviewAdapter
    private lateinit var conversationFragment: AttachmentPreviewListener

    /**
     * The presenter is only created when a context, arguments and a parcelable intent under the
     * preview key are all present. It is registered with addPresenter so the base dialog fragment
     * can manage it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.also { context ->
            arguments?.also { arguments ->
                arguments.getParcelable<Intent>("ATTACHMENT_PREVIEW_DATA_INTENT")?.also {
                    documentPreviewDialogPresenter = MessagingUI.getObjectLocator().provideDocumentPreviewDialogPresenter(it, context, this).also {
                        addPresenter(it)
                    }
                }
            }
        }
    }

    /**
     * Attaching under a parent fragment that does not implement the listener fails at once with an
     * explanatory ClassCastException, rather than later when documents are sent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            conversationFragment = parentFragment as AttachmentPreviewListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement AttachmentPreviewListener interface")
        }
    }

    /**
     * Falls back to the default dialog when the fragment has no context or activity yet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            context?.let { context -> activity?.let { activity -> showDocuments(context, activity) } }
                    ?: super.onCreateDialog(savedInstanceState)

    @SuppressLint("InflateParams")
    private fun showDocuments(context: Context, activity: FragmentActivity): Dialog {
        isCancelable = false
        // Back presses are delegated to the presenter instead of dismissing the dialog
        val dialog = object : Dialog(context, R.style.mcDocumentPreviewDialog) {
            override fun onBackPressed() {
                documentPreviewDialogPresenter.onBackButtonPressed()
            }
        }
        val view = activity.layoutInflater.inflate(R.layout.mc_document_preview, null)

        // The views must be bound and the adapter created before update(). The presenter's
        // synchronous callbacks, such as syncDocuments or activateBulkSelection, touch these
        // lateinit fields.
        initViews(view)
        initToolbar()
        initExtraToolbar()

        documentPreviewDialogPresenter.update()

        dialog.setContentView(view)
        return dialog
    }

    private fun initViews(previewView: View) {
        toolbar = previewView.findViewById(R.id.mc_document_preview_toolbar)
        sendButton = previewView.findViewById(R.id.mc_document_preview_send_button)
        extraToolbar = previewView.findViewById(R.id.mc_document_preview_extra_toolbar)

        documentAdapter = DocumentPreviewAdapter(documentPreviewDialogPresenter)
        val documentList: RecyclerView = previewView.findViewById(R.id.mc_document_preview_recycler_view)
        documentList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        documentList.adapter = documentAdapter

        sendButton.setOnClickListener { documentPreviewDialogPresenter.onSendDocuments() }
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_document_preview_close)
        toolbar.setNavigationOnClickListener { closeDocumentPreview() }
    }

    private fun initExtraToolbar() {
        extraToolbar.setNavigationIcon(R.drawable.ic_document_preview_extra_toolbar_close)
        extraToolbar.setNavigationOnClickListener { documentPreviewDialogPresenter.onDeactivateBulkSelection() }
        extraToolbar.inflateMenu(R.menu.mc_document_preview_bulk_mode_menu)

        // The id is copied into a local so the when branch below compares against a plain value.
        val mcDocumentPreviewExecuteBulkDelete = R.id.mc_document_preview_execute_bulk_delete
        extraToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                mcDocumentPreviewExecuteBulkDelete -> {
                    documentPreviewDialogPresenter.onAttemptsToDeleteBulkDocuments()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The extra toolbar is made visible on every update. Its title is the plural resource chosen
     * for the count, with the count as its format argument; for example, 3 picks the plural form
     * for 3 and inserts 3. The bulk delete action is hidden when nothing is selected.
     */
    override fun updateBulkSelection(numberOfItemsSelected: Int) {
        extraToolbar.visibility = View.VISIBLE
        val quantityString = activity?.resources?.getQuantityString(R.plurals.mc_document_preview_selected_action_bar, numberOfItemsSelected, numberOfItemsSelected)
        extraToolbar.title = quantityString
        extraToolbar.setTitleTextColor(ResourcesCompat.getColor(resources,R.color.mc_extra_toolbar_text_color,null))

        val menuItem = extraToolbar.menu?.findItem(R.id.mc_document_preview_execute_bulk_delete)
        menuItem?.isVisible = numberOfItemsSelected > 0
    }

    override fun syncDocuments(documentPreviewModel: List<DocumentPreviewModel>) {
        documentAdapter.syncDocuments(documentPreviewModel)
    }

    /**
     * The empty string and the presenter's intent are passed to the parent listener before the
     * dialog closes itself.
     */
    override fun sendDocuments(data: Intent) {
        conversationFragment.onAttachmentConfirmed("", data)
        closeDocumentPreview()
    }

    /**
     * Bulk mode swaps the toolbars, so exactly one of the two is visible at a time;
     * deactivateBulkSelection reverses this.
     */
    override fun activateBulkSelection() {
        extraToolbar.visibility = View.VISIBLE
        toolbar.visibility = View.GONE
    }

    override fun deactivateBulkSelection() {
        extraToolbar.visibility = View.GONE
        toolbar.visibility = View.VISIBLE
    }

    /**
     * Builds one message from up to two parts: the document-limit notice and the count of
     * documents not sent. When both apply, they are joined with " - ". The snackbar is shown only
     * when the message is not empty, so a call with false and 0 shows nothing.
     */
    override fun showSnackBar(exceededMaxNumberDocuments: Boolean, errorDocuments: Int) {
        var snackBarMessage = if (exceededMaxNumberDocuments) {
            context?.getString(R.string.mc_document_preview_document_exceed_limit, 10, 10)
        } else {
            ""
        }

        if (errorDocuments > 0) {
            if (snackBarMessage.isNotEmpty())
                snackBarMessage += " - "
            snackBarMessage += context?.getString(R.string.mc_document_preview_document_not_sent, errorDocuments)
        }

        if (snackBarMessage.isNotEmpty()) {
            Snackbar.make(sendButton, snackBarMessage as CharSequence, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showSendButton() {
        sendButton.show()
    }

    override fun hideSendButton() {
        sendButton.hide()
    }

    /**
     * Also used by the close icon and after sending, so every exit path dismisses the dialog in
     * the same way.
     */
    override fun closeDocumentPreview() {
        dismiss()
    }

}
