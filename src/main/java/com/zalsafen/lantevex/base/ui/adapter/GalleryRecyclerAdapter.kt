/*
 * Binds gallery items to photo views in a RecyclerView and preloads the next image after one
 * finishes loading. When a load completes, the callback records that position as the current one,
 * passes the image width to the PreloadLinearLayoutManager and schedules a check 300 ms later. The
 * check preloads the following item only if no other image has finished loading in the meantime.
 * The RecyclerView's layout manager must be a PreloadLinearLayoutManager, captured in
 * onAttachedToRecyclerView before any binding.
 */
package com.zalsafen.lantevex.base.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.util.CoilUtils

import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.baseui.R

class GalleryRecyclerAdapter(
    private val imageLoader: ImageLoader
) : RecyclerView.Adapter<GalleryRecyclerAdapter.GalleryRecyclerHolder>() {

    /**
     * Position of the most recently loaded image; used to discard stale delayed preload checks.
     */
    private var imagePosition = 0
    private lateinit var preloadLinearLayoutManager: PreloadLinearLayoutManager
    val items: MutableList<GalleryAdapterItem> = mutableListOf()
    var onClickListener: () -> Unit = {}

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws ClassCastException if the RecyclerView uses any other layout manager.
        preloadLinearLayoutManager = recyclerView.layoutManager as PreloadLinearLayoutManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryRecyclerHolder {
        val view = parent.inflate(R.layout.property_photo_item)
        return GalleryRecyclerHolder(view)
    }

    override fun onBindViewHolder(holder: GalleryRecyclerHolder, position: Int) {
        val item = items[position]
        // The loaded image's second dimension is ignored; only the width is forwarded.
        holder.bind(item, onClickListener, imageLoader) { width, _ ->
            imagePosition = position
            preloadLinearLayoutManager.imageWidth = width
            // Example: image 2 loads, then image 5 loads within 300 ms, so the delayed check for 2
            // sees imagePosition 5 and does not preload item 3.
            Handler(Looper.getMainLooper()).postDelayed({
                preloadNextImage(position)
            }, 300)
        }
    }

    override fun getItemCount() = items.count()

    private fun preloadNextImage(position: Int) {
        // The bounds check also skips the last item, which has no next item to preload.
        if (position == imagePosition && position + 1 < items.count()) {
            val nextItem = items[position + 1]
            // A following Empty placeholder has nothing to preload.
            if (nextItem is GalleryAdapterItem.Image) {
                imageLoader.preloadRemoteImage(nextItem.image.url)
            }
        }
    }

    class GalleryRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val propertyPhoto: ImageView by bindView(R.id.property_photo_image)

        fun bind(galleryAdapterItem: GalleryAdapterItem, onClickListener: () -> Unit, imageLoader: ImageLoader, onImageLoaded: (Int, Int) -> Unit) {
            // The listener is set again on every bind, so a recycled view always calls the current
            // callback.
            propertyPhoto.setOnClickListener {
                onClickListener()
            }
            when (galleryAdapterItem) {
                is GalleryAdapterItem.Empty -> {
                    // Cancels any pending load on the recycled view, so a late image cannot
                    // replace the placeholder.
                    CoilUtils.dispose(propertyPhoto)
                    propertyPhoto.setImageResource(R.drawable.illustration_without_photo)
                }
                is GalleryAdapterItem.Image -> {
                    imageLoader.loadRemoteImage(
                        path = galleryAdapterItem.image.url,
                        imageView = propertyPhoto,
                        onImageLoaded = onImageLoaded
                    )
                }
            }
        }
    }
}
