package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.Presenter
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message

/**
 * The "unread messages" row that the conversation puts above the first unread message. It shows
 * no message data and has no presenter.
 */
class UnreadIndicatorRenderer(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider,
) : ViewHolderWithPresenter<Message, Presenter>(
    layoutInflater.inflate(R.layout.mc_conversation_unread_indicator, parent, false)
), RendererFactory.Renderer<Message> {

    override fun initialise(item: Message) {
        render(item, bindingAdapterPosition)
    }

    override fun render(message: Message, adapterPosition: Int) {
        // The row's text is fixed in its layout.
    }
}
