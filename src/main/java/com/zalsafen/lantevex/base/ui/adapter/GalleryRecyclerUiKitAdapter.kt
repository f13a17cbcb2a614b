/*
 * Shows gallery items as photos, gives each one the same click, double-tap and long-press
 * callbacks and loads remote images through the ImageLoader. When an image finishes loading, the
 * adapter records its position, hands the loaded width to the attached PreloadLinearLayoutManager
 * and, 300 ms later, preloads the next item's image if no other item has loaded in between. The
 * RecyclerView must use a PreloadLinearLayoutManager, and the adapter must be attached before any
 * image loads.
 */
package com.zalsafen.lantevex.base.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.base.utils.extensions.setOnGestureClickListener
import com.zalsafen.lantevex.baseui.R

class GalleryRecyclerUiKitAdapter(private val imageLoader: ImageLoader,
                                  @LayoutRes private val layoutResId: Int = R.layout.view_property_photo_item_aspect_ratio_16_10) :
    RecyclerView.Adapter<GalleryRecyclerUiKitAdapter.GalleryRecyclerHolder>() {

    /**
     * Read by position on every bind and in the delayed preload check; the adapter itself never
     * adds or removes entries.
     */
    val items: MutableList<GalleryAdapterItem> = mutableListOf()

    var onClickListener: () -> Unit = {}
    var onDoubleTapListener: () -> Unit = {}
    var onLongPressListener: () -> Unit = {}
    /**
     * Position of the item whose image loaded most recently, used to drop preload checks that have
     * gone stale.
     */
    private var imagePosition = 0

    private lateinit var preloadLinearLayoutManager: PreloadLinearLayoutManager

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the RecyclerView has another layout manager or none; the lateinit
        // field is read in the load callback, so this must run first.
        preloadLinearLayoutManager = recyclerView.layoutManager as PreloadLinearLayoutManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryRecyclerUiKitAdapter.GalleryRecyclerHolder {
        return GalleryRecyclerHolder(parent.inflate(layoutResId))
    }

    override fun onBindViewHolder(holder: GalleryRecyclerUiKitAdapter.GalleryRecyclerHolder, position: Int) {
        holder.bind(
            items[position],
            onClickListener,
            onDoubleTapListener,
            onLongPressListener,
            imageLoader
        ) { width, _ ->
            imagePosition = position
            // Only the loaded width reaches the layout manager; the height argument is ignored.
            preloadLinearLayoutManager.imageWidth = width
            // Preload the next image only if this one is still the current one after the delay
            val handler = Handler(Looper.getMainLooper())
            // Posted on the main looper so the check runs on the UI thread 300 ms after loading,
            // with the position captured at load time.
            handler.postDelayed({
                onImageOnScreen(
                    position
                )
            }, 300)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun onImageOnScreen(position: Int) {
        // Example: images at 2 and then 3 load within 300 ms; when the check for 2 runs,
        // imagePosition is 3, so it returns and only the check for 3 preloads item 4.
        if (position != imagePosition) return
        val index = position + 1
        // The last item has no next one to preload.
        if (index >= items.size) return
        val item = items[index]
        // Empty placeholders have no URL, so nothing is preloaded for them.
        if (item !is GalleryAdapterItem.Image) return
        val url = item.image.url
        imageLoader.preloadRemoteImage(url)
    }

    class GalleryRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val propertyPhoto: ImageView by bindView(R.id.property_photo_image)

        fun bind(
            galleryAdapterItem: GalleryAdapterItem,
            onClickListener: () -> Unit,
            onDoubleTapListener: () -> Unit,
            onLongPressListener: () -> Unit,
            imageLoader: ImageLoader,
            onImageLoaded: (Int, Int) -> Unit
        ) {
            // Listeners are set on every bind, so a recycled view always carries the adapter's
            // current callbacks.
            propertyPhoto.setOnGestureClickListener(onClickListener, onDoubleTapListener, onLongPressListener)
            when (galleryAdapterItem) {
                is GalleryAdapterItem.Empty -> propertyPhoto.setImageResource(R.drawable.illustration_without_photo)
                is GalleryAdapterItem.Image -> {
                    val image = galleryAdapterItem.image
                    // Preloading is reached only through this callback, so Empty items never
                    // record a position or trigger a preload.
                    imageLoader.loadRemoteImage(image.url, propertyPhoto, onImageLoaded)
                }
            }
        }
    }
}
