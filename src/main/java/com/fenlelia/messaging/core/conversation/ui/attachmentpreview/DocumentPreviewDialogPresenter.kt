/*
 * Builds and manages the list of documents shown in a preview dialog before they are sent.
 * initialize fills the list from the intent's clip items or its single URI, reading each name and
 * size through the content resolver, or restores the list from a saved Bundle; update then caps
 * the list and reports problems. Clicks toggle a per-document deletion flag, and every change ends
 * in doSync, which pushes the list, the selection state and the send-button state to the Ui.
 * onSendDocuments writes the URIs of documents within the size limit back into the same intent.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.fenlelia.messaging.core.common.ui.base.Presenter
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class DocumentPreviewDialogPresenter(
    val data: Intent,
    val context: Context,
    private val ui: Ui,
) : Presenter {

    /**
     * The only state the presenter holds: it is changed in place by every handler, replaced on
     * restore, and handed to the Ui by doSync.
     */
    private var documentPreviewModelList: MutableList<DocumentPreviewModel> = mutableListOf()

    override fun initialize(savedState: Bundle?) {
        // Without saved state the documents come from the intent: clip items if present, otherwise
        // the single data URI. With saved state, the list built earlier is reused instead of
        // querying again.
        if (savedState == null) {
            data.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    addDocuments(item.uri!!)
                }
            } ?: run {
                data.data?.let { uri ->
                    addDocuments(uri)
                }
            }
        } else {
            // Same key as in save and onSendDocuments.
            documentPreviewModelList = savedState.getParcelableArrayList<DocumentPreviewModel>("DOCUMENT_PREVIEW_DATA_URI_LIST") as ArrayList<DocumentPreviewModel>
        }
    }

    /**
     * Adds at most one model per URI, built from the cursor's first row only; a query that returns
     * null or no rows adds nothing.
     */
    private fun addDocuments(dataUri: Uri) {
        var fileName = ""
        var fileSize = 0L
        try {
            // A null projection asks for all columns; use closes the cursor even when reading
            // throws.
            context.contentResolver?.query(dataUri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // A missing DISPLAY_NAME column gives an empty name instead of failing.
                    fileName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).let { nameIndex ->
                        if (nameIndex >= 0) cursor.getString(nameIndex) else ""
                    }

                    // A missing SIZE column gives 0, which formats as "0" and is never flagged as
                    // too large.
                    fileSize = cursor.getColumnIndex(OpenableColumns.SIZE).let { sizeIndex ->
                        if (sizeIndex >= 0) cursor.getLong(sizeIndex) else 0L
                    }
                    val documentPreviewModel = DocumentPreviewModel(
                        uri = dataUri,
                        name = fileName,
                        size = documentSizeConverter(fileSize),
                        exceedLimit = documentExceedsMaxSize(fileSize),
                    )
                    documentPreviewModelList.add(documentPreviewModel)
                }
            }
        } catch (e: Exception) {
            // Any failure while reading closes the whole preview; documents added before the
            // failure stay in the list.
            ui.closeDocumentPreview()
        }
    }

    // Documents larger than 16 MB are flagged and not sent.
    private fun documentExceedsMaxSize(size: Long): Boolean {
        // Compared in bytes: 16,777,216 bytes (16 × 1024 × 1024) passes, one byte more is flagged.
        return size > 16L * 1024L * 1024L
    }

    /**
     * The unit is the whole number of times 1024 fits into the size in log terms. For example,
     * 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so the index is 1, and 1536/1024 = 1.5
     * prints as "1.5 KB". Zero or negative sizes return "0" early, because log10 cannot take them.
     */
    private fun documentSizeConverter(documentSize: Long): String {
        if (documentSize <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(documentSize.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(documentSize / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    override fun save(outState: Bundle) {
        outState.putParcelableArrayList("DOCUMENT_PREVIEW_DATA_URI_LIST", ArrayList(documentPreviewModelList))
    }

    /**
     * Must run after initialize, since it trims and counts the list that initialize builds.
     */
    override fun update() {
        var exceededMaxNumberDocuments = false
        // At most 10 documents are kept; the rest are dropped.
        if (documentPreviewModelList.size > 10) {
            // toSet copies the tail first, so removeAll does not read through a view of the list
            // it is changing.
            documentPreviewModelList.removeAll(
                documentPreviewModelList.subList(
                    10,
                    documentPreviewModelList.size,
                ).toSet(),
            )
            exceededMaxNumberDocuments = true
        }
        val errorDocuments = documentPreviewModelList.filter { d -> d.exceedLimit }
        // errorDocuments counts the oversized documents left after trimming, e.g. 2 of the 10
        // kept.
        ui.showSnackBar(
            exceededMaxNumberDocuments = exceededMaxNumberDocuments,
            errorDocuments = errorDocuments.size,
        )
        doSync()
    }

    /**
     * The lookup uses data-class equality over all fields, including the flag itself, so it finds
     * the list element equal to the bound model.
     */
    fun onLongClickPressed(document: DocumentPreviewModel) {
        if (document.selectedToBulkDeletion) {
            documentPreviewModelList.first { d -> d == document }.selectedToBulkDeletion = false
        } else {
            documentPreviewModelList.first { d -> d == document }.selectedToBulkDeletion = true
        }

        doSync()
    }

    /**
     * A plain tap only toggles while selection mode is already active, meaning at least one
     * document is selected; otherwise it just resyncs.
     */
    fun onClickPressed(document: DocumentPreviewModel) {
        val numberOfItemsSelected = documentPreviewModelList.count { it.selectedToBulkDeletion }
        if (numberOfItemsSelected > 0) {
            if (document.selectedToBulkDeletion) {
                documentPreviewModelList.first { d -> d == document }.selectedToBulkDeletion = false
            } else {
                documentPreviewModelList.first { d -> d == document }.selectedToBulkDeletion = true
            }
        }
        doSync()
    }

    fun onAttemptsToDeleteBulkDocuments() {
        val selectedToBulkDeletion = documentPreviewModelList.filter {
            it.selectedToBulkDeletion
        }
        // If the list becomes empty the dialog closes, but doSync still runs afterwards.
        documentPreviewModelList.removeAll(selectedToBulkDeletion.toSet())
        if (documentPreviewModelList.size == 0) {
            ui.closeDocumentPreview()
        }
        doSync()
    }

    fun onDeactivateBulkSelection() {
        documentPreviewModelList.forEach {
            it.selectedToBulkDeletion = false
        }
        doSync()
    }

    /**
     * Called at the end of every state change, so the Ui always mirrors the list. The send button
     * appears only while at least one document is within the size limit.
     */
    private fun doSync() {
        ui.syncDocuments(documentPreviewModelList)
        val numberOfItemsSelected = documentPreviewModelList.count { it.selectedToBulkDeletion }
        if (numberOfItemsSelected == 0) {
            ui.deactivateBulkSelection()
        } else {
            ui.activateBulkSelection()
            ui.updateBulkSelection(numberOfItemsSelected = numberOfItemsSelected)
        }
        val selectableDocuments = documentPreviewModelList.filter { !it.exceedLimit }
        if (selectableDocuments.isEmpty()) {
            ui.hideSendButton()
        } else {
            ui.showSendButton()
        }
    }

    /**
     * Oversized documents are left out; only URIs are sent, stored under the same key the Bundle
     * uses.
     */
    fun onSendDocuments() {
        val selectableDocuments = documentPreviewModelList.filter { !it.exceedLimit }
        val selectableDocumentsList = ArrayList(selectableDocuments.map { it.uri })
        data.putParcelableArrayListExtra("DOCUMENT_PREVIEW_DATA_URI_LIST", selectableDocumentsList)
        ui.sendDocuments(data)
    }

    /**
     * A first back press clears the selection, and only a back press with nothing selected closes
     * the dialog.
     */
    fun onBackButtonPressed() {
        val numberOfItemsSelected = documentPreviewModelList.count { it.selectedToBulkDeletion }
        if (numberOfItemsSelected > 0) {
            onDeactivateBulkSelection()
        } else {
            ui.closeDocumentPreview()
        }
    }

    /**
     * Callbacks the presenter drives; doSync calls syncDocuments, the selection methods and the
     * send-button methods in that order.
     */
    interface Ui {
        fun showSnackBar(
            exceededMaxNumberDocuments: Boolean,
            errorDocuments: Int,
        )

        fun closeDocumentPreview()

        fun updateBulkSelection(numberOfItemsSelected: Int)

        fun syncDocuments(documentPreviewModel: List<DocumentPreviewModel>)

        fun activateBulkSelection()

        fun deactivateBulkSelection()

        fun sendDocuments(data: Intent)

        fun showSendButton()

        fun hideSendButton()
    }
}
