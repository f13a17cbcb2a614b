/*
 * Backs the document preview list: it keeps its own list of models, which syncDocuments replaces
 * wholesale, and gives each row holder the shared presenter.
 */
package com.oblera.domain.messaging.ui.conversation.attachmentpreview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class DocumentPreviewAdapter constructor(private val documentPreviewDialogPresenter: DocumentPreviewDialogPresenter) : RecyclerView.Adapter<DocumentPreviewViewHolder>() {

    private val documents = mutableListOf<DocumentPreviewModel>()

    /**
     * Clearing and then appending copies the entries into this adapter's list, so later changes to
     * the caller's list do not show here; every row is redrawn.
     */
    fun syncDocuments(newDocuments: List<DocumentPreviewModel>) {
        documents.clear()
        documents += newDocuments
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentPreviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DocumentPreviewViewHolder(inflater, parent, documentPreviewDialogPresenter)
    }

    override fun getItemCount(): Int = documents.size

    override fun onBindViewHolder(holder: DocumentPreviewViewHolder, position: Int) {
        holder.bind(documents[position])
    }
    
}
