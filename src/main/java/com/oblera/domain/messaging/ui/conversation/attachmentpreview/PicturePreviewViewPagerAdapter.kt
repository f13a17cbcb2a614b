/*
 * Shows full-size previews of a list of picture URIs, one page per Uri, and builds small thumbnail
 * views for tab indicators from the same list. For each page, instantiateItem inflates the page
 * layout, loads the image with Glide, adds the page to the container and returns the view itself
 * as the page key. isViewFromObject and destroyItem both treat that key as the page view.
 * getTabView works on its own and is not called by the pager.
 */
package com.oblera.domain.messaging.ui.conversation.attachmentpreview

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.utils.convertDpToPixels

class PicturePreviewViewPagerAdapter(
    val activity: FragmentActivity,
    val items: List<Uri>
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * The page key is the view returned by instantiateItem, so a reference comparison is enough;
     * the cast assumes the layout's root is a LinearLayout.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj as LinearLayout

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = activity.layoutInflater
        val item =
            inflater.inflate(
                R.layout.mc_picture_preview_item,
                container,
                false
            )

        val mcPicturePreviewImageView =
            item.findViewById<View>(R.id.mc_picture_preview_image_view) as ImageView

        Glide.with(activity).load(items[position]).into(mcPicturePreviewImageView)

        // PagerAdapter expects instantiateItem itself to attach the page, so without this the page
        // would never appear.
        container.addView(item)
        return item
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        container.removeView(obj as LinearLayout)
    }

    /**
     * The tab view is inflated with no parent because the caller attaches it later; the layout_
     * attributes on the XML root are therefore ignored.
     */
    @SuppressLint("InflateParams")
    fun getTabView(
        position: Int,
        selected: Boolean
    ): View {
        val mcImageView = LayoutInflater.from(activity).inflate(
            R.layout.mc_picture_item_indicator_preview, null
        ) as ImageView
        mcImageView.background = ContextCompat.getDrawable(
            activity,
            R.drawable.mc_picture_preview_tab_selector
        )
        mcImageView.isSelected = selected

        // A 9dp corner radius is turned into pixels for the device density, because RoundedCorners
        // takes pixels.
        val radius = activity.convertDpToPixels(9f)

        Glide.with(activity).load(items[position])
            .transform(CenterCrop(), RoundedCorners(radius)).into(mcImageView)

        return mcImageView
    }
}
