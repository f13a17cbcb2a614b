/*
 * Shows one document row in the preview list and forwards taps on it to the presenter. bind sets
 * the name, then either the formatted size or a size-limit message with warning colours, and swaps
 * the normal image for the selected one when the document is marked for deletion. The click
 * handlers pass the same model back, and the presenter's doSync then sends the updated list to the
 * Ui, which rebinds the rows.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.context

class DocumentPreviewViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val documentPreviewDialogPresenter: DocumentPreviewDialogPresenter,
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.mc_document_preview_item, parent, false)) {

    private val linearLayout: LinearLayout =
        itemView.findViewById(R.id.mc_document_preview_linear_layout)
    private val imageView: ImageView = itemView.findViewById(R.id.mc_document_preview_image_view)
    private val selectedImageView: ImageView = itemView.findViewById(R.id.mc_document_preview_selected)

    private var nameTextView: TextView = itemView.findViewById(R.id.mc_document_preview_name)
    private var sizeTextView: TextView = itemView.findViewById(R.id.mc_document_preview_size)

    /**
     * Every view property is set in both branches, because a recycled holder keeps whatever the
     * previous document left behind.
     */
    fun bind(document: DocumentPreviewModel) {
        nameTextView.text = document.name
        if (document.exceedLimit) {
            // The 16 passed into the message matches the 16 MB limit checked in the presenter.
            sizeTextView.text = context().getString(R.string.mc_document_preview_document_exceeds_size_limit, 16)
            sizeTextView.setTextColor(ContextCompat.getColor(context(), R.color.mc_document_preview_exceed_limit_size_color))
            nameTextView.setTextColor(ContextCompat.getColor(context(), R.color.mc_document_preview_exceed_limit_name_color))
        } else {
            sizeTextView.text = document.size
            sizeTextView.setTextColor(ContextCompat.getColor(context(), R.color.mc_document_preview_size_color))
            nameTextView.setTextColor(ContextCompat.getColor(context(), R.color.mc_document_preview_name_color))
        }
        if (document.selectedToBulkDeletion) {
            imageView.visibility = View.GONE
            selectedImageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.VISIBLE
            selectedImageView.visibility = View.GONE
        }
        // Listeners are set again on each bind so they capture this document rather than one bound
        // earlier. Returning true consumes the long press, so the click listener does not also
        // fire.
        linearLayout.setOnLongClickListener {
            documentPreviewDialogPresenter.onLongClickPressed(document)
            true
        }
        // Taps toggle selection only while another document is already selected; the presenter
        // decides this.
        linearLayout.setOnClickListener {
            documentPreviewDialogPresenter.onClickPressed(document)
        }
    }
}
