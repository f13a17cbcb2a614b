/*
 * Feeds conversation messages into a RecyclerView: MessageRendererFactory turns each message into
 * a view type, and the factory that owns that type builds the holder. Presenters of created
 * holders, except unread-indicator rows, are kept so that stop, destroy and low-memory calls can
 * pause or terminate them. The other lifecycle calls reach only the renderer factory. Diff results
 * from syncList go through the inner ListAdapterUpdateCallback.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import com.fenlelia.messaging.core.common.ui.base.Presenter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.UnreadIndicatorRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.ViewHolderWithPresenter
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi

class MessagesAdapter(
    private val layoutManager: LinearLayoutManager,
    private val messageRendererFactory: MessageRendererFactory,
    private val messagePresenterFactory: MessagePresenterFactory,
    private val integrationClickUi: IntegrationClickUi,
    private val systemMessageClickUi: SystemMessageClickUi,
    private val previousMessages: GetPreviousMessages,
) : UpdatableAdapter<ViewHolderWithPresenter<Message, *>, MessageModel>() {

    /**
     * Holds one presenter per created view holder, not one per bound row. Nothing in this class
     * removes entries.
     */
    private val messagesPresenters: ArrayList<Presenter> = ArrayList()

    private val callback = ListAdapterUpdateCallback()

    /**
     * The base merge runs first and the scroll check second. The list overload below keeps the
     * same order.
     */
    public override fun prependOrUpdate(item: MessageModel) {
        super.prependOrUpdate(item)
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    public override fun prependOrUpdate(itemsLocal: List<MessageModel>) {
        super.prependOrUpdate(itemsLocal)
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    /**
     * The caller's callback is ignored and this.callback is used instead, so every diff
     * notification reaches this adapter's notify methods.
     */
    public override fun syncList(updatedValues: UpdatedValues<MessageModel>, callback: ListUpdateCallback) {
        super.syncList(updatedValues, this.callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithPresenter<Message, *> {
        // viewType comes from getItemViewType. getRenderer resolves it to the factory whose
        // isFactoryType accepts it, or to the default renderer.
        val rendererFactory = messageRendererFactory.getRenderer(viewType)
        // The renderer factory itself is passed along, which gives created renderers a way to
        // reach bindToLifeCycle.
        val renderer = rendererFactory.createRenderer(
            LayoutInflater.from(parent.context),
            parent,
            viewType,
            messageRendererFactory,
            messagePresenterFactory,
            integrationClickUi,
            systemMessageClickUi,
            previousMessages,
        ) as ViewHolderWithPresenter<Message, *>

        // Unread-indicator rows are left out, so they get none of the pause or terminate calls
        // below.
        if (renderer !is UnreadIndicatorRenderer) {
            messagesPresenters.add(renderer.getMessagePresenter())
        }
        return renderer
    }

    override fun onBindViewHolder(holder: ViewHolderWithPresenter<Message, *>, position: Int) {
        val message = get(position)
        // A value that is not a MessageModel, null included, leaves the holder as it was.
        if (message is MessageModel) holder.initialise(message)
    }

    override fun getItemViewType(position: Int): Int {
        // Items that are not MessageModel get type 0, which onCreateViewHolder then passes to
        // getRenderer like any other type.
        return when (val message = get(position)) {
            is MessageModel -> messageRendererFactory.getRendererType(message)
            else -> 0
        }
    }

    fun onResume() = messageRendererFactory.onResume()

    fun onPause() = messageRendererFactory.onPause()

    /**
     * Stop pauses the kept presenters, while onPause reaches only the renderer factory.
     */
    fun onStop() {
        messageRendererFactory.onStop()
        messagesPresenters.forEach(Presenter::pause)
    }

    fun onDestroy() {
        messageRendererFactory.onDestroy()
        messagesPresenters.forEach(Presenter::terminate)
    }

    fun onLowMemory() {
        messageRendererFactory.onLowMemory()
        messagesPresenters.forEach(Presenter::terminate)
    }

    fun onSaveInstanceState(bundle: Bundle) = messageRendererFactory.onSaveInstanceState(bundle)

    /**
     * Returns -1 when the position holds no MessageModel.
     */
    override fun getItemId(position: Int): Long {
        val message = get(position)
        if (message is MessageModel) return message.id
        return -1
    }

    /**
     * Only insertions also run the scroll check, and only after the notification.
     */
    inner class ListAdapterUpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) =
            notifyItemRangeInserted(position, count)
                .also { scrollToFirstPositionIfFirstItemIsVisible(layoutManager) }

        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) =
            notifyItemMoved(fromPosition, toPosition)

        override fun onChanged(position: Int, count: Int, payload: Any?) =
            notifyItemRangeChanged(position, count, payload)
    }
}
