/*
 * Builds a list of document previews from an intent's URIs, reading each one's display name and
 * byte size through the content resolver, and drives a preview dialog through the Ui callbacks.
 * initialize fills the list, either from the intent or from a Bundle written by save, and update
 * then caps it at ten entries and reports problems. Click, delete and back handlers change the
 * shared list or its selection flags, and each one ends in doSync so the UI shows the current
 * state. onSendDocuments puts the URIs that are within the size limit back into the same intent.
 */
package com.oblera.domain.messaging.ui.conversation.attachmentpreview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.ui.base.Presenter
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat

class DocumentPreviewDialogPresenter(
    val data: Intent,
    val context: Context,
    override val executionContext: ExecutionContext,
    override val compositeDisposable: CompositeDisposable,
    override val ui: Ui
) : Presenter<DocumentPreviewDialogPresenter.Ui> {

    /**
     * The single source of truth for the dialog; every handler mutates it, and doSync pushes it to
     * the UI.
     */
    private var documentPreviewModelList: MutableList<DocumentPreviewModel> = arrayListOf()

    override fun initialize(savedState: Bundle?) {
        if (savedState == null) {
            // When clipData is present, intent.data is not read, even if clipData has zero items.
            data.let { intent ->
                intent.clipData?.let { clipData ->
                    for (i in 0 until clipData.itemCount) {
                        val dataUri: Uri = clipData.getItemAt(i).uri
                        addDocuments(dataUri)
                    }
                } ?: run {
                    intent.data?.let { dataUri ->
                        addDocuments(dataUri)
                    }
                }
            }
        } else {
            // The restored list replaces the intent's contents, and it is read under the same key
            // that save writes.
            documentPreviewModelList =
                savedState.getParcelableArrayList<DocumentPreviewModel>("DOCUMENT_PREVIEW_DATA_URI_LIST")
                    as ArrayList<DocumentPreviewModel>
        }
    }

    private fun addDocuments(dataUri: Uri) {
        try {
            val contentResolver = context.contentResolver
            val cursor =
                contentResolver?.query(dataUri, null, null, null, null)
            // The cursor is closed after use, and only its first row is read.
            cursor?.use { c ->
                if (c.moveToFirst()) {
                    val nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // If the provider has no name column, the name is empty, and a missing size
                    // column gives 0.
                    val name = if (nameIndex >= 0) {
                        c.getString(nameIndex)
                    } else {
                        ""
                    }
                    val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                    val size = if (sizeIndex >= 0) {
                        c.getLong(sizeIndex)
                    } else {
                        0
                    }
                    documentPreviewModelList.add(
                        DocumentPreviewModel(
                            dataUri,
                            name,
                            documentSizeConverter(size),
                            documentExceedsMaxSize(size)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure while querying closes the dialog, but documents added from earlier URIs
            // stay in the list.
            ui.closeDocumentPreview()
        }
    }

    // Documents larger than 16 MB cannot be sent
    private fun documentExceedsMaxSize(size: Long) = size > 16L * 1024 * 1024

    /**
     * For example, 1536 gives log10(1536)/log10(1024) ≈ 1.06, so digitGroups = 1 and the result is
     * "1.5 KB", while 500 gives digitGroups 0 and "500 B".
     */
    private fun documentSizeConverter(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = Math.floor(Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / Math.pow(1024.0, digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    override fun save(outState: Bundle?) {
        outState?.putParcelableArrayList(
            "DOCUMENT_PREVIEW_DATA_URI_LIST",
            ArrayList(documentPreviewModelList)
        )
    }

    override fun update() {
        var exceededMaxNumberDocuments = false

        // At most 10 documents are kept
        if (documentPreviewModelList.size > 10) {
            // Entries from index 10 onward are dropped, so 13 documents lose the last 3 and the
            // flag is set.
            documentPreviewModelList.removeAll(documentPreviewModelList.subList(10, documentPreviewModelList.size).toSet())
            exceededMaxNumberDocuments = true
        }

        // The second argument counts the documents that are over the size limit and will be left
        // out when sending.
        ui.showSnackBar(exceededMaxNumberDocuments, documentPreviewModelList.filter { it.exceedLimit }.size)
        doSync()
    }

    fun onLongClickPressed(document: DocumentPreviewModel) {
        // A long press toggles the selection whether or not bulk mode is already on.
        if (document.selectedToBulkDeletion) {
            documentPreviewModelList.first { it == document }.apply { selectedToBulkDeletion = false }
        } else {
            documentPreviewModelList.first { it == document }.apply { selectedToBulkDeletion = true }
        }
        doSync()
    }

    fun onClickPressed(document: DocumentPreviewModel) {
        // A plain click toggles the selection only while bulk mode is active, and otherwise it
        // just resyncs.
        if (documentPreviewModelList.count { it.selectedToBulkDeletion } > 0) {
            if (document.selectedToBulkDeletion) {
                documentPreviewModelList.first { it == document }.apply { selectedToBulkDeletion = false }
            } else {
                documentPreviewModelList.first { it == document }.apply { selectedToBulkDeletion = true }
            }
        }
        doSync()
    }

    fun onAttemptsToDeleteBulkDocuments() {
        val documentsToBeDeleted =
            documentPreviewModelList.filter { it.selectedToBulkDeletion }
        documentPreviewModelList.removeAll(documentsToBeDeleted.toSet())

        // If deleting empties the list, the dialog is closed, and doSync still runs afterwards.
        if (documentPreviewModelList.size == 0) {
            ui.closeDocumentPreview()
        }
        doSync()
    }

    fun onDeactivateBulkSelection() {
        documentPreviewModelList.map { it.apply { selectedToBulkDeletion = false } }
        doSync()
    }

    /**
     * The order is the full list first, then the bulk-mode state and count, then send-button
     * visibility, which stays shown while at least one document is within the limit.
     */
    private fun doSync() {
        ui.syncDocuments(documentPreviewModelList)
        val bulkDocumentCount = documentPreviewModelList.count { it.selectedToBulkDeletion }
        if (bulkDocumentCount == 0) {
            ui.deactivateBulkSelection()
        } else {
            ui.activateBulkSelection()
            ui.updateBulkSelection(bulkDocumentCount)
        }
        if (documentPreviewModelList.filter { !it.exceedLimit }.isEmpty()) {
            ui.hideSendButton()
        } else {
            ui.showSendButton()
        }
    }

    fun onSendDocuments() {
        // Oversized documents are left out here and are never sent.
        val dataUrisOfDocuments =
            ArrayList(documentPreviewModelList.filter { !it.exceedLimit }.map { it.uri })
        data.putParcelableArrayListExtra(
            "DOCUMENT_PREVIEW_DATA_URI_LIST",
            dataUrisOfDocuments
        )
        ui.sendDocuments(data)
    }

    fun onBackButtonPressed() {
        // With items selected, back only clears the selection, so a second back press is needed to
        // close.
        if (documentPreviewModelList.count { it.selectedToBulkDeletion } > 0) {
            onDeactivateBulkSelection()
        } else {
            ui.closeDocumentPreview()
        }
    }

    interface Ui : Presenter.Ui {
        fun closeDocumentPreview()
        fun updateBulkSelection(numberOfItemsSelected: Int)
        fun activateBulkSelection()
        fun deactivateBulkSelection()
        fun syncDocuments(documentPreviewModel: List<DocumentPreviewModel>)
        fun showSnackBar(exceededMaxNumberDocuments: Boolean, errorDocuments: Int)
        fun showSendButton()
        fun hideSendButton()
        fun sendDocuments(data: Intent)
    }
}
