/*
 * Outgoing variant of the image message row. It inflates the outgoing layout and adds a trash
 * button and an error view on top of the incoming behaviour. Clicks on the trash button go to the
 * same presenter that the parent class sets up.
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

internal class ImageOutMessageRenderer(
  itemView: View,
  glideRequestManager: RequestManager,
  messagingImageResourceProvider: MessagingImageResourceProvider,
  messagePresenterFactory: MessagePresenterFactory,
  previousMessages: GetPreviousMessages,
) : ImageInMessageRenderer(
  itemView,
  glideRequestManager,
  messagingImageResourceProvider,
  messagePresenterFactory,
  previousMessages,
) {
  private val errorMessage: View = itemView.findViewById(R.id.mc_reply_error_view)

  /**
   * Button that asks the presenter to remove this outgoing message.
   */
  private val removeMessage: ImageButton = itemView.findViewById(R.id.mc_conversation_remove_message_button)

  /**
   * Same parameter reordering as the parent's secondary constructor, but inflating the outgoing
   * layout.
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
      R.layout.mc_conversation_message_with_image_view_out,
      parentView,
      false,
    ),
    glideRequestManager,
    messagingImageResourceProvider,
    messagePresenterFactory,
    previousMessages,
  )

  /**
   * Keeps the parent's text click and long-click handlers and adds the trash action.
   */
  override fun bindViewListeners() {
    super.bindViewListeners()

    removeMessage.setOnClickListener { messagePresenter.onTrashClick() }
  }

  /**
   * The parent implementation is empty, so the only visible effect is showing the error view.
   */
  override fun showErrorView() {
    super.showErrorView()
    errorMessage.visibility = View.VISIBLE
  }

  override fun hideErrorView() {
    // GONE rather than INVISIBLE, so the hidden error view takes no space in the row.
    errorMessage.visibility = View.GONE
  }
}
