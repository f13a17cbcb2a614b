/*
 * Supplies image cards to the grid's RecyclerView from the images list it holds. Each position is
 * bound to an ImageGridItem built from the grid item layout, and each card gets the listener so it
 * can report taps. Drags move an item by swapping neighbours one step at a time, and the listener
 * then hears the moved item's new position. Every data update replaces the whole list and redraws
 * all rows.
 */
package com.oblera.formui.view.image.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderFieldImageGridItemBinding
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formui.view.image.ImageContainerCardView
import com.oblera.formui.view.image.ImagesCardViewListener
import com.oblera.formui.view.image.grid.helper.ItemTouchHelperAdapter
import java.util.Collections

class ImageGridAdapter(private val imagesCardViewListener: ImagesCardViewListener) :
    RecyclerView.Adapter<ImageContainerCardView>(), ItemTouchHelperAdapter {

    var images: List<ImageContainer> = ArrayList()

    /**
     * Ids are ImageContainer hash codes, so with stable ids on, a container's hashCode has to stay
     * the same while it is shown.
     */
    override fun getItemId(position: Int): Long = images[position].hashCode().toLong()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ImageContainerCardView {
        val layoutInflater =
            FormbuilderFieldImageGridItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        return ImageGridItem(layoutInflater)
    }

    override fun onBindViewHolder(viewHolder: ImageContainerCardView, position: Int) {
        viewHolder.bindImage(imagesCardViewListener, images[position])
    }

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * An item is carried to its target by swapping neighbours one step at a time. Moving from 1 to
     * 3 swaps (1,2) then (2,3), so the item ends at 3 and the old items at 2 and 3 shift to 1 and
     * 2. Moving from 3 to 1 swaps (3,2) then (2,1).
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(images, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(images, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)    //notifies changes in rows
        // Reads the item after the swaps, so the listener gets the moved container with its new
        // position.
        imagesCardViewListener.onImageMove(images[toPosition], toPosition)
    }

    fun onImageAdded(images: List<ImageContainer>) {
        updateData(images)
    }

    fun onImageUpdated(images: List<ImageContainer>) {
        updateData(images)
    }

    fun onImageRemoved(images: List<ImageContainer>) {
        updateData(images)
    }

    /**
     * Swaps in the given list reference and rebinds every row. The add, update and remove
     * callbacks above all route here.
     */
    fun updateData(images: List<ImageContainer>) {
        this.images = images
        notifyDataSetChanged()
    }
}
