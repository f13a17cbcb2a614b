/*
 * Shows a message's file attachments as a list of rows: each row has an icon, a title built from
 * the attachment's content type, and a status line. syncList diffs the new attachments against the
 * current ones and sends the changes to the RecyclerView, and onBindViewHolder passes each
 * attachment to its holder. Each holder owns a FileAttachmentPresenter and is that presenter's Ui,
 * so the four show methods are the callbacks that set the row's views. Clicks and long clicks go
 * back to the shared MessagePresenter.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.ui.presenters.FileAttachmentPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter

class FileAttachmentAdapter(
    private val messagePresenter: MessagePresenter<MessageWithAttachment, *>,
    private val contentTypeProvider: ContentTypeProvider,
    private val uiOptions: MessagingImageResourceProvider
) : RecyclerView.Adapter<FileAttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Owned by the adapter and changed only in syncList, so the diff there can still compare
     * against what is on screen.
     */
    private val items = mutableListOf<Attachment>()
    /**
     * Read only when a holder is created, for both the layout and the icon tint. Set it before the
     * first layout pass: holders that already exist keep what they were built with.
     */
    var messageIsDirectionIn = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        return AttachmentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (messageIsDirectionIn) R.layout.mc_conversation_message_file_in
                else R.layout.mc_conversation_message_file_out,
                parent,
                false
            ),
            messagePresenter,
            contentTypeProvider,
            uiOptions,
            messageIsDirectionIn
        )
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.initialise(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun syncList(newList: List<Attachment>) {
        // The diff must run before items is cleared. The callback is given the live items list, so
        // clearing it first would compare the new list with itself and report no changes.
        val diffResult = DiffUtil.calculateDiff(AdapterDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        // Dispatched after the swap, because the binds this triggers read items by position and
        // must see the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    class AttachmentViewHolder(
        itemView: View,
        private val messagePresenter: MessagePresenter<MessageWithAttachment, *>,
        private val contentTypeProvider: ContentTypeProvider,
        private val uiOptions: MessagingImageResourceProvider,
        private val messageIsDirectionIn: Boolean
    ) : RecyclerView.ViewHolder(itemView), FileAttachmentPresenter.Ui {

        private val image: ImageView = itemView.findViewById(R.id.mc_message_file)
        private val downloadingError: ImageView = itemView.findViewById(R.id.mc_message_document_downloading_error)
        private val progress: ProgressBar = itemView.findViewById(R.id.mc_progress_wheel)
        private val title: TextView = itemView.findViewById(R.id.mc_message_document_title)
        private val subtitle: TextView = itemView.findViewById(R.id.mc_message_document_subtitle)

        /**
         * This holder is passed as the presenter's Ui, so whatever state initView resolves for the
         * attachment comes back through the show methods below.
         */
        val presenter = FileAttachmentPresenter(this)

        fun initialise(attachment: Attachment) {
            // The position is read when clicked, not when bound, so it stays right after items
            // move; a holder with no position yet (an update pending) ignores the click.
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) messagePresenter.onAttachmentClick(bindingAdapterPosition)
            }
            // Returning true consumes the long press, so the normal click listener does not fire
            // as well.
            itemView.setOnLongClickListener {
                messagePresenter.onContentLongClick(itemView)
                true
            }

            presenter.run {
                initView(attachment)
            }
        }

        override fun showContent(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_tap_to_open)
        }

        override fun showTapToDownload(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_file_tap_to_download)
        }

        override fun showErrorLoading(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_file_tap_to_download)
            // Must come after displayFile, which sets the normal attachment icon. The icon tint
            // that displayFile set stays on this error icon.
            image.setImageResource(uiOptions.attachmentError)
            downloadingError.isVisible = true
        }

        override fun showDownloadingProgress(attachment: Attachment) {
            // Holders are reused, so this state sets the progress wheel, error badge and image
            // every time instead of relying on what the last bind left.
            progress.isVisible = true
            downloadingError.isVisible = false
            // Only the drawable is cleared. The tint from an earlier displayFile stays on the
            // view.
            image.setImageDrawable(null)

            title.setText(context().getString(R.string.mc_message_file_text).format(contentTypeProvider.getExtensionFromMimeType(attachment.contentType)))

            subtitle.setText(R.string.mc_message_file_downloading)
        }

        private fun displayFile(attachment: Attachment) {
            // Resets the progress and error views that an earlier state on a reused holder may
            // have shown.
            progress.isGone = true
            downloadingError.isVisible = false

            // The title resource is used as a format pattern, and the provider's extension for the
            // attachment's content type is its argument.
            title.setText(context().getString(R.string.mc_message_file_text).format(contentTypeProvider.getExtensionFromMimeType(attachment.contentType)))
            image.setImageResource(uiOptions.attachment)
            image.setColorFilter(
                ContextCompat.getColor(
                    context(),
                    if (messageIsDirectionIn) R.color.mc_file_message_in_icon_color
                    else R.color.mc_file_message_out_icon_color
                )
            )
        }
    }
}
