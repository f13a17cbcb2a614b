/*
 * Shows conversation header models in a RecyclerView, each bound by a HeaderRenderer built from
 * the header provider, click listener and tracker passed in. Updates go through
 * UpdatableAdapter.syncList, but the callback given by the caller is ignored and replaced, so list
 * changes are dispatched as notify calls on this adapter. Item ids come from model hash codes.
 */
package com.fenlelia.messaging.core.conversation.ui

import androidx.recyclerview.widget.ListUpdateCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.conversation.ui.renderers.HeaderRenderer

internal class InfoAreaAdapter(
    private val conversationHeaderProvider: ConversationHeaderProvider?,
    private val messageClickListener: MessageClickListener,
    private val trackerManager: TrackerManager
) : UpdatableAdapter<RendererViewHolder<ConversationHeaderModel>, ConversationHeaderModel>() {

    override fun syncList(updatedValues: UpdatedValues<ConversationHeaderModel>, callback: ListUpdateCallback) {
        // Whatever callback arrives, an AdapterListUpdateCallback on this adapter receives the
        // insert, remove, move and change events.
        super.syncList(
            updatedValues = updatedValues,
            callback = AdapterListUpdateCallback(this)
        )
    }

    /**
     * viewType is not read: every row uses the same header layout and renderer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<ConversationHeaderModel> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mc_conversation_header, parent, false)

        return HeaderRenderer(view, conversationHeaderProvider, messageClickListener, trackerManager)
    }

    override fun onBindViewHolder(holder: RendererViewHolder<ConversationHeaderModel>, position: Int) {
        // get can return null, and then the holder is left unbound, still showing whatever it
        // showed before.
        val conversationHeaderModel = get(position)
        if (conversationHeaderModel != null) {
            holder.initialise(conversationHeaderModel)
        }
    }

    override fun getItemId(position: Int): Long {
        // Equal models share an id because the id is the model's hashCode; a missing item yields
        // NO_ID.
        return get(position)?.hashCode()?.toLong() ?: return RecyclerView.NO_ID
    }
}
