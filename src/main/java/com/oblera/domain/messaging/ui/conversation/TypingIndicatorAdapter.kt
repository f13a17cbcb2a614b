/*
 * Shows conversation footer models, the typing indicator, in a RecyclerView through
 * TypingIndicatorFooterRenderer. Each renderer receives the presenter factory and click listener,
 * and its footerPresenter is registered with a PresenterLifeCycleBinder that onDestroy terminates.
 * Every list sync is followed by scrollToFirstPositionIfFirstItemIsVisible, given the layout
 * manager passed in.
 */
package com.oblera.domain.messaging.ui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.base.Function
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.PresenterLifeCycleBinder
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.renderers.TypingIndicatorFooterRenderer
import com.oblera.domain.messaging.ui.model.ConversationFooterModel
import com.oblera.domain.messaging.ui.presenters.FooterPresenter

internal class TypingIndicatorAdapter constructor(
    private val layoutManager: LinearLayoutManager,
    private val glideRequestManager: RequestManager,
    private val messageClickListener: MessageClickListener,
    private val footerPresenterFactory: Function<FooterPresenter.Ui, FooterPresenter>
) : UpdatableAdapter<RendererViewHolder<ConversationFooterModel>, ConversationFooterModel>() {

    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    override fun syncList(updatedValues: UpdatedValues<ConversationFooterModel>) {
        super.syncList(updatedValues)
        // Runs after super.syncList, so the adapter already holds the updated values when the
        // layout manager is consulted.
        scrollToFirstPositionIfFirstItemIsVisible(layoutManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<ConversationFooterModel> =
        TypingIndicatorFooterRenderer(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.mc_conversation_typing_indicator_footer, parent, false),
            MessagingUI.imageResourceProvider,
            glideRequestManager,
            messageClickListener,
            footerPresenterFactory
        ).apply {
            // Registered once per created holder, so onDestroy terminates every footer presenter
            // this adapter has made.
            presenterLifeCycleBinder.add(footerPresenter)
        }

    /**
     * Every position reports the same view type, so every row comes from one renderer kind.
     */
    override fun getItemViewType(position: Int): Int = -1

    override fun onBindViewHolder(holder: RendererViewHolder<ConversationFooterModel>, position: Int) {
        get(position)?.let { holder.initialise(it) }
    }

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }

    /**
     * The id is the item's hashCode, so equal models share an id; -1 covers a position with no
     * item.
     */
    override fun getItemId(position: Int): Long = get(position)?.hashCode()?.toLong() ?: -1
}
