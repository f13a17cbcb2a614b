/*
 * Renders a conversation row for a message with image attachments. It shows the message text and
 * lays the images out in a grid, and it sends clicks and offline checks to a presenter created at
 * construction. Each render call runs in a fixed order: the base render, then the grid layout,
 * then the attachment items, then the listeners, and finally the presenter's own render. The first
 * time a layout mode is set up, the original constraints of both containers are saved, so a
 * single-image row can restore them after a multi-image row widened them.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.GridSpacingItemDecoration
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.ImageAttachmentAdapter
import com.fenlelia.messaging.core.conversation.ui.presenters.ImageAttachmentItemBuilder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithFilePresenter
import com.bumptech.glide.RequestManager

/**
 * Passes the base class the four bubble drawables: incoming and outgoing, each as a normal bubble
 * and as a same-group bubble.
 */
open class ImageInMessageRenderer(
  itemView: View,
  glideRequestManager: RequestManager,
  messagingImageResourceProvider: MessagingImageResourceProvider,
  messagePresenterFactory: MessagePresenterFactory,
  previousMessages: GetPreviousMessages,
) : AbstractMessageRenderer<MessageWithAttachment>(
  itemView,
  R.drawable.mc_conversation_message_bubble_in_with_image,
  R.drawable.mc_conversation_message_bubble_in_with_image_same_group,
  R.drawable.mc_conversation_message_bubble_out_with_image,
  R.drawable.mc_conversation_message_bubble_out_with_image_same_group,
  glideRequestManager,
  messagingImageResourceProvider,
),
  MessageWithFilePresenter.Ui {
  private val viewContainer: ConstraintLayout = itemView.findViewById(R.id.rowMessageContent)

  private val messageContainer: ConstraintLayout = itemView.findViewById(R.id.mc_message_container)

  /**
   * Grid that shows the image thumbnails; its adapter and layout manager are attached lazily in
   * render.
   */
  private val attachmentRecyclerView: RecyclerView =
    itemView.findViewById(
      R.id.mc_message_attachment_list,
    )

  private val maxItems: Int

  private val listColumns: Int

  private val imageAttachmentsAdapter: ImageAttachmentAdapter

  /**
   * Snapshot of the container's constraints before any multi-image change; setupViewForSingleImage
   * restores it.
   */
  private var unchangedMessageContainerConstraintSet: ConstraintSet? = null

  private var unchangedViewContainerConstraintSet: ConstraintSet? = null

  /**
   * Column count currently applied to this holder; null until the first render, so the first bind
   * always sets up a layout.
   */
  private var spanCount: Int? = null

  /**
   * The secondary constructor takes the presenter factory before the image provider, and reorders
   * them when delegating to the primary constructor.
   */
  constructor(
    layoutInflater: LayoutInflater,
    parentView: ViewGroup,
    glideRequestManager: RequestManager,
    messagePresenterFactory: MessagePresenterFactory,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    previousMessages: GetPreviousMessages,
  ) : this(
    layoutInflater.inflate(
      R.layout.mc_conversation_message_with_image_view_in,
      parentView,
      false,
    ),
    glideRequestManager,
    messagingImageResourceProvider,
    messagePresenterFactory,
    previousMessages,
  )
  
  init {
    maxItems = itemView.resources.getInteger(R.integer.mc_conversation_image_message_list_max_size)
    listColumns = itemView.resources.getInteger(R.integer.mc_conversation_image_message_list_columns)
    // This must be assigned before the adapter is built, because the bound references below
    // capture the presenter held at that moment.
    messagePresenter =
      messagePresenterFactory.provideMessagePresenter(
        this,
        MESSAGE_WITH_FILE_PRESENTER_CREATOR,
        previousMessages,
      )
    imageAttachmentsAdapter =
      ImageAttachmentAdapter(
        uiOptions,
        glideRequestManager,
        messagePresenter::onAttachmentClick,
        messagePresenter::onContentLongClick,
      )
  }

  override fun render(
    message: MessageWithAttachment,
    adapterPosition: Int,
  ) {
    super.render(message, adapterPosition)

    // The adapter is set once and then reused across rebinds of this holder.
    if (attachmentRecyclerView.adapter == null) {
      attachmentRecyclerView.adapter = imageAttachmentsAdapter
    }

    val attachments = message.attachments.orEmpty()
    // Takes the column count as the smallest of the attachment count, maxItems and listColumns,
    // with a floor of 1. For example, 5 attachments with maxItems 4 and listColumns 2 give 2
    // columns, and 0 attachments still give 1.
    val totalItems = attachments.size.coerceAtMost(maxItems).coerceAtMost(listColumns).coerceAtLeast(1)
    // The layout is rebuilt only when the column count differs from the last bind of this recycled
    // holder.
    if (spanCount == null || totalItems != spanCount) {
      spanCount = totalItems
      if (totalItems == 1) {
        setupViewForSingleImage()
      } else {
        setupViewForMultipleImages(totalItems)
      }
      attachmentRecyclerView.layoutManager = GridLayoutManager(context(), totalItems)
    }

    // The builder receives the full list along with maxItems, so it decides which items are shown.
    imageAttachmentsAdapter.submitList(
      ImageAttachmentItemBuilder.build(
        attachments,
        maxItems,
        message.text.isNotEmpty(),
        message.isDirectionIn,
        message.isSameGroup,
      ),
    )

    // Listeners are rebound on every render, after the views are configured and before the
    // presenter renders the message.
    bindViewListeners()
    messagePresenter.render(message)
  }

  private fun setupViewForSingleImage() {
    // setupViewForMultipleImages adds at most one decoration, so removing index 0 clears the grid
    // spacing.
    if (attachmentRecyclerView.itemDecorationCount > 0) {
      attachmentRecyclerView.removeItemDecorationAt(0)
    }
    // Saves the constraints only on the first layout setup, before any wrap-width change, so the
    // saved state is always the original one.
    if (unchangedMessageContainerConstraintSet == null && unchangedViewContainerConstraintSet == null) {
      unchangedMessageContainerConstraintSet = ConstraintSet().also { it.clone(messageContainer) }
      unchangedViewContainerConstraintSet = ConstraintSet().also { it.clone(viewContainer) }
    }
    unchangedMessageContainerConstraintSet?.applyTo(messageContainer)
    unchangedViewContainerConstraintSet?.applyTo(viewContainer)
  }

  private fun setupViewForMultipleImages(spanCount: Int) {
    // Adds the spacing decoration only when none is present, which avoids stacking duplicates
    // across rebinds.
    if (attachmentRecyclerView.itemDecorationCount == 0) {
      val space = itemView.resources.getDimensionPixelSize(R.dimen.mc_conversation_image_message_item_space)
      attachmentRecyclerView.addItemDecoration(
        GridSpacingItemDecoration(
          spanCount,
          space,
          includeEdge = true,
        ),
      )
    }
    if (unchangedMessageContainerConstraintSet == null && unchangedViewContainerConstraintSet == null) {
      unchangedMessageContainerConstraintSet = ConstraintSet().also { it.clone(messageContainer) }
      unchangedViewContainerConstraintSet = ConstraintSet().also { it.clone(viewContainer) }
    }
    // Lets the grid, and then the message container, shrink to their content width while staying
    // inside their constraints.
    ConstraintSet().apply {
      clone(messageContainer)
      constrainDefaultWidth(attachmentRecyclerView.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
      applyTo(messageContainer)
    }
    ConstraintSet().apply {
      clone(viewContainer)
      constrainDefaultWidth(messageContainer.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
      applyTo(viewContainer)
    }
  }

  protected open fun bindViewListeners() {
    messageContent.setOnClickListener { messagePresenter.onContentClick() }
    messageContent.setOnLongClickListener {
      messagePresenter.onContentLongClick(messageContent)
      true
    }
  }

  public override fun showMessage(text: String) {
    messageContent.text = text
    // An empty text hides the text view entirely instead of leaving an empty line.
    messageContent.isVisible = text.isNotEmpty()
  }

  /**
   * Gets the service through the application context and returns null if the context or the
   * service is unavailable.
   */
  override fun connectivityManager(): ConnectivityManager? = itemView.context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

  public override fun showActionNotAvailableWhileOffline() {
    Toast.makeText(itemView.context, R.string.mc_device_offline, Toast.LENGTH_SHORT).show()
  }

  protected override fun decorateViewContent(): ConstraintLayout = messageContainer

  /**
   * Incoming rows have no error view, so both calls do nothing here.
   */
  public override fun hideErrorView() {}

  public override fun showErrorView() {}
}
