/*
 * Binds one property card in a RecyclerView list: a swipeable photo gallery with a page counter
 * and two thumbnails of the photos that follow, price and dropped-price text, tags, badges,
 * branding, a three-column features grid, a contact bar, and favorite and discard icons. The init
 * block sets up the gallery pager and the features grid once per holder. The public bind accepts
 * only PropertyPack4 items, and the private bind stores the item and then calls each binder.
 * Gallery swipes come back through onPageChanged, which reads the stored item, updates the counter
 * and reloads the thumbnails. The impression methods read the same stored item, so bind must run
 * before them.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.spain.impressiontracker.Impressionable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalsafen.lantevex.abtestingbase.feature.PropertiesRowIndexFeatureFlag
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerUiKitAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.ui.view.handleHorizontalScrolling
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.dpToPx
import com.zalsafen.lantevex.base.utils.extensions.resources
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemPriceViewModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardPack4ItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PropertyCardPack4ViewHolder(
    private val binding: PropertyCardPack4ItemBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder, KoinComponent,
    Impressionable<ItemViewModel.PropertyPack4> {

    /**
     * Resolved through Koin and read only in init, so row-index visibility is fixed for the life
     * of the holder.
     */
    private val propertiesRowIndexFeatureFlag by inject<PropertiesRowIndexFeatureFlag>()
    private val featuresAdapter = ListingFeaturesAdapter()

    /**
     * Created on first access, which happens in init when it is set as the pager adapter;
     * bindPhotoGallery fills its items and loadMiniPhotos reads them.
     */
    private val galleryAdapter by lazy {
        GalleryRecyclerUiKitAdapter(imageLoader)
    }
    private var page = 1
    /**
     * Null until the first bind; while null, onPageChanged returns early and both impression
     * methods throw.
     */
    private var currentItem: ItemViewModel.PropertyPack4? = null
    private var isNovelty = false

    /**
     * The item is stored first so that gallery callbacks and the impression methods read the new
     * item rather than one from an earlier binding of this recycled holder.
     */
    private fun bind(
        currentItem: ItemViewModel.PropertyPack4,
        delegate: CardBaseDelegate
    ) {
        this.currentItem = currentItem
        isNovelty = currentItem.products.labels.any { it == ProductsViewModel.Label.Novelty }
        bindRowIndex(currentItem)
        bindPageIndicator(currentItem.mediaList)
        bindOgt(currentItem.products.labels)
        bindVideoTags(currentItem)
        bindPhotoGallery(currentItem.mediaList, delegate)
        initializeContactBarView(currentItem, delegate)
        bindIsViewed(currentItem)
        // adapterPosition is read when the click happens, not at bind time, so the reported
        // position follows any later moves of the row.
        itemView.setOnClickListener { delegate.onPropertyClick(adapterPosition) }
        bindDiscardOrShareIcon(currentItem, delegate)
        renderPriceView(currentItem.priceViewModel)
        renderFavoriteView(currentItem, delegate)
        bindPropertyListingDate(currentItem)
        binding.renderLowPriceView(currentItem)
        bindPropertyInfoFeatures(currentItem)
        bind(currentItem.branding)
    }

    init {
        with(binding) {
            with(propertyCardViewPagerImages) {
                layoutManager = PreloadLinearLayoutManager(context)
                adapter = galleryAdapter
                // The snap listener reports a zero-based position; adding one gives the page
                // number shown, so snapping to the first photo shows page 1, the same value
                // bindPageIndicator starts with.
                attachSnapHelperWithListener(PagerSnapHelper()) { position -> onPageChanged(position + 1) }
                handleHorizontalScrolling()
            }
            propertyCardRowIndex.isVisible = propertiesRowIndexFeatureFlag.isEnabled
            listFeatures.adapter = featuresAdapter
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = ResourcesCompat.getDrawable(
                resources,
                com.zalsafen.lantevex.propertycard_ui.R.drawable.list_features_divider,
                null
            )
            // Throws if the divider drawable cannot be resolved.
            decoration.setDrawable(drawable!!)
            listFeatures.addItemDecoration(decoration)
            listFeatures.layoutManager = GridLayoutManager(context, 3)
        }
    }

    /**
     * Entries of any other type are ignored, and the card keeps whatever it showed before.
     */
    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        if (propertyViewModel is ItemViewModel.PropertyPack4) {
            bind(propertyViewModel, cardBaseDelegate)
        }
    }

    /**
     * A null branding hides the whole block. The border is shown only for a non-empty URL, but any
     * non-null URL, including an empty one, is passed to the loader.
     */
    private fun bind(branding: ItemViewModel.PropertyPack4.Branding?) {
        binding.contentBranding.isVisible = branding != null
        if (branding != null) {
            binding.textBrandingName.text = branding.title
            binding.borderImageBranding.isVisible = branding.imageUrl.orEmpty().isNotEmpty()
            branding.imageUrl?.let {
                // An 8 dp corner radius is converted to pixels for the current screen density.
                val roundRequestOptions = RequestOptions
                    .bitmapTransform(
                        RoundedCorners(
                            context.dpToPx(8)
                        )
                    )
                imageLoader.loadRemoteOriginalImage(
                    it,
                    binding.imageBranding,
                    roundRequestOptions
                )
            }
        }
    }

    private fun bindIsViewed(currentItem: ItemViewModel.PropertyPack4) {
        binding.propertyCardViewed.isVisible = currentItem.isViewed
    }

    @SuppressLint("SetTextI18n")
    private fun bindRowIndex(currentItem: ItemViewModel.PropertyPack4) {
        with(binding) {
            // Shows the adapter position next to the item's own position, for example "3 - 12".
            propertyCardRowIndex.text = "$adapterPosition - ${currentItem.propertyPosition}"
        }
    }

    private fun bindOgt(products: List<ProductsViewModel.Label>) {
        val isOgtProperty =
            products.any { it == ProductsViewModel.Label.OnlineGuidedTour }
        binding.ogtBadge
            .isVisible = isOgtProperty
    }

    private fun bindVideoTags(currentItem: ItemViewModel.PropertyPack4) {
        with(binding) {
            propertyCardVideoTag.isVisible = currentItem.isVideoTagVisible
            propertyCardVirtualTourTag.isVisible = currentItem.is3dTagVisible
        }
    }

    private fun bindPageIndicator(list: List<MediaUrl>) {
        with(binding.propertyCardGalleryIndicator) {
            isVisible = list.isNotEmpty()
            // The counter always restarts at page 1 on bind, to match bindPhotoGallery scrolling
            // back to the first photo.
            setPageIndicatorText(1, list.size)
        }
    }

    private fun bindPhotoGallery(
        list: List<MediaUrl>,
        delegate: CardBaseDelegate
    ) {
        with(binding.propertyCardViewPagerImages) {
            // Resets the scroll position so a recycled holder does not open on the previous
            // property's page.
            scrollToPosition(0)
            with(galleryAdapter) {
                // An empty media list becomes a single Empty entry, which makes loadMiniPhotos
                // skip the thumbnails.
                if (list.isEmpty()) {
                    items.clear()
                    items.add(
                        GalleryAdapterItem.Empty
                    )
                } else {
                    items.clear()
                    items.addAll(list.map { GalleryAdapterItem.Image(it) })
                }
                // Taps on a gallery item report the row position read at tap time, the same as
                // taps on the card itself.
                setOnClickListener {
                    delegate.onPropertyClick(adapterPosition)
                }
                notifyDataSetChanged()
            }
        }
        // Thumbnails start with the photos after index 0, the first one shown.
        loadMiniPhotos(0)
    }

    /**
     * startIndex is the zero-based index of the visible photo. The two thumbnails show the next
     * two photos and the third one is preloaded, with each index wrapping around. For example,
     * with 5 images and startIndex 3 the indices are 4, 0 and 1; with 1 image all three are 0.
     */
    private fun loadMiniPhotos(startIndex: Int) {
        if (galleryAdapter.items.any { it is GalleryAdapterItem.Empty }) {
            return
        }
        val images =
            galleryAdapter.items.filterIsInstance<GalleryAdapterItem.Image>()
        val size = images.size
        // Wraps an index that runs past the end back to the start of the gallery
        fun cyclic(value: Int): Int {
            var current = value
            while (current >= size) {
                current -= size
            }
            return current
        }
        val firstIndex = cyclic(startIndex + 1)
        val secondIndex = cyclic(startIndex + 2)
        val preloadIndex = cyclic(startIndex + 3)
        val requestOptions = RequestOptions()
            .dontAnimate()
            .placeholder(null)
            .centerCrop()
        imageLoader.loadRemoteOriginalImage(
            images[firstIndex].image.url,
            binding.imagePropertyBottom1,
            requestOptions
        )
        imageLoader.loadRemoteOriginalImage(
            images[secondIndex].image.url,
            binding.imagePropertyBottom2,
            requestOptions
        )
        imageLoader.preloadRemoteImage(
            images[preloadIndex].image.url,
            viewWidth = -2147483648,
            viewHeight = -2147483648
        )
    }

    /**
     * position is one-based, as produced by the snap listener in init.
     */
    private fun onPageChanged(position: Int) {
        val currentItem = currentItem ?: return
        // The total comes from the stored item's media list, the same list the gallery items were
        // built from.
        val size = currentItem.mediaList.size
        binding.propertyCardGalleryIndicator.setPageIndicatorText(
            position,
            size
        )
        // Converts back to the zero-based index of the visible photo.
        loadMiniPhotos(position - 1)
    }

    private fun TextView.setPageIndicatorText(position: Int, size: Int) {
        text = context.getString(
            R.string.paginator_text,
            position,
            size
        )
    }

    private fun initializeContactBarView(currentItem: ItemViewModel.PropertyPack4, delegate: CardBaseDelegate) {
        // The recommender id comes from the delegate only when it is a
        // RecommenderCardBaseDelegate; otherwise it is an empty string.
        val track = currentItem.contactBar.contactTrack.copy(
            recommenderId = if (delegate is RecommenderCardBaseDelegate) delegate.recommenderId else ""
        )
        // Each branch calls copy on its own subtype, so the updated track is attached without
        // changing the contact bar's kind; the when covers the three subtypes handled here.
        val contactBar = when (val item = currentItem.contactBar) {
            is ContactBarViewModel.PhoneAndMessage -> {
                item.copy(contactTrack = track)
            }
            is ContactBarViewModel.ExternalUrl -> {
                item.copy(contactTrack = track)
            }
            is ContactBarViewModel.Message -> {
                item.copy(contactTrack = track)
            }
        }
        binding.propertyCardContactBar.loadData(contactBar)
    }

    private fun bindDiscardOrShareIcon(currentItem: ItemViewModel.PropertyPack4, delegate: CardBaseDelegate) {
        // Visibility and binding both depend on discardIcon, so a card without one shows no icon
        // and attaches no listener.
        binding.propertyCardIconDiscard.isVisible = currentItem.discardIcon != null
        if (currentItem.discardIcon != null) {
            binding.bindDiscardIcon(currentItem, delegate)
        }
    }

    private fun PropertyCardPack4ItemBinding.bindDiscardIcon(
        currentItem: ItemViewModel.PropertyPack4,
        delegate: CardBaseDelegate
    ) {
        currentItem.discardIcon?.let {
            propertyCardIconDiscard.apply {
                setOnPropertyDiscarded(object : DiscardIconViewComponent.Listener {
                    override fun onPropertyDiscarded() {
                        // The row position is read at the moment of discarding, not when the card
                        // was bound.
                        delegate.discardProperty(adapterPosition)
                    }
                })
                setViewModel(it)
            }
        }
    }

    private fun renderPriceView(model: PropertyItemPriceViewModel) {
        with(binding) {
            propertyCardPrice.text = model.price
            propertyCardPricePeriodicity.text = model.periodicity
        }
    }

    private fun renderFavoriteView(currentItem: ItemViewModel.PropertyPack4, delegate: CardBaseDelegate) {
        with(binding) {
            // The listener is set before the data. It writes the new selection back into the item
            // so that a later rebind shows the user's choice, and it notifies the delegate only
            // when the favorite is removed.
            propertyCardIconFavorite.setChangeStatusIconFavoriteListener { isFavorite ->
                currentItem.favoriteIcon =
                    currentItem.favoriteIcon.changeSelected(isFavorite)
                if (!isFavorite) {
                    delegate.onFavoriteUnchecked(adapterPosition)
                }
            }
            propertyCardIconFavorite.setFavoriteData(currentItem.favoriteIcon)
        }
    }

    private fun bindPropertyListingDate(currentItem: ItemViewModel.PropertyPack4) {
        with(binding) {
            propertyCardPublicationData.text = currentItem.listDate
        }
    }

    private fun PropertyCardPack4ItemBinding.renderLowPriceView(
        currentItem: ItemViewModel.PropertyPack4
    ) = with(currentItem.priceViewModel) {
        propertyCardPriceDownIndicator.includeFontPadding = false
        // Both visibility and text come from the price model on every bind, so a recycled card
        // never keeps an earlier indicator.
        propertyCardPriceDownIndicator.isVisible = showLowPriceIndicator
        propertyCardPriceDownIndicator.text = droppedPriceText
    }

    private fun bindPropertyInfoFeatures(currentItem: ItemViewModel.PropertyPack4) {
        with(binding.textLocation) {
            // Produces the property type in bold, then a middle dot and the location.
            text = buildSpannedString {
                bold { append(currentItem.propertyType) }
                append(" · " + currentItem.location)
            }
            // The features list is fully replaced and redrawn on every bind, so items from the
            // previous property do not remain.
            featuresAdapter.items.clear()
            featuresAdapter.items.addAll(
                currentItem.features.map { feature ->
                    ListingFeaturesAdapter.Feature(
                        feature.iconRes,
                        feature.title
                    )
                }
            )
            featuresAdapter.notifyDataSetChanged()
        }
    }

    override fun distinctImpressionKey(): Any {
        // Throws if called before the first bind, since currentItem is still null then.
        return currentItem!!.propertyKey
    }

    override fun impressionItem(): ItemViewModel.PropertyPack4 {
        // Returns the item from the latest bind, so it reflects any favorite changes written back
        // by the favorite listener.
        return currentItem!!
    }
}
