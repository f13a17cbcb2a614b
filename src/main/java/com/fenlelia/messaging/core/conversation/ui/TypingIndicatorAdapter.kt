/*
 * RecyclerView adapter for the conversation footer that shows the typing indicator. Rows are
 * TypingIndicatorFooterRenderer views, each given the image provider, Glide, the message click
 * listener and the factory that builds its FooterPresenter. After every list sync the adapter asks
 * the layout manager to scroll back to the first position when the first item is visible. Created
 * presenters are kept in one PresenterLifeCycleBinder until onDestroy terminates them.
 */
package com.fenlelia.messaging.core.conversation.ui

import androidx.recyclerview.widget.ListUpdateCallback
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import com.fenlelia.messaging.core.conversation.ui.presenters.FooterPresenter
import com.fenlelia.messaging.core.conversation.ui.renderers.TypingIndicatorFooterRenderer
import com.bumptech.glide.RequestManager

internal class TypingIndicatorAdapter(
    private val layoutManager: LinearLayoutManager,
    private val glideRequestManager: RequestManager,
    private val messageClickListener: MessageClickListener,
    private val footerPresenterFactory: (FooterPresenter.Ui) -> FooterPresenter
) : UpdatableAdapter<RendererViewHolder<ConversationFooterModel>, ConversationFooterModel>() {

    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    override fun syncList(updatedValues: UpdatedValues<ConversationFooterModel>, callback: ListUpdateCallback) {
        // The callback passed in is ignored; changes are always sent as notify calls on this
        // adapter itself.
        super.syncList(updatedValues, AdapterListUpdateCallback(this))
        // This runs after the updates have been dispatched, so the scroll check sees the updated
        // list.
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<ConversationFooterModel> {
        return TypingIndicatorFooterRenderer(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mc_conversation_typing_indicator_footer, parent, false
            ), MessagingUI.imageResourceProvider, glideRequestManager, messageClickListener,
            footerPresenterFactory
        ).also {
            // Added once per created holder, so onDestroy reaches every footer presenter this
            // adapter has made.
            presenterLifeCycleBinder.add(it.footerPresenter)
        }
    }

    /**
     * Every position reports the same view type, and onCreateViewHolder ignores viewType, so all
     * rows share one renderer kind.
     */
    override fun getItemViewType(position: Int): Int = -1

    override fun onBindViewHolder(holder: RendererViewHolder<ConversationFooterModel>, position: Int) {
        get(position)?.let(holder::initialise)
    }

    /**
     * The id comes from the model's hashCode, or is -1 for a position with no item.
     */
    override fun getItemId(position: Int): Long = get(position)?.hashCode()?.toLong() ?: -1

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }
}
