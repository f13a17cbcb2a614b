/*
 * Shows conversations with their partner and integration details in a RecyclerView and lets the
 * user pick some of them, up to a fixed limit. Each created row gets a renderer whose click
 * handler is onConversationClicked. A click toggles that conversation in selectedConversations,
 * matched by id, then passes the list to the listener and redraws only that row. Assigning a whole
 * new list redraws every row instead.
 */
package com.oblera.domain.messaging.ui.forwardmessage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.model.ConversationPartnerAndIntegrationInfoModel
import com.oblera.domain.messaging.model.IntegrationInfo
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.forwardmessage.renderers.ConversationItemRenderer

class ConversationPartnerAndIntegrationInfoAdapter(
    private val renderer: ConversationItemRenderer.Builder,
    private val onSelectedConversationListUpdate: (List<ConversationModel>) -> Unit,
    private val selectedConversationLimit: Int
) : UpdatableAdapter<ConversationPartnerAndIntegrationInfoAdapter.ViewHolder, ConversationPartnerAndIntegrationInfoModel>() {

    /**
     * Clicks change this list in place, and only the setter triggers a full redraw. The listener
     * receives this same list object, not a copy.
     */
    var selectedConversations: MutableList<ConversationModel> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.mc_inbox_item_view, parent, false)
        // Each row's renderer reports taps to onConversationClicked, so every row shares this
        // adapter's selection state.
        val viewRenderer = renderer.build(view, ::onConversationClicked)

        return ViewHolder(view, viewRenderer)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        // A position with no model leaves the row as it was.
        val model = get(position) ?: return

        val conversationModel = model.conversationModel
        val partnerModel = model.partnerModel
        val integration = model.integrationInfo
        // The selected flag is worked out again on each bind by matching ids, so a row stays
        // correct after it is recycled.
        viewHolder.render(conversationModel, partnerModel, integration, selectedConversations.map { it.id }.contains(model.conversationModel.id))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    @Suppress("LongMethod")
    internal fun onConversationClicked(conversation: ConversationModel) {
        // Deselecting always works, even at the limit. Adding works only while size <
        // selectedConversationLimit. With a limit of 3 and 3 selected, a fourth click does nothing
        // and the listener is not called. A limit of 0 or less blocks every addition.
        val selectedIds = selectedConversations.map { it.id }
        if (selectedIds.contains(conversation.id))
            removeConversationFromSelected(conversation)
        else if (selectedConversations.size < selectedConversationLimit) {
            addConversationToSelected(conversation)
        }
    }

    /** Add conversation to selected conversations, notify the listener and refresh its item. */
    private fun addConversationToSelected(conversationModel: ConversationModel) {
        selectedConversations.add(conversationModel)
        updateConversationSelectedItem(conversationModel)
    }

    /** Remove conversation from selected conversations, notify the listener and refresh its item. **/
    private fun removeConversationFromSelected(conversationModel: ConversationModel) {
        // Removal matches by id, so it removes every entry with this id, even one that is a
        // different object.
        selectedConversations.removeAll { it.id == conversationModel.id }
        updateConversationSelectedItem(conversationModel)
    }

    private fun updateConversationSelectedItem(conversationModel: ConversationModel) {
        onSelectedConversationListUpdate(selectedConversations)
        // The listener is called before the row is redrawn. The row is found by model equality
        // within items, not by id.
        notifyItemChanged(items.map { it.conversationModel }.indexOf(conversationModel))
    }

    class ViewHolder(
        itemLayoutView: View,
        private val renderer: ConversationItemRenderer
    ) : RecyclerView.ViewHolder(itemLayoutView) {

        fun render(
            conversation: ConversationModel,
            partner: PartnerModel,
            integrationInfo: IntegrationInfo?,
            isConversationSelected: Boolean = false
        ) {
            renderer.render(conversation, partner, integrationInfo, isConversationSelected)
        }

        fun onViewRecycled() {
            renderer.onViewRecycled()
        }
    }
}
