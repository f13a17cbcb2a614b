/*
 * Renders an outgoing text message by reusing TextInMessageRenderer with the outgoing layout,
 * which adds a delete button and an error indicator. Delete clicks go to the presenter's
 * onTrashClick and are bound on every render through the inherited bindViewListeners hook.
 * showErrorView and hideErrorView toggle the extra error view.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.bumptech.glide.RequestManager

/**
 * Takes an already inflated view. The parent class looks up the message content in it, so the
 * outgoing layout must contain the same content id.
 */
internal class TextOutMessageRenderer(
    itemView: View,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages,
) :
    TextInMessageRenderer(
        rootView = itemView,
        glideRequestManager = glideRequestManager,
        messagePresenterFactory = messagePresenterFactory,
        messagingImageResourceProvider = messagingImageResourceProvider,
        previousMessages = previousMessages,
    ) {
    /**
     * Calls super first so the content click is kept. removeMessage is ready here because this
     * only runs from render, after construction has finished.
     */
    override fun bindViewListeners() {
        super.bindViewListeners()
        removeMessage.setOnClickListener { messagePresenter.onTrashClick() }
    }

    /**
     * Both lookups run after TextInMessageRenderer's init block. The presenter already exists by
     * then, but these views are still null during superclass construction.
     */
    private val errorMessage: View = itemView.findViewById(R.id.mc_reply_error_view)
    private val removeMessage: ImageButton =
        itemView.findViewById(R.id.mc_conversation_remove_message_button)

    /**
     * Inflates the outgoing layout without attaching it, mirroring the incoming renderer's
     * secondary constructor.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        messagePresenterFactory: MessagePresenterFactory,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        previousMessages: GetPreviousMessages,
    ) :
        this(
            itemView = layoutInflater.inflate(
                R.layout.mc_conversation_message_view_out,
                parentView,
                false
            ),
            glideRequestManager = glideRequestManager,
            messagePresenterFactory = messagePresenterFactory,
            messagingImageResourceProvider = messagingImageResourceProvider,
            previousMessages = previousMessages,
        )

    /**
     * Keeps the base class's error handling, then reveals this layout's own error view.
     */
    override fun showErrorView() {
        super.showErrorView()
        errorMessage.visibility = View.VISIBLE
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden error view takes no layout space.
     */
    override fun hideErrorView() {
        errorMessage.visibility = View.GONE
    }
}
