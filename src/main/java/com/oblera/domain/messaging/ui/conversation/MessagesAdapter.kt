/*
 * Binds MessageModel items to RecyclerView holders whose view types and renderers come from
 * MessageRendererFactory, recording each new holder's presenter. Host lifecycle calls are passed
 * on to the renderer factory, and onStop, onDestroy and onLowMemory also pause or terminate every
 * recorded presenter. List syncs go through a batching callback that turns updates into notify
 * calls. After prepends or inserts, the list returns to the first position if that item was
 * visible.
 */
package com.oblera.domain.messaging.ui.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.renderers.ViewHolderWithPresenter
import com.oblera.domain.messaging.ui.conversation.systemmessage.SystemMessageClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.usecases.GetPreviousMessages

class MessagesAdapter constructor(
        private val layoutManager: LinearLayoutManager,
        private val messageRendererFactory: MessageRendererFactory,
        private val messagePresenterFactory: MessagePresenterFactory,
        private val integrationClickUi: IntegrationClickUi,
        private val systemMessageClickUi: SystemMessageClickUi,
        private val previousMessages: GetPreviousMessages)
    : UpdatableAdapter<ViewHolderWithPresenter<Message, *>, MessageModel>() {

    /**
     * Only added to, once per created holder, so it holds the presenter of every holder this
     * adapter has created.
     */
    private val messagesPresenters = ArrayList<Presenter<*>>()
    /**
     * The batching wrapper merges consecutive updates of the same kind into fewer notify calls
     * before ListAdapterUpdateCallback receives them.
     */
    private val callback: ListUpdateCallback = BatchingListUpdateCallback(ListAdapterUpdateCallback())

    override fun syncList(updatedValues: UpdatedValues<MessageModel>, callback: ListUpdateCallback) {
        // The caller's callback is ignored, so every sync goes through the batching callback and
        // its scroll check.
        super.syncList(updatedValues, this.callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithPresenter<Message, *> {
        val rendererFactory: RendererFactory<Message> = messageRendererFactory.getRenderer(viewType)
        val layoutInflater = LayoutInflater.from(parent.context)

        val holder = rendererFactory.createRenderer(layoutInflater, parent, viewType, messageRendererFactory, messagePresenterFactory, integrationClickUi, systemMessageClickUi, previousMessages)
        // The renderer factory returns a general holder. It is cast so its presenter can be read
        // and registered for lifecycle handling.
        @Suppress("UNCHECKED_CAST")
        holder as ViewHolderWithPresenter<Message, *>
        messagesPresenters.add(holder.getMessagePresenter())
        return holder
    }


    override fun getItemViewType(position: Int): Int {
        // The !! throws if no item exists at this position.
        val item = get(position)!!
        item as MessageModel

        return messageRendererFactory.getRendererType(item)
    }

    override fun getItemId(position: Int): Long {
        // A missing item maps to RecyclerView.NO_ID; otherwise the message's own id is used.
        val item = get(position) as MessageModel?
        return item?.id ?: RecyclerView.NO_ID
    }

    override fun onBindViewHolder(holder: ViewHolderWithPresenter<Message, *>, position: Int) {
        // With no item at the position, the holder is left with its previous content.
        val message = get(position) as MessageModel?
        message
                ?.let { (holder as RendererViewHolder<Message, *>).initialise(it) }
    }

    override fun prependOrUpdate(itemsLocal: List<MessageModel>) {
        super.prependOrUpdate(itemsLocal)
        // Keeps the newest prepended message in view only when the user is already at the first
        // item.
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    override fun prependOrUpdate(item: MessageModel) {
        super.prependOrUpdate(item)
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    fun onResume() {
        messageRendererFactory.onResume()
    }

    fun onPause() {
        messageRendererFactory.onPause()
    }

    fun onStop() {
        messageRendererFactory.onStop()
        messagesPresenters.forEach { it.pause() }
    }

    fun onDestroy() {
        messageRendererFactory.onDestroy()
        messagesPresenters.forEach { it.terminate() }
    }

    /**
     * Treated like onDestroy for presenters: all are terminated, not paused.
     */
    fun onLowMemory() {
        messageRendererFactory.onLowMemory()
        messagesPresenters.forEach { it.terminate() }
    }

    fun onSaveInstanceState(bundle: Bundle) {
        messageRendererFactory.onSaveInstanceState(bundle)
    }

    /**
     * Declared inner so it can call the enclosing adapter's notify methods and read its
     * layoutManager.
     */
    inner class ListAdapterUpdateCallback : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
            // Only insertions trigger the scroll check. Removals, moves and changes only notify.
            scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }
    }
}
