/*
 * Shows the conversation header area as a RecyclerView list of ConversationHeaderModel items held
 * by UpdatableAdapter. Each item is drawn by a HeaderRenderer inflated from one header layout and
 * given the header provider, click listener and tracker.
 */
package com.oblera.domain.messaging.ui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.renderers.HeaderRenderer
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider

internal class InfoAreaAdapter(
    private val conversationHeaderProvider: ConversationHeaderProvider,
    private val messageClickListener: MessageClickListener,
    private val trackerManager: TrackerManager
) :
    UpdatableAdapter<RendererViewHolder<ConversationHeaderModel>, ConversationHeaderModel>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RendererViewHolder<ConversationHeaderModel> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mc_conversation_header, parent, false)
        return HeaderRenderer(view, conversationHeaderProvider, messageClickListener, trackerManager)
    }

    override fun onBindViewHolder(
        holder: RendererViewHolder<ConversationHeaderModel>,
        position: Int
    ) {
        get(position)?.let {
            // A position with no model leaves the holder as it was, so it keeps whatever it last
            // showed.
            holder.initialise(it)
        }
    }

    /**
     * Ids come from the model's hashCode, so equal models share an id. RecyclerView reads these
     * ids only when stable ids are enabled.
     */
    override fun getItemId(position: Int) =
        get(position)?.hashCode()?.toLong() ?: RecyclerView.NO_ID
}
