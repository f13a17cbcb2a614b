/*
 * Shows the row that says the partner is typing, with an optional avatar. Binding passes the
 * footer model to a presenter, built from the injected factory with this holder as its Ui, and the
 * presenter calls back displayAvatar and setAvatarUrl. A click anywhere on the row goes to the
 * message click listener.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import com.fenlelia.messaging.core.conversation.ui.presenters.FooterPresenter

/**
 * The "partner is typing" row with the partner's avatar; its presenter decides whether the avatar
 * shows and loads it.
 */
internal class TypingIndicatorFooterRenderer(
    container: View,
    private val imageResourceProvider: MessagingImageResourceProvider,
    private val glideRequestManager: RequestManager,
    private val messageClickListener: MessageClickListener,
    footerPresenterFactory: (FooterPresenter.Ui) -> FooterPresenter,
) : RendererViewHolder<ConversationFooterModel>(container), FooterPresenter.Ui {

    /**
     * Nullable: in a layout without this view, both avatar callbacks do nothing.
     */
    private val avatar: ImageView? = container.findViewById(R.id.mc_typing_view_avatar)

    /**
     * Built during construction with this holder passed in, so the presenter exists before the
     * first initialise call.
     */
    val footerPresenter: FooterPresenter = footerPresenterFactory(this)

    init {
        container.setOnClickListener { messageClickListener.onMessageClicked() }
    }

    override fun initialise(item: ConversationFooterModel) {
        footerPresenter.render(item)
    }

    override fun displayAvatar(display: Boolean) {
        avatar?.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun setAvatarUrl(url: String?) {
        avatar?.let {
            // Clearing first cancels any load still pending for this reused view, so an earlier
            // row's avatar cannot arrive after the new request.
            glideRequestManager.clear(it)
            // The placeholder avatar shows while the image loads.
            glideRequestManager.asBitmap()
                .load(url)
                .apply(RequestOptions().placeholder(imageResourceProvider.placeHolderAvatar))
                .into(it)
        }
    }
}
