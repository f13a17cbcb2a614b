/*
 * Shows an energy-certificate image from raw bytes in a Material alert dialog that has a single OK
 * button, which dismisses it. The image is loaded into a fixed-size square view, which is then set
 * as the dialog's content.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.dpToPx
import com.zalsafen.lantevex.property.R

class EnergyCertificateImageDialog(
    private val context: Context,
    private val imageLoader: ImageLoader
) {

    fun show(image: ByteArray) {
        val builder = MaterialAlertDialogBuilder(context)
            .setPositiveButton(
                R.string.energy_certificate_dialog_button_ok
            ) { dialog, _ ->
                dialog.dismiss()
            }

        val imageView = builder.buildImageView()

        imageLoader.loadRawImage(
            imageData = image,
            imageView = imageView
        )

        builder.setView(imageView)
        builder.show()
    }

    /**
     * Builds a 280 dp square view that scales the image with CENTER_INSIDE, so it is never
     * cropped, inside an 8 dp padding; dp values are turned into pixels with the context.
     */
    private fun MaterialAlertDialogBuilder.buildImageView(): ImageView {
        val size = context.dpToPx(280)

        return AppCompatImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                size,
                size
            )
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val padding = context.dpToPx(8)
            setPadding(
                padding,
                padding,
                padding,
                padding
            )
        }
    }
}
