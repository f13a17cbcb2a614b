/*
 * Supplies a ViewPager with one zoomable page per image Uri in items, plus small rounded thumbnail
 * views for a tab indicator built from the same list. instantiateItem inflates a page, reports
 * drags to onImageMoved with the current zoom state and taps to toggleSystemUI, loads the image
 * with Glide and adds the page to the container; destroyItem removes it again. The inflated page
 * view is also the key object, so isViewFromObject compares by identity.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.views.image.OnViewDragListener
import com.fenlelia.messaging.core.common.ui.utils.views.image.OnViewTapListener
import com.fenlelia.messaging.core.common.ui.utils.views.image.ZoomableImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ImagePreviewPagerAdapter(
    val context: Context,
    val items: List<Uri>,
    private val onImageMoved: (isImageZoomed: Boolean) -> Unit = {},
    private val toggleSystemUI: () -> Unit = {},
) : PagerAdapter() {

    override fun getCount() = items.size

    // The returned view is the page key, which destroyItem casts back to View and isViewFromObject
    // matches by reference.
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.mc_picture_preview_item, container, false)
        val photoView: ZoomableImageView = view.findViewById(R.id.mc_picture_preview_image_view)

        photoView.apply {
            setOnViewDragListener(object : OnViewDragListener {
                override fun onDrag(dx: Float, dy: Float) {
                    // Runs on every drag callback and passes whether the image is zoomed at that
                    // moment.
                    onImageMoved(photoView.isZoomed)
                }
            })

            setOnViewTapListener(object : OnViewTapListener {
                override fun onViewTap(view: View, x: Float, y: Float) {
                    toggleSystemUI()
                }
            })
        }

        // Only the transformed resource is kept in the disk cache and the memory cache is
        // bypassed; fitCenter scales the whole image into the view without cropping.
        Glide.with(view.context)
            .load(items[position])
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(true)
            .fitCenter()
            .into(photoView)
        // PagerAdapter expects instantiateItem to attach the page to the container itself.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    // Inflated with no parent, so the caller must attach the view; isSelected drives the selected
    // look, and the thumbnail is center-cropped and then rounded with the dimension radius.
    fun getTabView(position: Int, isSelected: Boolean): View {
        return (LayoutInflater.from(context).inflate(
            R.layout.mc_picture_item_indicator_preview,
            null
        ) as ImageView).apply {
            this.isSelected = isSelected
            val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_corner_radius)
            Glide.with(this.context)
                .load(items[position])
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .into(this)
        }
    }
}
