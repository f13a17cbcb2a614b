/*
 * Shows the file attachments of one conversation message as a RecyclerView list, one row per
 * attachment. syncList diffs the new list against the current one, replaces the items and
 * dispatches the changes. onBindViewHolder hands each attachment to the holder's own
 * FileAttachmentPresenter, which calls back one of the show methods to draw that state. Clicks and
 * long clicks go to the shared MessagePresenter, and messageIsDirectionIn picks the in or out
 * layout and icon tint.
 */
package com.oblera.domain.messaging.ui.conversation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.FileAttachmentPresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.context

class FileAttachmentAdapter(
        private val messagePresenter: MessagePresenter<MessageWithAttachment, *>,
        private val contentTypeProvider: ContentTypeProvider,
        private val uiOptions: MessagingImageResourceProvider
) : RecyclerView.Adapter<FileAttachmentAdapter.AttachmentViewHolder>() {

    private val items = mutableListOf<Attachment>()
    /**
     * Read only when a holder is created and copied into it, so changing it later leaves existing
     * holders with their old layout and tint.
     */
    var messageIsDirectionIn = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        // For example, with messageIsDirectionIn true every new row inflates
        // mc_conversation_message_file_in; viewType is ignored, so all rows share one style.
        val layoutToInflate = if (messageIsDirectionIn) R.layout.mc_conversation_message_file_in else R.layout.mc_conversation_message_file_out
        return AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(layoutToInflate, parent, false), messagePresenter, contentTypeProvider, uiOptions, messageIsDirectionIn)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.initialise(items[position])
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
         * One presenter per holder, reused each time the holder is rebound to another attachment.
         */
        val presenter = FileAttachmentPresenter(this)

        @SuppressLint("SwitchIntDef")
        fun initialise(attachment: Attachment) {
            // adapterPosition is read when the click happens, not at bind time, so it follows the
            // row if the list shifts after binding.
            itemView.setOnClickListener{ messagePresenter.onAttachmentClick(adapterPosition) }
            // Returning true consumes the long press, so the click listener does not fire as well.
            itemView.setOnLongClickListener { messagePresenter.onContentLongClick(itemView);true }
            // The presenter answers by calling back one of the show methods below, which draw this
            // row.
            presenter.initView(attachment)
        }

        override fun showContent(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_tap_to_open)
        }

        override fun showTapToDownload(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_file_tap_to_download)
        }

        /**
         * Shared base state for ready, tap-to-download and error rows: it hides the spinner and
         * error mark, titles the row from the MIME type's extension and tints the file icon by
         * direction.
         */
        private fun displayFile(attachment: Attachment) {
            progress.visibility = View.GONE
            downloadingError.visibility = View.GONE
            title.text = String.format(context().getString(R.string.mc_message_file_text),
                    contentTypeProvider.getExtensionFromMimeType(attachment.contentType))

            image.setImageResource(uiOptions.attachment)
            image.setColorFilter(ContextCompat.getColor(context(), if (messageIsDirectionIn) R.color.mc_file_message_in_icon_color else R.color.mc_file_message_out_icon_color))
        }

        override fun showDownloadingProgress(attachment: Attachment) {
            progress.visibility = View.VISIBLE
            downloadingError.visibility = View.GONE
            // The icon is cleared while the spinner shows. A later displayFile call sets it again.
            image.setImageDrawable(null)
            title.text = String.format(context().getString(R.string.mc_message_file_text),
                    contentTypeProvider.getExtensionFromMimeType(attachment.contentType))
            subtitle.setText(R.string.mc_message_file_downloading)
        }

        override fun showErrorLoading(attachment: Attachment) {
            // displayFile runs first so the error icon set below replaces its normal icon, while
            // its tint stays applied.
            displayFile(attachment)

            subtitle.setText(R.string.mc_message_file_tap_to_download)
            image.setImageResource(uiOptions.attachmentError)
            downloadingError.visibility = View.VISIBLE
        }
    }

    fun syncList(newList: List<Attachment>) {
        // The diff is computed while items still holds the old list. The list is then replaced
        // before dispatch, so any rebinds that dispatch triggers read the new attachments.
        val result = DiffUtil.calculateDiff(AdapterDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

}
