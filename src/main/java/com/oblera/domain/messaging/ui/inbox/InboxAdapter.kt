/*
 * Binds ConversationModel items to inbox rows, and each row gets its own ConversationRenderer from
 * the shared builder. The presenter of every created row is recorded, so the host's onStop,
 * onDestroy and onLowMemory calls reach all of them. removePreviousItemSelection asks for a redraw
 * of the rows whose conversation the selection cache reports as selected.
 */
package com.oblera.domain.messaging.ui.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer

class InboxAdapter(private val builder: ConversationRenderer.Builder,
                   private val memCacheSelectedConversation: MessagingMemCacheSelectedConversation)
    : UpdatableAdapter<InboxViewHolder, ConversationModel>() {

    /**
     * Gains one entry per view holder created and is only ever added to, so presenters of recycled
     * holders stay in it.
     */
    private val presenters = ArrayList<Presenter<*>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.mc_inbox_item_view, parent, false)
            .let {
                val renderer = builder.build(it)
                InboxViewHolder(it, renderer)
            }
            .also {
                presenters.add(it.inboxItemRenderer.presenter)
            }

    override fun onViewRecycled(holder: InboxViewHolder) {
        holder.onViewRecycled()
    }

    /**
     * If get returns null for a position, that row is left with whatever it showed before.
     */
    override fun onBindViewHolder(viewHolder: InboxViewHolder, position: Int) {
        get(position)?.let {
            viewHolder.initialise(it)
        }
    }

    /**
     * Only selected rows are notified. With five items where items 1 and 3 are selected,
     * notifyItemChanged is called for positions 1 and 3, and each of those rows is bound again.
     */
    fun removePreviousItemSelection() {
        (0 until itemCount)
            .map { Pair(it, get(it)) }
            .filter { (_, conversationModel) -> conversationModel != null }
            .filter { (_, conversationModel) -> memCacheSelectedConversation.isConversationSelected(conversationModel!!) }
            .forEach { (adapterPosition, _) -> notifyItemChanged(adapterPosition) }
    }

    fun onStop() {
        presenters.forEach { it.pause() }
    }

    fun onDestroy() {
        presenters.forEach { it.terminate() }
    }

    /**
     * Low memory is handled the same way as destruction: every recorded presenter is terminated.
     */
    fun onLowMemory() {
        presenters.forEach { it.terminate() }
    }

}
