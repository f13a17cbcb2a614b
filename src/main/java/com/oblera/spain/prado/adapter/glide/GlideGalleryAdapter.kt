/*
 * Feeds a fixed list of image URL strings into a pager, with one BigImageView-backed holder per
 * item. Binding shows the item at its position and asks for the next one to be prefetched.
 * Recycling releases the decoded image, and reattaching reloads it if it is gone.
 */
package com.oblera.spain.prado.adapter.glide

import android.view.View
import android.view.ViewGroup
import com.oblera.spain.prado.R
import com.oblera.spain.prado.adapter.GalleryAdapter
import com.oblera.spain.prado.extensions.inflate
import com.oblera.spain.prado.imageprovider.ImageProvider

class GlideGalleryAdapter(
    private val items: List<String>,
    private val imageProvider: ImageProvider
) : GalleryAdapter<GlideGalleryViewHolder>() {

    init {
        // Item ids come from getItemId, so URL strings that are equal share an id.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlideGalleryViewHolder {
        return provideViewHolder(parent.inflate(R.layout.prado_item_gallery))
    }

    fun provideViewHolder(row: View) = GlideGalleryViewHolder(row)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GlideGalleryViewHolder, position: Int) {
        holder.bind(imageProvider, items[position])

        // The last item has no successor, so nothing is prefetched for it; with 3 items, binding
        // position 2 gives 3, which fails the check.
        val nextPosition = position + 1
        if (nextPosition < items.size) {
            holder.prefetch(items[nextPosition])
        }
    }

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun onViewRecycled(holder: GlideGalleryViewHolder) {
        // Frees the decoded image, which hasNoImage then reports when the view comes back.
        holder.clear()
    }

    override fun onViewAttachedToWindow(holder: GlideGalleryViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Reload the image if it was released while detached.
        if (holder.hasNoImage()) {
            holder.rebind()
        }
    }
}
