/*
 * Binds one property listing model to a card row in a RecyclerView: a swipeable photo gallery with
 * a page counter, badges, contact bar, discard and favorite icons, price, date and feature text.
 * The constructor wires the gallery once, and bind runs again each time the holder is recycled,
 * resetting every view from the new model. bind stores the model in currentItem, which the gallery
 * page callback and both impression methods read later. Paging to the second image fades out the
 * badges. The next bind makes them visible again. Koin supplies the row-index feature flag and the
 * language use case.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.spain.impressiontracker.Impressionable
import com.zalsafen.lantevex.abtestingbase.feature.PropertiesRowIndexFeatureFlag
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerUiKitAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.ui.view.handleHorizontalScrolling
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.view.onAnimationStart
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.utils.date.StringDateProvider
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemFeaturesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemInfoViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemPriceViewModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardItemUikitBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class PropertyCardUiKitViewHolder(
    private val binding: PropertyCardItemUikitBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder, KoinComponent,
    Impressionable<ItemViewModel.Property> {

    private var isNovelty: Boolean = false

    /**
     * Built on first access, which is the first publication-date render. blockingGet blocks the
     * calling thread until the language use case emits, and this happens once per holder.
     */
    private val dateMapper by lazy {
        DateMapper(StringDateProvider(context), get<GetLanguageUseCase>().load().map { it.languageCode }.blockingGet())
    }

    /**
     * Koin resolves this on first access, which happens in init, so the flag is read once per
     * holder and later flag changes do not affect existing holders.
     */
    private val propertiesRowIndexFeatureFlag: PropertiesRowIndexFeatureFlag by inject()

    /**
     * Null until the first bind. onPageChanged does nothing while it is null, and the impression
     * methods dereference it with !!, so they must only be called after a bind.
     */
    private var currentItem: ItemViewModel.Property? = null

    /**
     * One adapter per holder, reused across binds. bindPhotoGallery replaces its item list each
     * time.
     */
    private val galleryAdapter by lazy { GalleryRecyclerUiKitAdapter(imageLoader) }

    init {
        with(binding.propertyCardViewPagerImages) {
            layoutManager = PreloadLinearLayoutManager(context)
            adapter = galleryAdapter
            // Adds one to the position passed by the snap listener so the counter uses the same
            // one-based numbering as the initial 1 set in bindPageIndicator.
            attachSnapHelperWithListener(PagerSnapHelper()) {
                onPageChanged(it + 1)
            }
            handleHorizontalScrolling()
        }

        binding.propertyCardRowIndex.visibility = if (propertiesRowIndexFeatureFlag.isEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setListeners(cardBaseDelegate: CardBaseDelegate) {
        // adapterPosition is read when the click happens, not at bind time, so the delegate gets
        // the row's current position.
        itemView.setOnClickListener { cardBaseDelegate.onPropertyClick(adapterPosition) }
    }

    /**
     * Only Property entries are bound. Any other entry type leaves the views as they were.
     */
    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        (propertyViewModel as? ItemViewModel.Property)?.let { bind(it, cardBaseDelegate) }
    }

    private fun bind(propertyItemViewModel: ItemViewModel.Property, cardBaseDelegate: CardBaseDelegate) {
        // Assigned first so that gallery page callbacks read the new item's media list rather than
        // the previous one's.
        currentItem = propertyItemViewModel
        isNovelty = propertyItemViewModel.products.labels.any { it == ProductsViewModel.Label.Novelty }
        bindRowIndex(propertyItemViewModel)
        bindPageIndicator(propertyItemViewModel.mediaList)
        bindVideoTags(propertyItemViewModel)
        bindPhotoGallery(
            propertyItemViewModel.mediaList,
            cardBaseDelegate
        )

        initializeContactBarView(propertyItemViewModel, cardBaseDelegate)
        // Resets the viewed marker, which hideCardBadges may have faded out on an earlier use of
        // this holder.
        binding.propertyCardViewed.visibility = if (propertyItemViewModel.isViewed) View.VISIBLE else View.GONE
        setListeners(cardBaseDelegate)
        bindDiscardOrShareIcon(propertyItemViewModel, cardBaseDelegate)
        renderTitleDescription(propertyItemViewModel)
        bind(propertyItemViewModel.info)
        renderPriceView(propertyItemViewModel.priceViewModel)
        bind(propertyItemViewModel.products)
        renderFavoriteView(propertyItemViewModel, cardBaseDelegate)
        renderPublicationDateView(propertyItemViewModel)
        renderLowPriceView(propertyItemViewModel)
        bind(propertyItemViewModel.features)
        bind(propertyItemViewModel.background)
    }

    @SuppressLint("SetTextI18n")
    private fun bindRowIndex(propertyItemViewModel: ItemViewModel.Property) {
        // Shows the adapter position next to the model's own position. For example, adapter
        // position 3 and propertyPosition 7 give "3 - 7".
        binding.propertyCardRowIndex.text = "$adapterPosition - ${propertyItemViewModel.propertyPosition}"
    }

    private fun bindVideoTags(propertyItemViewModel: ItemViewModel.Property) {
        // toViewVisibility maps true to GONE, so the flag is negated. A visible-tag flag of true
        // becomes false, which gives VISIBLE.
        binding.propertyCardVideoTag.visibility =
            (!propertyItemViewModel.isVideoTagVisible).toViewVisibility()
        binding.propertyCardVirtualTourTag.visibility =
            (!propertyItemViewModel.is3dTagVisible).toViewVisibility()
    }

    private fun bindPageIndicator(imageList: List<MediaUrl>) {
        // The counter is hidden for an empty list. Its text is still set, with a page count of 0.
        binding.propertyCardGalleryIndicator.visibility =
            imageList.isEmpty().toViewVisibility()
        setPageIndicatorText(
            binding.propertyCardGalleryIndicator,
            1,
            imageList.size
        )
    }

    private fun bindPhotoGallery(
        imageList: List<MediaUrl>,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Returns a recycled gallery to its first image, which matches the page 1 that
        // bindPageIndicator just showed.
        binding.propertyCardViewPagerImages.scrollToPosition(0)
        galleryAdapter.items.clear()
        // An empty media list becomes a single Empty placeholder, so the gallery always has
        // exactly one item or one item per media URL.
        galleryAdapter.items.addAll(if (imageList.isEmpty()) {
            listOf(GalleryAdapterItem.Empty)
        } else {
            imageList.map { GalleryAdapterItem.Image(it) }
        })
        galleryAdapter.setOnClickListener {
            cardBaseDelegate.onPropertyClick(adapterPosition)
        }
        // Uses a full refresh because the whole item list was replaced.
        galleryAdapter.notifyDataSetChanged()
    }

    private fun onPageChanged(newPosition: Int) {
        currentItem?.let {
            val numImages = it.mediaList.size

            binding.propertyCardGalleryIndicator
                .let { view ->
                    setPageIndicatorText(
                        view,
                        newPosition,
                        numImages
                    )
                }
            // Only arriving at page 2 hides the badges. The visibility check keeps the fade from
            // restarting once the left badge is gone. Returning to page 1 does not bring the
            // badges back; only a new bind does.
            when(newPosition) {
                2 -> {
                    if (binding.propertyCardProductsLeft.visibility == View.VISIBLE) {
                        hideCardBadges()
                    }
                }
            }
        }
    }

    private fun initializeContactBarView(
        itemViewModel: ItemViewModel.Property,
        cardBaseDelegate: CardBaseDelegate
    ) {

        // The recommender id is filled in only when the delegate is a RecommenderCardBaseDelegate.
        // Every other delegate gets an empty string.
        val contactTrackModel: ContactTrackModel = itemViewModel.contactBar.contactTrack.copy(
            recommenderId = if (cardBaseDelegate is RecommenderCardBaseDelegate) cardBaseDelegate.recommenderId else ""
        )

        // This when has no else branch, so it compiles only if these three cases cover every
        // ContactBarViewModel subtype. Each case copies the model with the adjusted tracking data.
        val contactBarViewModel = when(itemViewModel.contactBar) {
            is ContactBarViewModel.PhoneAndMessage -> (itemViewModel.contactBar as ContactBarViewModel.PhoneAndMessage).copy(
                contactTrack = contactTrackModel
            )
            is ContactBarViewModel.ExternalUrl -> (itemViewModel.contactBar as ContactBarViewModel.ExternalUrl).copy(
                contactTrack = contactTrackModel
            )
            is ContactBarViewModel.Message -> (itemViewModel.contactBar as ContactBarViewModel.Message).copy(
                contactTrack = contactTrackModel
            )
        }

        binding.propertyCardContactBar.loadData(contactBarViewModel)
    }

    private fun bindDiscardOrShareIcon(
        itemViewModel: ItemViewModel.Property,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // A null discard model hides the icon. The listener and view model are attached only when
        // the discard model is present.
        binding.propertyCardIconDiscard.visibility =
            if (itemViewModel.discardIcon == null) View.GONE else View.VISIBLE
        itemViewModel.discardIcon?.let { bindDiscardIcon(binding, itemViewModel, cardBaseDelegate) }
    }

    private fun bindDiscardIcon(
        binding: PropertyCardItemUikitBinding,
        itemViewModel: ItemViewModel.Property,
        cardBaseDelegate: CardBaseDelegate
    ) {
        itemViewModel.discardIcon?.let {
            binding.propertyCardIconDiscard.let { discardIconViewComponent ->
                discardIconViewComponent.setOnPropertyDiscarded(object : DiscardIconViewComponent.Listener {
                    override fun onPropertyDiscarded() {
                        // Reads the position when the discard happens, so the delegate gets the
                        // row's current position.
                        cardBaseDelegate.discardProperty(adapterPosition)
                    }

                })
                discardIconViewComponent.setViewModel(it)
            }
        }
    }

    private fun bind(itemViewModel: PropertyItemInfoViewModel) {
        with(binding.propertyCardItemInfo) {
            // An empty description hides the view. Otherwise the text is rendered from HTML.
            visibility =
                itemViewModel.description.isEmpty().toViewVisibility()
            text = itemViewModel.description.fromHtmlCompat()
        }
    }

    /**
     * Maps true to GONE and false to VISIBLE, so callers pass the condition under which the view
     * should be hidden.
     */
    private fun Boolean.toViewVisibility() = if (this) View.GONE else View.VISIBLE

    private fun renderTitleDescription(itemModel: ItemViewModel.Property) {
        binding.propertyCardLocationTitle.text = itemModel.title
        binding.propertyCardLocation.text = itemModel.location
    }

    private fun renderPublicationDateView(similarProperty: ItemViewModel.Property) {
        // The first call here creates dateMapper.
        binding.propertyCardPublicationData.text = dateMapper.getFormatDateList(similarProperty.listDate)
    }

    private fun renderPriceView(priceViewModel: PropertyItemPriceViewModel) {
        binding.propertyCardPrice.text = priceViewModel.price
        binding.propertyCardPricePeriodicity.text = priceViewModel.periodicity
    }

    private fun renderFavoriteView(
        propertyViewModel: ItemViewModel.Property,
        delegate: CardBaseDelegate
    ) {
        binding.propertyCardIconFavorite.setChangeStatusIconFavoriteListener {
            // Stores the new selected state on the model itself, so a later bind of the same model
            // shows the toggled state. Only unchecking notifies the delegate.
            propertyViewModel.favoriteIcon = propertyViewModel.favoriteIcon.changeSelected(it)
            if (!it) {
                delegate.onFavoriteUnchecked(adapterPosition)
            }
        }
        binding.propertyCardIconFavorite.setFavoriteData(propertyViewModel.favoriteIcon)
    }

    private fun renderLowPriceView(
        propertyViewModel: ItemViewModel.Property
    ): PropertyCardItemUikitBinding = binding.apply {
        val priceViewModel = propertyViewModel.priceViewModel

        // Turns off the extra top and bottom font padding on the price-drop label.
        propertyCardPriceDownIndicator.includeFontPadding = false
        propertyCardPriceDownIndicator.visibility =
            if (priceViewModel.showLowPriceIndicator) View.VISIBLE else View.GONE
        propertyCardPriceDownIndicator.text = priceViewModel.droppedPriceText
    }

    private fun bind(productsViewModel: ProductsViewModel) {
        // Both badge views are forced visible on every bind, which undoes any fade-out from a
        // previous item.
        binding.propertyCardProductsLeft.visibility = View.VISIBLE
        binding.propertyCardProductsLeft.bind(productsViewModel)

        binding.propertyCardProductsRight.visibility = View.VISIBLE
        binding.propertyCardProductsRight.bind(productsViewModel)
    }

    private fun bind(model: PropertyItemFeaturesViewModel) {
        with(binding.propertyCardFeatures) {
            text = model.description
            visibility =
                if (model.description.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun bind(background: ItemViewModel.Property.Background) {
        // Only the Highlighted background shows the highlight view. Every other value hides it.
        binding.propertyCardHighlighted.visibility = when (background) {
            ItemViewModel.Property.Background.Highlighted -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setPageIndicatorText(textView: TextView, currentPage: Int, numPages: Int) {
        // The string resource is formatted with the current page and the total page count, in that
        // order.
        textView.text =
            textView.context.getString(R.string.paginator_text, currentPage, numPages)
    }

    private fun fadeOut(view: View) {
        AnimationUtils
            .loadAnimation(view.context, R.anim.alpha_fadeout)
            .apply {
                // The view becomes GONE as soon as the fade starts, not when it ends.
                onAnimationStart {
                    view.visibility = View.GONE
                }
            }.also {
                view.startAnimation(it)
            }
    }

    /**
     * Fades out the two product badges and the viewed marker together. bind restores all three.
     */
    private fun hideCardBadges() {
        fadeOut(binding.propertyCardProductsLeft)
        fadeOut(binding.propertyCardProductsRight)
        fadeOut(binding.propertyCardViewed)
    }

    /**
     * Uses the property key so repeated impressions of the same listing count as one. This throws
     * if called before any bind.
     */
    override fun distinctImpressionKey(): Any =
        currentItem!!.propertyKey

    override fun impressionItem(): ItemViewModel.Property =
        currentItem!!

}
