/*
 * RecyclerView holder for a photo gallery made of a horizontally snapping pager, a "current /
 * total" counter, and video and virtual-tour buttons. Construction wires up the pager. Bind then
 * loads the items, picks the empty or normal branch, and sets click listeners that forward to a
 * Koin-injected DetailPhotoPresenter. Page changes update a 1-based index and schedule a counter
 * refresh on the main looper. Click handlers read the model stored by bind, so they do nothing
 * before the first bind.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerUiKitAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.ui.view.getSnapPosition
import com.zalsafen.lantevex.base.ui.view.handleHorizontalScrolling
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.snackbar
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.databinding.DetailPhotoBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPhotoViewModel
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailPhotoPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailItemPhotoViewHolder(
    private val binding: DetailPhotoBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private var detailItemPhotoViewModel: DetailItemPhotoViewModel? = null
    /**
     * 1-based index of the visible page. It is kept across rebinds and converted to a 0-based
     * position by toPosition.
     */
    private var photoIndexSelected = 1
    private val myHandler = Handler(Looper.getMainLooper())
    private val changePhoto = Runnable { setPaginationText() }
    /**
     * Total count as text for the counter; it is only updated in the non-empty branch of bind.
     */
    private var numMediasOfAd = "0"

    companion object {
        fun inflate(parent: ViewGroup, imageLoader: ImageLoader): DetailItemPhotoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DetailPhotoBinding.inflate(inflater, parent, false)
            return DetailItemPhotoViewHolder(binding, imageLoader)
        }
    }

    /**
     * Resolved lazily from Koin on first use, with the root view's context as its parameter.
     */
    private val presenter: DetailPhotoPresenter by inject {
        parametersOf(binding.root.context)
    }

    private val galleryRecyclerAdapter by lazy {
        GalleryRecyclerUiKitAdapter(
            imageLoader,
            R.layout.view_property_photo_item
        )
    }
    private val snapHelper = PagerSnapHelper()

    /**
     * Runs after the property initializers above, so snapHelper already exists; touching the lazy
     * adapter here creates it during construction.
     */
    init {
        with(binding.rowGalleryViewPagerImages) {
            layoutManager = PreloadLinearLayoutManager(context)
            adapter = galleryRecyclerAdapter
            attachSnapHelperWithListener(snapHelper) { onPageChanged(it.toInt()) }
            handleHorizontalScrolling()
        }
    }

    fun bind(item: DetailItemPhotoViewModel) {
        detailItemPhotoViewModel = item
        loadViewPager(item.imageItems)

        binding.detailPhotoGalleryIndicator.visibility = if (isImageEmpty(item)) View.GONE else View.VISIBLE

        // An Empty first item means there are no photos: the counter is hidden and a tap goes to
        // clickNoImage instead of the gallery.
        if (isImageEmpty(item)) {
            galleryRecyclerAdapter.setOnClickListener { clickNoImage() }
        } else {
            numMediasOfAd = item.imageItems.size.toString()
            // With 12 items and photoIndexSelected 3, this shows a bold 3 / bold 12.
            binding.detailPhotoGalleryIndicator.text = getCounter(photoIndexSelected).fromHtmlCompat()
            bindVideoIcon(item.videoList)
            binding.virtualTourImage.visibility = if (item.virtualTourIcon == null) View.GONE else View.VISIBLE
            // virtualTourBack is the first component destructured from the icon model; any
            // Throwable from the presenter becomes a generic error toast instead of propagating.
            item.virtualTourIcon?.let { (virtualTourBack) ->
                binding.virtualTourImage.setOnClickListener {
                    try {
                        presenter.onVirtualTourClick(virtualTourBack)
                    } catch (exception: Throwable) {
                        with(binding.root) {
                            context.longToast(R.string.error_generic_title)
                        }
                    }
                }
            }
            galleryRecyclerAdapter.setOnClickListener { clickImage() }
        }
    }

    /**
     * Precondition: imageItems is non-empty, because first() throws NoSuchElementException on an
     * empty list.
     */
    private fun isImageEmpty(model: DetailItemPhotoViewModel): Boolean {
        return model.imageItems.first() is GalleryAdapterItem.Empty
    }

    private fun loadViewPager(imageItems: List<GalleryAdapterItem>) {
        // Scrolls to the stored page before swapping items, so a rebind keeps the same page; for
        // example, photoIndexSelected 3 gives position 2.
        binding.rowGalleryViewPagerImages.scrollToPosition(toPosition(photoIndexSelected))
        galleryRecyclerAdapter.apply {
            items.clear()
            items.addAll(imageItems)
            notifyDataSetChanged()
        }
    }

    private fun bindVideoIcon(videoList: List<VideoViewModel>) {
        binding.imgGoToVideos.visibility = if (videoList.isEmpty()) View.GONE else View.VISIBLE
        if (videoList.isNotEmpty()) {
            // Only the first video of the list is forwarded.
            binding.imgGoToVideos.setOnClickListener { goToVideos(videoList.first()) }
        }
    }

    private fun goToVideos(videoViewModel: VideoViewModel) {
        // The lambda handed to the presenter shows a snackbar with the no-video-intent message.
        presenter.onVideosClick(videoViewModel) {
            itemView.snackbar(com.zalsafen.lantevex.property.R.string.property_error_no_intent_video)
        }
    }

    /**
     * Receives the 0-based snapped page. The counter updates 300 ms later and reads
     * photoIndexSelected at that time, so earlier pending posts also show the latest page.
     */
    private fun onPageChanged(index: Int) {
        photoIndexSelected = index + 1
        myHandler.postDelayed(changePhoto, 300)
    }

    private fun setPaginationText() {
        binding.detailPhotoGalleryIndicator.text = getCounter(photoIndexSelected).fromHtmlCompat()
    }

    private fun getCounter(indexPhoto: Int): String {
        // %1$s takes the index and the total is interpolated directly, giving bold markup that
        // bind passes through fromHtmlCompat.
        return "<b>%1\$s</b> / <b>$numMediasOfAd</b>".format(indexPhoto)
    }

    /**
     * Sends the snap helper's 0-based position rather than photoIndexSelected, along with URLs
     * taken from fullGalleryMediaList rather than from the pager items.
     */
    internal fun clickImage() {
        detailItemPhotoViewModel?.let { model ->
            presenter.onPhotoClick(
                model.contactBar,
                snapHelper.getSnapPosition(binding.rowGalleryViewPagerImages),
                model.fullGalleryMediaList.map { it.url },
                model.iconShare,
                model.favoriteIcon,
                model.videoList,
                model.virtualTourIcon,
                model.isNewConstruction
            )
        }
    }

    internal fun clickNoImage() {
        detailItemPhotoViewModel?.let { model -> presenter.onClickNoPhoto(model.contactBar) }
    }

    /**
     * Converts a 1-based page index to a 0-based adapter position; for example, 1 becomes 0.
     */
    private fun toPosition(index: Int): Int {
        return index - 1
    }
}
