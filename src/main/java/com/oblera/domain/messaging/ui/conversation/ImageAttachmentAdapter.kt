/*
 * Shows a message's image attachments as RecyclerView cells, capped at listMaxSize. Each cell's
 * loading, shape and overlay states are driven by an ImageAttachmentPresenter that belongs to its
 * holder. syncList replaces the backing list and dispatches a DiffUtil result over the shown
 * cells. onBindViewHolder hands each attachment, the full list size and the three message flags to
 * AttachmentViewHolder.initialise, which forwards them to the presenter. The holder implements
 * ImageAttachmentPresenter.Ui, so the presenter can reach back into it through the setupShape,
 * show and hide methods.
 */
package com.oblera.domain.messaging.ui.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.ImageAttachmentPresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.ui.utils.context
import com.oblera.domain.messaging.ui.utils.setCornerSizes
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider

internal class ImageAttachmentAdapter(
    private val messagePresenter: MessagePresenter<MessageWithAttachment, *>,
    private val uiOptions: MessagingImageResourceProvider,
    private val listMaxSize: Int
) :
    RecyclerView.Adapter<ImageAttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Holds the full attachment list, not only the shown part, so items.size can be passed to each
     * cell as the total count.
     */
    private val items = mutableListOf<Attachment>()

    /**
     * Shared by all cells and read only in onBindViewHolder. Changing them does not trigger a
     * rebind by itself, so a new value takes effect on the next bind.
     */
    var messageIsDirectionIn = false
    var messageIsSameGroup = false
    var messageHasText = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.mc_conversation_message_image,
                    parent,
                    false
                ), messagePresenter, uiOptions, listMaxSize
        )

    /**
     * Passes items.size rather than itemCount, so a cell knows how many attachments exist beyond
     * the cap.
     */
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.initialise(
            items[position], items.size, messageHasText, messageIsDirectionIn,
            messageIsSameGroup
        )
    }

    /**
     * Caps the cells at listMaxSize: with listMaxSize 4, seven attachments give four cells and
     * three attachments give three.
     */
    override fun getItemCount(): Int = if (items.size <= listMaxSize) items.size else listMaxSize

    fun syncList(newList: List<Attachment>) {
        // The diff must run against the old contents, so it is calculated before items is
        // replaced. It covers only the cells shown, as getItemCount caps them.
        val oldSize = items.size
        val diffCallback = AdapterDiffCallback(items.take(listMaxSize), newList.take(listMaxSize))
        val diffRes = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newList)
        diffRes.dispatchUpdatesTo(this)
        // Each cell binds with the full count (its shape and the remaining-items overlay), so a
        // new count rebinds every cell shown.
        if (oldSize != newList.size) notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Puts the placeholder back before the holder is reused, so a recycled cell does not show the
     * previous attachment's image while the next one loads.
     */
    override fun onViewRecycled(holder: AttachmentViewHolder) {
        holder.resetView()
        super.onViewRecycled(holder)
    }

    class AttachmentViewHolder(
        itemView: View,
        messagePresenter: MessagePresenter<MessageWithAttachment, *>,
        private val uiOptions: MessagingImageResourceProvider,
        listMaxSize: Int
    ) : RecyclerView.ViewHolder(itemView), ImageAttachmentPresenter.Ui {

        private val container: ConstraintLayout =
            itemView.findViewById(R.id.mc_message_image_container)
        private val image: ShapeableImageView =
            itemView.findViewById(R.id.mc_message_image)

        private val imageShadow: ShapeableImageView =
            itemView.findViewById(R.id.mc_message_image_shadow)

        private val remainingItemsText: TextView =
            itemView.findViewById(R.id.mc_message_remaining_items_text)
        private val progress: ProgressBar =
            itemView.findViewById(R.id.mc_progress_wheel)

        /**
         * Created once, when the holder is constructed, with this holder passed as the Ui. It is
         * reused for every attachment the holder is later bound to.
         */
        val presenter: ImageAttachmentPresenter = MessagingUI.objectLocator
            .provideImageAttachmentPresenter(
                listMaxSize,
                messagePresenter,
                this
            )

        fun initialise(
            attachment: Attachment,
            listSize: Int,
            messageHasText: Boolean,
            messageIsDirectionIn: Boolean,
            messageIsSameGroup: Boolean
        ) {
            // The listeners are set again on each bind so the click captures this bind's listSize.
            // adapterPosition is read when the click happens, so it reflects later moves.
            itemView.setOnClickListener {
                presenter.onAttachmentClick(adapterPosition, listSize)
            }
            itemView.setOnLongClickListener {
                presenter.onContentLongClick(itemView)
                // Returning true consumes the long click, so the normal click handler does not
                // also run.
                true
            }

            presenter.initView(
                attachment, listSize, messageHasText, messageIsDirectionIn,
                messageIsSameGroup, adapterPosition
            )
        }

        /**
         * Lays out a single image across the full width at a fixed height and shapes its corners
         * from the message's group and direction. The four sizes go to setCornerSizes in that
         * function's own parameter order. For an incoming message in the same group they are
         * noRounded, rounded, noRounded, smallRounded. smallRounded is 0 when the message has
         * text, so that corner is square.
         */
        override fun setupShapeForUniqueImage(
            messageHasText: Boolean,
            messageIsDirectionIn: Boolean,
            messageIsSameGroup: Boolean
        ) {
            container.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = itemView.context.resources.getDimensionPixelSize(
                    R.dimen.mc_conversation_image_message_unique_item_height
                )
            }
            val rounded =
                context(this).resources.getDimension(R.dimen.mc_small_rounded_corner_image)
            val noRounded =
                context(this).resources.getDimension(R.dimen.mc_bubble_no_rounded_corner_image)
            val smallRounded = if (messageHasText) {
                0F
            } else {
                rounded
            }
            val shapeAppearanceModel = image.shapeAppearanceModel
            val shapeAppearanceModelBuilder = shapeAppearanceModel.toBuilder()
            // The four branches cover every combination of the two flags. The builder starts from
            // the image's current model, so only the corner sizes change.
            when {
                messageIsSameGroup && messageIsDirectionIn -> setCornerSizes(
                    shapeAppearanceModelBuilder,
                    noRounded, rounded, noRounded, smallRounded
                )
                messageIsSameGroup && !messageIsDirectionIn -> setCornerSizes(
                    shapeAppearanceModelBuilder,
                    rounded,
                    noRounded,
                    smallRounded,
                    noRounded
                )
                !messageIsSameGroup && messageIsDirectionIn -> setCornerSizes(
                    shapeAppearanceModelBuilder,
                    rounded,
                    rounded,
                    noRounded,
                    smallRounded
                )
                !messageIsSameGroup && !messageIsDirectionIn -> setCornerSizes(
                    shapeAppearanceModelBuilder,
                    rounded,
                    rounded,
                    smallRounded,
                    noRounded
                )
            }
            val shapeAppearance = shapeAppearanceModelBuilder.build()
            image.shapeAppearanceModel = shapeAppearance
            // The shadow gets the same shape so the dimming matches the image's outline.
            imageShadow.shapeAppearanceModel = shapeAppearance
        }

        /**
         * For several images each cell is a fixed square from one dimension, and its shape comes
         * from a style rather than from the message flags.
         */
        override fun setupShapeForMultipleImages() {
            container.layoutParams.apply {
                width =
                    context(this@AttachmentViewHolder).resources.getDimensionPixelSize(
                        R.dimen.mc_conversation_image_message_item_size
                    )
                height =
                    context(this@AttachmentViewHolder).resources.getDimensionPixelSize(
                        R.dimen.mc_conversation_image_message_item_size
                    )
            }
            val model = ShapeAppearanceModel.builder(
                context(this),
                R.style.mcConversationImageMessageImageShapeAppearance,
                R.style.mcConversationImageMessageImageShapeAppearance
            )
            imageShadow.shapeAppearanceModel = model.build()
            image.shapeAppearanceModel = model.build()
        }

        /**
         * The shadow doubles as the dimming behind the count text, which the string resource
         * formats from remainingItems.
         */
        override fun showRemainingItemsOverlay(remainingItems: Int) {
            imageShadow.visibility = View.VISIBLE
            remainingItemsText.visibility = View.VISIBLE
            remainingItemsText.text = context(this).getString(
                R.string.mc_conversation_message_image_remaining_items,
                remainingItems
            )
        }

        override fun showContent(attachment: Attachment) {
            // Disk caching is off and the memory cache is skipped, so each bind loads the file
            // afresh. Glide shows the placeholder while loading and the fallback when the model is
            // null.
            Glide.with(context(this))
                .load(attachment.getOrGenerateFile())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions().placeholder(uiOptions.getPlaceHolderAttachment())
                        .fallback(uiOptions.getFallbackAttachment())
                )
                .into(image)
            progress.visibility = View.GONE
            image.visibility = View.VISIBLE
        }

        override fun showTapToDownload() {
            image.setImageResource(uiOptions.getDownloadAttachment())
            progress.visibility = View.GONE
            image.visibility = View.VISIBLE
        }

        override fun showErrorLoading() {
            progress.visibility = View.GONE
            image.visibility = View.VISIBLE
            image.setImageResource(uiOptions.getBrokenAttachment())
        }

        /**
         * The shadow is shared with the overlay, so hideRemainingItemsOverlay also removes the
         * dimming shown here. showContent does not hide it.
         */
        override fun showDownloadingProgress() {
            progress.visibility = View.VISIBLE
            imageShadow.visibility = View.VISIBLE
            image.visibility = View.GONE
        }

        override fun hideRemainingItemsOverlay() {
            imageShadow.visibility = View.GONE
            remainingItemsText.visibility = View.GONE
        }

        /**
         * Only the image drawable is reset. The visibility of the progress wheel, shadow and count
         * text is left for the next bind to set.
         */
        fun resetView() {
            image.setImageResource(uiOptions.getPlaceHolderAttachment())
        }
    }
}
