/*
 * Pages a list of image Uris in a ViewPager for full-screen preview. Each page inflates a zoomable
 * image and returns that view as the page key, which isViewFromObject compares against. Dragging
 * an image reports through onImageMoved whether it is zoomed, and a tap calls toggleSystemUI; both
 * callbacks default to doing nothing. getTabView builds a separate rounded thumbnail for an
 * indicator at the same position.
 */
package com.oblera.domain.messaging.ui.conversation

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.utils.views.image.OnViewDragListener
import com.oblera.domain.messaging.ui.utils.views.image.OnViewTapListener
import com.oblera.domain.messaging.ui.utils.views.image.ZoomableImageView

class ImagePreviewPagerAdapter(
    val context: Context,
    val items: List<Uri>,
    private val onImageMoved: (Boolean) -> Unit = {},
    private val toggleSystemUI: () -> Unit = {}
) : PagerAdapter() {
    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.mc_picture_preview_item, container, false)
        val imageView: ZoomableImageView = itemView
            .findViewById(R.id.mc_picture_preview_image_view)
        imageView.setOnViewDragListener(object : OnViewDragListener {
            override fun onDrag(dx: Float, dy: Float) {
                onImageMoved(imageView.isZoomed())
            }
        })
        imageView.setOnViewTapListener(object : OnViewTapListener {
            override fun onViewTap(view: View, x: Float, y: Float) {
                toggleSystemUI()
            }
        })
        // Keeps the transformed image on disk but not in memory, and fits the whole image inside
        // the view.
        Glide.with(itemView.context)
            .load(items[position])
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(true)
            .fitCenter()
            .into(imageView)
        // The pager requires instantiateItem to add the view itself. The same view is returned as
        // the key that destroyItem later removes.
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    @SuppressLint("InflateParams")
    fun getTabView(position: Int, isSelected: Boolean): View {
        // Inflated with no parent, which the lint suppression covers, and the caller attaches it.
        // The layout's root must be an ImageView or the cast fails.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.mc_picture_item_indicator_preview, null) as ImageView
        layout.isSelected = isSelected
        var roundedPx =
            layout.context.resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_corner_radius)
        Glide.with(layout.context)
            .load(items[position])
            .transform(CenterCrop(), RoundedCorners(roundedPx))
            .into(layout)
        return layout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
}
