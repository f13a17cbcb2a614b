/*
 * Dialog fragment that previews documents carried by an Intent in its arguments before they are
 * sent to the parent fragment. onAttach binds the parent as the AttachmentPreviewListener, and
 * onCreate builds the presenter from that Intent. onCreateDialog then inflates the views, wires
 * them to the presenter and asks it to update. The presenter answers through the Ui methods:
 * syncing the document list, toggling bulk-selection toolbars, showing error snackbars and finally
 * handing the Intent back through sendDocuments, which dismisses the dialog.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.BaseDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class DocumentPreviewDialogFragment :
    BaseDialogFragment(),
    DocumentPreviewDialogPresenter.Ui {

    private lateinit var toolbar: Toolbar
    private lateinit var extraToolbar: Toolbar
    private lateinit var documentAdapter: DocumentPreviewAdapter
    private lateinit var sendButton: FloatingActionButton
    /**
     * Parent that receives the confirmed documents; set in onAttach, which runs before onCreate.
     */
    private lateinit var conversationFragment: AttachmentPreviewListener

    /**
     * Set only in onCreate, and used by every view listener and the adapter, so it must exist
     * before onCreateDialog runs.
     */
    lateinit var documentPreviewDialogPresenter: DocumentPreviewDialogPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.run {
            // The presenter is created only when the arguments hold an Intent under this key;
            // otherwise this field stays unset.
            arguments?.getParcelable<Intent>("ATTACHMENT_PREVIEW_DATA_INTENT")?.let {
                documentPreviewDialogPresenter =
                    MessagingUI.objectLocator
                        .provideDocumentPreviewDialogPresenter(it, this, this@DocumentPreviewDialogFragment)
                addPresenter(documentPreviewDialogPresenter)
                // savedInstanceState is null on first creation and holds the saved bundle when the
                // fragment is recreated.
                documentPreviewDialogPresenter.initialize(savedInstanceState)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            conversationFragment = parentFragment as AttachmentPreviewListener
        } catch (e: ClassCastException) {
            // Replaces the cast failure with a message naming the interface the parent fragment
            // must implement.
            throw ClassCastException(
                "Calling fragment must implement AttachmentPreviewListener interface"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The preview dialog is built only when both context and activity are present; otherwise
        // the base dialog, which has no preview views, is returned.
        context?.also { mcContext ->
            activity?.also { mcActivity ->
                return showDocuments(mcContext, mcActivity)
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    private fun showDocuments(
        mcContext: Context,
        mcActivity: FragmentActivity
    ): Dialog {
        // Not cancelable, so the dialog closes only through closeDocumentPreview; back presses go
        // to the presenter through the override below.
        isCancelable = false

        val dialog = object : Dialog(mcContext, R.style.mcDocumentPreviewDialog) {
            override fun onBackPressed() {
                documentPreviewDialogPresenter.onBackButtonPressed()
            }
        }

        // Inflated with no parent because the dialog becomes its container through setContentView.
        val previewView = mcActivity.layoutInflater.inflate(R.layout.mc_document_preview, null)

        initViews(previewView)
        initToolbar()
        initExtraToolbar()
        // Runs after the views are bound, so any Ui callback it triggers finds the lateinit view
        // fields already set.
        documentPreviewDialogPresenter.update()

        dialog.setContentView(previewView)

        return dialog
    }

    private fun initViews(previewView: View) {
        toolbar = previewView.findViewById(R.id.mc_document_preview_toolbar)
        sendButton = previewView.findViewById(R.id.mc_document_preview_send_button)
        extraToolbar = previewView.findViewById(R.id.mc_document_preview_extra_toolbar)
        // Rows receive the same presenter as this fragment.
        documentAdapter = DocumentPreviewAdapter(documentPreviewDialogPresenter)
        val documentRecyclerView: RecyclerView =
            previewView.findViewById(R.id.mc_document_preview_recycler_view)
        documentRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@DocumentPreviewDialogFragment.context, RecyclerView.VERTICAL, false)
            adapter = documentAdapter
        }
        sendButton.setOnClickListener {
            documentPreviewDialogPresenter.onSendDocuments()
        }
    }

    private fun initToolbar() {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_document_preview_close)
            setNavigationOnClickListener {
                // The close icon dismisses at once, whereas the back key is routed to the
                // presenter.
                closeDocumentPreview()
            }
        }
    }

    private fun initExtraToolbar() {
        extraToolbar.apply {
            setNavigationIcon(R.drawable.ic_document_preview_extra_toolbar_close)
            setNavigationOnClickListener {
                // Leaving bulk mode is decided by the presenter, which calls
                // deactivateBulkSelection to swap the toolbars back.
                documentPreviewDialogPresenter.onDeactivateBulkSelection()
            }
            inflateMenu(R.menu.mc_document_preview_bulk_mode_menu)
            setOnMenuItemClickListener {
                // Returns true only for the bulk delete item, marking that click as consumed.
                if (it.itemId == R.id.mc_document_preview_execute_bulk_delete) {
                    documentPreviewDialogPresenter.onAttemptsToDeleteBulkDocuments()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun updateBulkSelection(numberOfItemsSelected: Int) {
        extraToolbar.isVisible = true
        // Plural form chosen by count, e.g. 3 gives the plural title formatted with 3.
        extraToolbar?.title =
            activity?.resources?.getQuantityString(
                R.plurals.mc_document_preview_selected_action_bar,
                numberOfItemsSelected,
                numberOfItemsSelected
            )

        extraToolbar.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.mc_extra_toolbar_text_color, null))
        extraToolbar.menu?.findItem(R.id.mc_document_preview_execute_bulk_delete)?.apply {
            // With 0 selected the delete action is hidden; with 1 or more it is shown.
            isVisible = numberOfItemsSelected > 0
        }
    }

    override fun syncDocuments(documentPreviewModel: List<DocumentPreviewModel>) {
        documentAdapter.syncDocuments(documentPreviewModel)
    }

    override fun sendDocuments(data: Intent) {
        // An empty message text goes with the documents, then the dialog is dismissed.
        conversationFragment.onAttachmentConfirmed("", data)
        closeDocumentPreview()
    }

    override fun activateBulkSelection() {
        // Bulk mode shows the extra toolbar in place of the main one, and deactivateBulkSelection
        // reverses it, so one toolbar is visible at a time.
        extraToolbar.isVisible = true
        toolbar.isVisible = false
    }

    override fun deactivateBulkSelection() {
        extraToolbar.isVisible = false
        toolbar.isVisible = true
    }

    override fun showSnackBar(
        exceededMaxNumberDocuments: Boolean,
        errorDocuments: Int
    ) {
        var message = if (exceededMaxNumberDocuments) {
            // The limit 10 fills both format arguments of the string.
            context?.getString(R.string.mc_document_preview_document_exceed_limit, 10, 10)
        } else {
            ""
        }

        if (errorDocuments > 0) {
            if (message.isNotEmpty()) {
                // Separator added only when the limit text is present, e.g. exceeded plus 2 errors
                // gives limit text, " - ", then the not-sent text for 2.
                message += " - "
            }
            message += context?.getString(R.string.mc_document_preview_document_not_sent, errorDocuments)
        }

        // No snackbar when the limit was not exceeded and errorDocuments is 0.
        if (message.isNotEmpty()) {
            Snackbar.make(sendButton, message as CharSequence, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showSendButton() {
        sendButton.show()
    }

    override fun hideSendButton() {
        sendButton.hide()
    }

    override fun closeDocumentPreview() {
        // Shared dismissal path for the close icon, sendDocuments and presenter requests.
        dismiss()
    }
}
