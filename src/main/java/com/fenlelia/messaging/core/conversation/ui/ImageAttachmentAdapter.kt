/*
 * Shows a message's image attachments in a RecyclerView. Each ImageAttachmentItem is drawn as
 * loading, broken, tap-to-download or a Glide-loaded picture. submitList swaps in a new immutable
 * list and dispatches a diff that matches items by id and compares contents with equals. Each bind
 * first sets visibility and the remaining-items overlay text, then the image source, then the
 * container size and corner shape. A single image fills the width and takes corners from its
 * message's grouping and direction; several images get fixed-size squares with a styled shape.
 * Clicks report an adapter position, and long clicks report the item view.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.setCornerSizes
import com.fenlelia.messaging.core.conversation.ui.presenters.ImageAttachmentItem
import com.fenlelia.messaging.core.databinding.McConversationMessageImageBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.shape.ShapeAppearanceModel

class ImageAttachmentAdapter(
    private val resourceProvider: MessagingImageResourceProvider,
    private val requestManager: RequestManager,
    private val onItemClicked: (position: Int) -> Unit,
    private val onItemLongClicked: (view: View) -> Unit,
) : RecyclerView.Adapter<ImageAttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Always replaced as a whole in submitList and never mutated. The click listener reads it at
     * click time, so it must match the list the RecyclerView was last told about.
     */
    private var items: List<ImageAttachmentItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding: McConversationMessageImageBinding =
            McConversationMessageImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        val holder = AttachmentViewHolder(
            binding = binding,
            requestManager = requestManager,
            resourceProvider = resourceProvider,
        )
        // Listeners are attached once per holder, not on each bind, and read the position at click
        // time. A recycled holder therefore reports its current item.
        holder.itemView.setOnClickListener {
            // An item that stands for extra images reports the first position
            val position = holder.bindingAdapterPosition
            // NO_POSITION means an update is still pending for this holder, so the click is
            // dropped.
            if (position != RecyclerView.NO_POSITION) {
                onItemClicked(if (items[position].hasExtraImages) 0 else position)
            }
        }
        // Returning true consumes the long press, so onItemClicked is not called for the same
        // gesture.
        holder.itemView.setOnLongClickListener {
            onItemLongClicked(holder.itemView)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun submitList(newItems: List<ImageAttachmentItem>) {
        // The anonymous callback reads the items property, not a copy. It must run before items is
        // reassigned below, or it would diff the new list against itself.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is the id: an item with the same id but changed fields is rebound in
                // place rather than removed and reinserted.
                return items[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }
        })
        items = newItems
        // Dispatched only after items holds the new list, since the binds it triggers index into
        // items.
        diffResult.dispatchUpdatesTo(this)
    }


    class AttachmentViewHolder(
        private val binding: McConversationMessageImageBinding,
        private val requestManager: RequestManager,
        private val resourceProvider: MessagingImageResourceProvider
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: ImageAttachmentItem,
        ) {
            with(binding) {
                mcMessageImage.isVisible = !item.isLoading
                mcProgressWheel.isVisible = item.isLoading
                // The shadow stays visible while loading or when there are extra images. For
                // example, isLoading false and hasExtraImages false hides it, while isLoading
                // false and hasExtraImages true shows it.
                mcMessageImageShadow.isGone = !item.isLoading && !item.hasExtraImages
                // Lazy, so the plural string is only formatted when the item actually has extra
                // images.
                val remainingText by lazy {
                    context().getString(
                        R.string.mc_conversation_message_image_remaining_items,
                        item.extraImagesCount
                    )
                }
                // Set to null rather than left alone, so a recycled holder does not keep an
                // earlier item's count.
                mcMessageRemainingItemsText.text = if (item.hasExtraImages) remainingText else null
            }
            updateImage(item)
            // Both branches set the container's width and height and the shape, so a holder reused
            // between single and multiple layouts is fully reset.
            if (item.isSingleImage) {
                updateShapeForSingleImage(
                    messageHasText = item.messageHasText,
                    messageIsDirectionIn = item.messageIsDirectionIn,
                    messageIsSameGroup = item.messageIsSameGroup
                )
            } else {
                updateShapeForMultipleImages()
            }
        }

        private fun updateImage(item: ImageAttachmentItem) {
            // Checked in order: loading wins over error, and error wins over tap-to-download. Only
            // an item with none of these flags loads its file.
            when {
                item.isLoading -> {
                    // Clearing the Glide request cancels any load still running for this view.
                    // Without it, a late result from a previous bind could overwrite the static
                    // drawable set here.
                    requestManager.clear(binding.mcMessageImage)
                    binding.mcMessageImage.setImageDrawable(null)
                }

                item.isError -> {
                    requestManager.clear(binding.mcMessageImage)
                    binding.mcMessageImage.setImageResource(resourceProvider.brokenAttachment)
                }

                item.isTapToDownload -> {
                    requestManager.clear(binding.mcMessageImage)
                    binding.mcMessageImage.setImageResource(resourceProvider.downloadAttachment)
                }

                else -> {
                    // DiskCacheStrategy.NONE keeps this file out of Glide's disk cache. The
                    // placeholder shows while the load runs, and the fallback shows when imageFile
                    // is null.
                    requestManager.load(item.imageFile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(resourceProvider.placeHolderAttachment)
                        .fallback(resourceProvider.fallbackAttachment)
                        .into(binding.mcMessageImage)
                }
            }
        }

        private fun updateShapeForSingleImage(
            messageHasText: Boolean,
            messageIsDirectionIn: Boolean,
            messageIsSameGroup: Boolean,
        ) {
            val imageFile = binding.mcMessageImageContainer
            val layoutParams = imageFile.layoutParams as ViewGroup.LayoutParams
            // The single-image container stretches to the parent's width with a fixed height from
            // resources.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = itemView.resources
                .getDimensionPixelSize(R.dimen.mc_conversation_image_message_unique_item_height)
            imageFile.layoutParams = layoutParams
            val currentCorner = itemView.resources
                .getDimension(R.dimen.mc_small_rounded_corner_image)
            val largeCorner = itemView.resources
                .getDimension(R.dimen.mc_bubble_no_rounded_corner_image)
            // With text, the corner slot that receives noCorner gets 0f; without text it gets the
            // same small radius as currentCorner.
            val noCorner = if (messageHasText) 0f else currentCorner
            // Starts from the image's current shape model, so any property not set by the corner
            // sizes is kept.
            val shapeLayout = binding.mcMessageImage.shapeAppearanceModel.toBuilder()
            // The four branches cover every combination of grouping and direction, so exactly one
            // always runs. Direction decides whether noCorner goes in the fourth argument
            // (incoming) or the third (outgoing).
            when {
                messageIsSameGroup && messageIsDirectionIn -> {
                    shapeLayout.setCornerSizes(
                        largeCorner,
                        currentCorner,
                        largeCorner,
                        noCorner
                    )
                }

                messageIsSameGroup && !messageIsDirectionIn -> {
                    shapeLayout.setCornerSizes(
                        currentCorner,
                        largeCorner,
                        noCorner,
                        largeCorner
                    )
                }

                !messageIsSameGroup && messageIsDirectionIn -> {
                    shapeLayout.setCornerSizes(
                        currentCorner,
                        currentCorner,
                        largeCorner,
                        noCorner
                    )
                }

                !messageIsSameGroup && !messageIsDirectionIn -> {
                    shapeLayout.setCornerSizes(
                        currentCorner,
                        currentCorner,
                        noCorner,
                        largeCorner
                    )
                }
            }
            val shapeAppearanceModel = shapeLayout.build()
            binding.mcMessageImage.shapeAppearanceModel = shapeAppearanceModel
            // The shadow gets the same model so its outline matches the image it covers.
            binding.mcMessageImageShadow.shapeAppearanceModel = shapeAppearanceModel
        }

        private fun updateShapeForMultipleImages() {
            val imageContainer = binding.mcMessageImageContainer
            val layoutParams = imageContainer.layoutParams as ViewGroup.LayoutParams
            // Several images use square cells of one fixed dimension for both width and height.
            layoutParams.width = itemView.resources
                .getDimensionPixelSize(R.dimen.mc_conversation_image_message_item_size)
            layoutParams.height = itemView.resources
                .getDimensionPixelSize(R.dimen.mc_conversation_image_message_item_size)
            imageContainer.layoutParams = layoutParams

            // The shape is built fresh from the style each time. This replaces any per-corner
            // sizes a reused holder carried from a single-image bind.
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                itemView.context,
                R.style.mcConversationImageMessageImageShapeAppearance,
                R.style.mcConversationImageMessageImageShapeAppearance
            ).build()
            binding.mcMessageImage.shapeAppearanceModel = shapeAppearanceModel
            binding.mcMessageImageShadow.shapeAppearanceModel = shapeAppearanceModel
        }
    }

}
