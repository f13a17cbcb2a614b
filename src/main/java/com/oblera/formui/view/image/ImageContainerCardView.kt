package com.oblera.formui.view.image

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.formbuilder.entities.ImageContainer

/**
 * A card of the image grid: shows one image and reports its taps to the listener.
 */
abstract class ImageContainerCardView(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindImage(controllerView: ImagesCardViewListener, image: ImageContainer)
}
