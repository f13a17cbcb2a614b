/*
 * Binds one text message into a conversation row. The constructor passes the bubble drawables to
 * AbstractMessageRenderer and gets its presenter from MessagePresenterFactory. Each render lets
 * the base class draw first, then wires click listeners, then hands the message to the presenter.
 * showMessage and decorateViewContent override base-class hooks, and subclasses add click handling
 * by overriding bindViewListeners.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.bumptech.glide.RequestManager

open class TextInMessageRenderer(
    rootView: View,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages
) :
    AbstractMessageRenderer<Message>(
        rootView = rootView,
        initialBackgroundInRes = R.drawable.mc_conversation_message_bubble_in,
        sameGroupBackgroundInRes = R.drawable.mc_conversation_message_bubble_in_same_group,
        initialBackgroundOutRes = R.drawable.mc_conversation_message_bubble_out,
        sameGroupBackgroundOutRes = R.drawable.mc_conversation_message_bubble_out_same_group,
        glideRequestManager = glideRequestManager,
        uiOptions = messagingImageResourceProvider
    ) {
    /**
     * This runs from render, not from init, so subclass fields such as a delete button are already
     * assigned. setOnClickListener replaces the previous listener, so binding again on each render
     * never stacks handlers.
     */
    protected open fun bindViewListeners() {
        messageContent.setOnClickListener { messagePresenter.onContentClick() }
    }

    /**
     * Inflates the incoming-message layout with attachToRoot false. parentView only supplies
     * layout params, and the caller adds the view.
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
            rootView = layoutInflater.inflate(
                R.layout.mc_conversation_message_view_in,
                parentView,
                false
            ),
            glideRequestManager = glideRequestManager,
            messagePresenterFactory = messagePresenterFactory,
            messagingImageResourceProvider = messagingImageResourceProvider,
            previousMessages = previousMessages
        )

    /**
     * This is the view returned by decorateViewContent. Property initialisers run in declaration
     * order, so it is assigned before the init block below.
     */
    private val messageBubble: TextView = rootView.findViewById(R.id.mc_message_view_message_content)

    override fun showMessage(text: String) {
        messageContent.text = text
    }

    override fun decorateViewContent(): View {
        return messageBubble
    }

    /**
     * Creates the presenter once per renderer, passing this renderer as the Ui along with the
     * text-presenter creator. render and the click listeners depend on it being set here.
     */
    init {
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
            this,
            MESSAGE_WITH_TEXT_PRESENTER_CREATOR,
            previousMessages
        )
    }

    /**
     * The order matters: base rendering comes first, then listeners are bound, and the presenter
     * receives the message last.
     */
    override fun render(data: Message, adapterPosition: Int) {
        super.render(data, adapterPosition)
        bindViewListeners()
        messagePresenter.render(data)
    }
}
