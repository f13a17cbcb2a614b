/*
 * Lists conversations with their partner and integration details and lets the user pick up to
 * selectedConversationLimit of them. Each view holder gets its own renderer from the builder, and
 * that renderer's click listener routes back to onConversationClicked, which toggles the
 * conversation in selectedConversations by id. Each toggle reports the selected list to
 * onSelectedConversationListUpdate and redraws only the affected row. Assigning a whole new list
 * redraws every row.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationPartnerAndIntegrationInfoModel
import com.fenlelia.messaging.core.forwardmessage.ui.renderers.ConversationItemRenderer
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo

class ConversationPartnerAndIntegrationInfoAdapter(
    private val renderer: ConversationItemRenderer.Builder,
    private val onSelectedConversationListUpdate: (List<ConversationModel>) -> Unit,
    private val selectedConversationLimit: Int
) : UpdatableAdapter<ConversationPartnerAndIntegrationInfoAdapter.ViewHolder, ConversationPartnerAndIntegrationInfoModel>() {

    /**
     * Entries are compared by id throughout, so a different ConversationModel instance with the
     * same id counts as selected.
     */
    var selectedConversations = mutableListOf<ConversationModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.mc_inbox_item_view, parent, false)
        // Each view holder gets its own renderer bound to its inflated layout, and clicks inside
        // it come back to onConversationClicked with the clicked conversation.
        val renderer: ConversationItemRenderer = renderer.build(
            layoutView = layoutView,
            onConversationSelectedClickListener = { onConversationClicked(conversation = it) }
        )

        return ViewHolder(itemLayoutView = layoutView, renderer = renderer)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        get(position)?.run {
            viewHolder.render(
                conversation = conversationModel,
                partner = partnerModel,
                integrationInfo = integrationInfo,
                isConversationSelected = selectedConversations.map { it.id }
                    .contains(conversationModel.id)
            )
        }
    }

    /**
     * Lets the renderer release what it holds for the row before the holder is reused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    internal fun onConversationClicked(conversation: ConversationModel) {

        // Remove conversation if is already selected
        if (selectedConversations.map { it.id }.contains(conversation.id)) {
            removeConversationFromSelected(conversationModel = conversation)
        } else if (selectedConversations.size < selectedConversationLimit) {
            addConversationToSelected(conversationModel = conversation)
        }
    }

    private fun addConversationToSelected(conversationModel: ConversationModel) {
        selectedConversations.add(conversationModel)
        updateConversationSelectedItem(conversationModel = conversationModel)
    }

    private fun removeConversationFromSelected(conversationModel: ConversationModel) {
        // Removes every entry with that id, so the passed model does not need to be the stored
        // instance.
        selectedConversations.removeAll { it.id == conversationModel.id }
        updateConversationSelectedItem(conversationModel = conversationModel)
    }

    /**
     * The callback receives the adapter's own list rather than a copy. The redrawn row is found by
     * the conversation id's position among the current items.
     */
    private fun updateConversationSelectedItem(conversationModel: ConversationModel) {
        onSelectedConversationListUpdate(selectedConversations)
        // indexOf gives the first row with that id, so only that row is redrawn.
        notifyItemChanged(
            items.map { it.conversationModel.id }
                .indexOf(element = conversationModel.id)
        )
    }

    /**
     * Forwards binding and recycling to the renderer it was created with.
     */
    class ViewHolder(
        itemLayoutView: View,
        private val renderer: ConversationItemRenderer
    ) : RecyclerView.ViewHolder(itemLayoutView) {

        /**
         * Function to be called to bind data in list item
         *
         * @param conversation [ConversationModel]
         * @param partner [PartnerModel]
         */
        fun render(
            conversation: ConversationModel,
            partner: PartnerModel,
            integrationInfo: IntegrationInfo?,
            isConversationSelected: Boolean = false
        ) {
            renderer.render(
                conversationModel = conversation,
                partnerModel = partner,
                integrationInfo = integrationInfo,
                isSelected = isConversationSelected
            )
        }

        /**
         * Function that will be called on view recycled event to release resources
         */
        fun onViewRecycled() {
            renderer.onViewRecycled()
        }
    }
}
