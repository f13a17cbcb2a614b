/*
 * Recycler adapter that lists document preview models in rows built by DocumentPreviewViewHolder.
 * Each row receives the same presenter the adapter was given. The list is replaced wholesale
 * through syncDocuments.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DocumentPreviewAdapter(
    private val documentPreviewDialogPresenter: DocumentPreviewDialogPresenter
) :
    RecyclerView.Adapter<DocumentPreviewViewHolder>() {

    private val documents = mutableListOf<DocumentPreviewModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DocumentPreviewViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return DocumentPreviewViewHolder(layoutInflater, parent, documentPreviewDialogPresenter)
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    override fun onBindViewHolder(
        holder: DocumentPreviewViewHolder,
        position: Int
    ) {
        holder.bind(documents[position])
    }

    /**
     * Swaps the whole list and rebinds every row; an empty list leaves the view with no rows.
     */
    fun syncDocuments(newDocuments: List<DocumentPreviewModel>) {
        documents.clear()
        documents.addAll(newDocuments)
        notifyDataSetChanged()
    }
}
