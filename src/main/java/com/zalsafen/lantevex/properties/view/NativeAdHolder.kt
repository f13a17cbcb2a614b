/*
 * Binds a native ad model onto a list row by showing the ad image or a fallback, the title and the
 * description. A tap on the row passes the same title and the model's callToAction to
 * PreferencesWebViewActivity.openActivity. The click listener is replaced on every bind, so it
 * always uses the latest model.
 */
package com.zalsafen.lantevex.properties.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.preferences.view.PreferencesWebViewActivity
import com.renvivan.adplacementmanager.domain.nativead.nativerequest.model.NativeAdModel

class NativeAdHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once, on first access, and then reused across later bind calls on the
     * same holder.
     */
    private val imageView: ImageView by lazy { itemView.findViewById(R.id.native_ad_image) }
    private val titleTextView: TextView by lazy { itemView.findViewById(R.id.native_ad_title) }
    private val descriptionTextView: TextView by lazy { itemView.findViewById(R.id.native_ad_description) }

    fun bind(model: NativeAdModel, imageLoader: ImageLoader) {
        val image = model.image
        // Both branches set the image, so a recycled row never keeps the previous ad's picture.
        if (image != null) {
            imageLoader.loadRemoteOriginalImage(image, imageView)
        } else {
            // Fallback drawable when the ad has no image
            imageView.setImageResource(2131231079)
        }

        // orEmpty turns a null title into an empty string, which clears the old text; the same
        // string is later handed to the click target.
        val title = model.title.orEmpty()
        titleTextView.text = title

        val description = model.description.orEmpty()
        descriptionTextView.text = description

        itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Debounce: ignore clicks until the view is re-enabled
                if (itemView.isEnabled) {
                    // With the 300 ms delay, a second tap 100 ms after the first finds the view
                    // disabled and opens nothing; a tap after the re-enable opens again.
                    itemView.isEnabled = false
                    itemView.postDelayed({ itemView.isEnabled = true }, 300)

                    PreferencesWebViewActivity.openActivity(
                        context,
                        title,
                        model.callToAction
                    )
                }
            }
        })
    }
}
