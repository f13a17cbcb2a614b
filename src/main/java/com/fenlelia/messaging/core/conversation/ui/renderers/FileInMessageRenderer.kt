/*
 * Renders a message with file attachments. It gets its presenter from the factory with a fixed
 * creator and fills an attachment list through `FileAttachmentAdapter`. The bubble background goes
 * on the whole container rather than the text. Each `render` stores the message, runs the base
 * binding, attaches the adapter once, syncs the attachments and rebinds listeners. Last, it hands
 * the message to the presenter, which answers through the Ui methods such as `showMessage` and
 * `showErrorView`.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.FileAttachmentAdapter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithFilePresenter
import com.bumptech.glide.RequestManager

/**
 * Base renderer for messages with attachment. Initialise renderer special behaviour for message with
 * attachment.
 */
open class FileInMessageRenderer : AbstractMessageRenderer<MessageWithAttachment>,
    MessageWithFilePresenter.Ui {
    private val errorImage: View = itemView.findViewById(R.id.mc_message_error)
    private val messageContainer: View = itemView.findViewById(R.id.mc_message_container)
    /**
     * This holds the message most recently passed to `render`, and it is set before any other
     * binding step.
     */
    var message: MessageWithAttachment? = null

    private val attachmentList: RecyclerView = itemView.findViewById(R.id.mc_message_attachment_list)
    /**
     * It is assigned in the constructor after the presenter, because the adapter is built from
     * that presenter.
     */
    private val fileAttachmentsAdapter: FileAttachmentAdapter

    /**
     * This inflates the incoming layout with `attachToRoot` false, so the list adds the row
     * itself. Backgrounds still switch on the message's direction.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        contentTypeProvider: ContentTypeProvider,
        glideRequestManager: RequestManager,
        messagePresenterFactory: MessagePresenterFactory,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        previousMessages: GetPreviousMessages
    ) : this(
        layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_in, parent, false),
        contentTypeProvider = contentTypeProvider,
        glideRequestManager = glideRequestManager,
        messagingImageResourceProvider = messagingImageResourceProvider,
        messagePresenterFactory = messagePresenterFactory,
        previousMessages
    )

    /**
     * This takes a row view that is already inflated and passes the four file bubble drawables to
     * the base.
     */
    constructor(
        itemView: View,
        contentTypeProvider: ContentTypeProvider,
        glideRequestManager: RequestManager,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        messagePresenterFactory: MessagePresenterFactory,
        previousMessages: GetPreviousMessages
    ) : super(
        itemView,
        initialBackgroundInRes = R.drawable.mc_conversation_message_bubble_in_with_file,
        sameGroupBackgroundInRes = R.drawable.mc_conversation_message_bubble_in_with_file_same_group,
        initialBackgroundOutRes = R.drawable.mc_conversation_message_bubble_out_with_file,
        sameGroupBackgroundOutRes = R.drawable.mc_conversation_message_bubble_out_with_file_same_group,
        glideRequestManager = glideRequestManager,
        uiOptions = messagingImageResourceProvider
    ) {
        // The presenter must exist before the adapter below is built from it.
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
            this,
            MESSAGE_WITH_FILE_PRESENTER_CREATOR,
            previousMessages
        )

        fileAttachmentsAdapter =
            FileAttachmentAdapter(
                messagePresenter,
                contentTypeProvider,
                uiOptions
            )
    }

    /**
     * Call bindViewListeners to do the listeners and logic
     *
     * @param message           actual message to be processed
     * @param adapterPosition   index of this message in the list
     */
    override fun render(message: MessageWithAttachment, adapterPosition: Int) {
        this.message = message

        super.render(message, adapterPosition)

        // The adapter is attached once per holder; on reuse only its list is synced.
        if (attachmentList.adapter == null) {
            attachmentList.adapter = fileAttachmentsAdapter
        }

        // When `attachments` is null the adapter keeps the list from its previous sync.
        message.attachments?.let {
            fileAttachmentsAdapter.apply {
                // The direction is set before `syncList`, so items bound during the sync already
                // see it.
                messageIsDirectionIn = message.isDirectionIn
                syncList(it)
            }
        }

        // Listeners are set again on every render, replacing the previous ones.
        bindViewListeners()

        // The presenter runs last, so its Ui callbacks act on views that are already bound.
        messagePresenter.render(message)
    }

    /**
     * Binds the click listener of the message content.
     */
    @VisibleForTesting
    protected open fun bindViewListeners() {
        // This handler sits on the text view, separate from the row click set in the base class.
        messageContent.setOnClickListener { messagePresenter.onContentClick() }
    }

    override fun showMessage(text: String) {
        messageContent.text = text
        // An empty string hides the text view, so `""` gives GONE and `"hi"` gives VISIBLE.
        messageContent.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showErrorView() {
        // The base call shows the retry text, then the error icon is shown; `hideErrorView` hides
        // only the icon.
        super<AbstractMessageRenderer>.showErrorView()
        errorImage.visibility = View.VISIBLE
    }

    override fun hideErrorView() {
        errorImage.visibility = View.GONE
    }

    override fun showActionNotAvailableWhileOffline() {
        Toast.makeText(itemView.context, R.string.mc_device_offline, Toast.LENGTH_SHORT).show()
    }

    override fun connectivityManager(): ConnectivityManager? {
        // The result is null when there is no context or no such service, and the cast to a
        // nullable type accepts that.
        return itemView.context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    @VisibleForTesting
    override fun decorateViewContent(): View = messageContainer
}
