/*
 * Displays a plain text message, passing the base renderer four bubble drawables for incoming and
 * outgoing messages, each in a normal and a same-group form. The secondary constructor inflates
 * the incoming layout, and init then looks up the bubble view and asks the factory for a text
 * presenter with this renderer as its view. On each render the base renderer runs first, then the
 * click listener is attached, then the presenter renders the message. showMessage writes whatever
 * text it receives into the content view.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.usecases.GetPreviousMessages

/**
 * Renders a [Message] to a [RecyclerView.ViewHolder]
 */
open class TextInMessageRenderer(
      rootView: View,
      glideRequestManager: RequestManager,
      messagingImageResourceProvider: MessagingImageResourceProvider,
      messagePresenterFactory: MessagePresenterFactory,
      previousMessages: GetPreviousMessages
) : AbstractMessageRenderer<Message>(
      rootView,
      R.drawable.mc_conversation_message_bubble_in,
      R.drawable.mc_conversation_message_bubble_in_same_group,
      R.drawable.mc_conversation_message_bubble_out,
      R.drawable.mc_conversation_message_bubble_out_same_group,
      glideRequestManager,
      messagingImageResourceProvider) {

    /**
     * Inflates without attaching to parentView, leaving attachment to the caller; the factory and
     * image-provider arguments come in the opposite order to the primary constructor.
     */
    constructor(
          layoutInflater: LayoutInflater,
          parentView: ViewGroup,
          glideRequestManager: RequestManager,
          messagePresenterFactory: MessagePresenterFactory,
          messagingImageResourceProvider: MessagingImageResourceProvider,
          previousMessages: GetPreviousMessages
    ) : this(
          layoutInflater.inflate(R.layout.mc_conversation_message_view_in, parentView, false),
          glideRequestManager,
          messagingImageResourceProvider,
          messagePresenterFactory,
          previousMessages
    )

    /**
     * Assigned in init, which runs after this declaration; it is the view that decorateViewContent
     * returns.
     */
    private val messageBubble: TextView

    override fun render(message: Message, adapterPosition: Int) {
        super.render(message, adapterPosition)

        bindViewListeners()

        // bind view to presenter
        messagePresenter.render(message)
    }

    /**
     * Open so that subclasses can add listeners; an override should call super to keep the content
     * click.
     */
    protected open fun bindViewListeners() {
        messageContent.setOnClickListener { messagePresenter.onContentClick() }
    }

    override fun showMessage(text: String) {
        messageContent.text = text
    }

    override fun decorateViewContent(): View = messageBubble

    /**
     * The presenter is created here, so it exists before any render call uses it.
     */
    init {
        messageBubble = rootView.findViewById(R.id.mc_message_view_message_content)
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
              this,
              MESSAGE_WITH_TEXT_PRESENTER_CREATOR,
              previousMessages
        )
    }
}
