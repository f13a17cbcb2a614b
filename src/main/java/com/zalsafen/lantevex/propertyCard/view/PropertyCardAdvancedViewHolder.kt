/*
 * Binds one advanced listing model into a card with an image pager, a page counter, badges, price,
 * location, a features grid, a branding banner, a contact bar, and favorite and more-actions
 * buttons. The init block wires the pager, its snap listener and the features grid once for the
 * life of the holder. Each bind call then refreshes every section for the new item and stores it
 * in currentItem. Page-change callbacks and impression tracking read currentItem later. Click
 * handlers read adapterPosition when tapped, not when bound, so they follow the item if it moves.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexHomePromotionLink
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.fenlelia.lantevex.propertycard.uicomponents.TextBranding
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.spain.impressiontracker.Impressionable
import com.zalsafen.lantevex.abtestingbase.feature.PropertiesRowIndexFeatureFlag
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerUiKitAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.ui.view.handleHorizontalScrolling
import com.zalsafen.lantevex.base.utils.extensions.SpannableText
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.resources
import com.zalsafen.lantevex.base.utils.extensions.setSpannableValues
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.components.BadgeNewConstruction
import com.zalsafen.lantevex.propertyCard.view.components.BadgeViewed
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemPriceViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.base.ui.compose.R as ComposeR
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardAdvancedItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PropertyCardAdvancedViewHolder(
    private val binding: PropertyCardAdvancedItemBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder,
    KoinComponent,
    Impressionable<ItemPresentationModel.Advanced>,
    PropertyCardWithBadges {

    /**
     * Null until the first bind; the impression methods at the end force-unwrap it, so they throw
     * if called before any item is bound.
     */
    private var currentItem: ItemPresentationModel.Advanced? = null

    private var isNovelty = false
    /**
     * Written only by bindNewConstructionBadges and read by the location text and the promotion
     * link, so until that method runs again it keeps the value left by a previously bound item.
     */
    private var isNewConstruction = false

    /**
     * Injected through Koin and read only in init, so the row-index label's visibility is fixed
     * for the life of the holder.
     */
    private val propertiesRowIndexFeatureFlag: PropertiesRowIndexFeatureFlag by inject()
    private val featuresAdapter = ListingFeaturesAdapter()

    /**
     * Lazy, but first touched in init when it is set as the pager's adapter, so it is in fact
     * created with the holder.
     */
    private val galleryAdapter by lazy {
        GalleryRecyclerUiKitAdapter(
            imageLoader = imageLoader
        )
    }

    private var page = 1

    init {
        binding.propertyCardViewPagerImages.apply {
            layoutManager = PreloadLinearLayoutManager(context)
            adapter = galleryAdapter
            // The snap helper reports a zero-based position; adding one gives the one-based page
            // shown by the counter, so snapping to the third image yields page 3.
            attachSnapHelperWithListener(
                PagerSnapHelper(),
                { onPageChanged(it + 1) }
            )
            handleHorizontalScrolling()
        }

        binding.propertyCardRowIndex.visibility = if (propertiesRowIndexFeatureFlag.isEnabled) VISIBLE else GONE

        binding.listFeatures.adapter = featuresAdapter
        // With VERTICAL orientation the decoration draws the divider drawable below each feature
        // cell.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.list_features_divider, null)!!)
        binding.listFeatures.addItemDecoration(dividerItemDecoration)
        // Features are laid out three per row.
        binding.listFeatures.layoutManager = GridLayoutManager(context, 3)
    }

    /**
     * Every entry model handed to this holder is cast to the advanced type; any other model type
     * throws ClassCastException here.
     */
    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        this.bind(propertyViewModel as ItemPresentationModel.Advanced, cardBaseDelegate)
    }

    private fun bind(item: ItemPresentationModel.Advanced, cardBaseDelegate: CardBaseDelegate) {
        currentItem = item

        isNovelty = item.products.labels.any { it == ProductsViewModel.Label.Novelty }

        bindRowIndex(item)

        // Resets the counter to page 1 on each bind, matching bindPhotoGallery, which scrolls the
        // recycled pager back to its first page.
        bindPageIndicator(item.mediaList)

        binding.ogtBadge.apply {
            visibility =
                if (item.products.labels.any { it == ProductsViewModel.Label.OnlineGuidedTour }) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Content is set only when the badge is shown, so a hidden badge keeps whatever
            // composition it had before.
            if (visibility == View.VISIBLE) {
                setContent {
                    RETheme {
                        LantevexBadge(
                            type = BadgeType.guidedTour,
                            text = resources.getString(ComposeR.string.badge_ogt)
                                .toUpperCase(Locale.current),
                            icon = BaseUiR.drawable.ic_ogt_avatar
                        )
                    }
                }
            }
        }
        bindVideoTags(item)

        bindPhotoGallery(item.mediaList, cardBaseDelegate)

        initializeContactBarView(item, cardBaseDelegate)

        // The lambda reads adapterPosition at click time, so the card, the features area and the
        // gallery all report the holder's current position.
        val onItemClickListener = { cardBaseDelegate.onPropertyClick(adapterPosition) }

        itemView.setOnClickListener { onItemClickListener() }

        binding.featuresClickArea.setOnClickListener { onItemClickListener() }

        bindDiscardOrShareIcon(item, cardBaseDelegate)

        renderPriceView(item.priceViewModel)

        renderFavoriteView(item, cardBaseDelegate)

        renderLowPriceView(item)

        binding.propertyCardPublicationData.text = item.listDate

        item.onBindBadges()

        // isNewConstruction here is whatever bindNewConstructionBadges last set, which is why
        // location and the promotion link are rendered after item.onBindBadges().
        if (isNewConstruction) {
            // Builds a bold prefix made of the new-construction string and a " · " separator, then
            // the location in regular weight.
            binding.textLocation.setSpannableValues(
                SpannableText.Bold("${context.getString(BaseUiR.string.new_construction)} · "),
                SpannableText.Regular(item.location)
            )
        } else {
            binding.textLocation.text = item.location
        }
        binding.textLocation2.text = item.location2

        // The whole feature list is replaced and then fully redrawn, so features from a recycled
        // item never remain.
        featuresAdapter.items.clear()
        featuresAdapter.items.addAll(item.features.map {
            ListingFeaturesAdapter.Feature(it.iconRes, it.title)
        })
        featuresAdapter.notifyDataSetChanged()

        bindBrandingBanner(item.branding, item)

        bindDescriptionPlanBadge(item)

        // The promotion link reads adapterPosition when it is tapped, so the position stays current
        // after items move.
        bindNewConstructionViews(item, cardBaseDelegate, adapterPosition)
    }

    /**
     * Hides the banner entirely when branding is null. The logo border is first reset to GONE so a
     * recycled card does not keep an earlier item's logo. The border is then shown only when
     * item.hasLogoOnGrid is true and imageUrl is non-null and non-empty.
     */
    private fun bindBrandingBanner(
        branding: ItemPresentationModel.Branding?,
        item: ItemPresentationModel.Advanced
    ) {
        binding.propertyCardAdvancedBanner.root.visibility =
            if (branding == null) GONE else VISIBLE
        branding?.run {
            binding.propertyCardAdvancedBanner.textBrandingName.setContent {
                TextBranding(
                    leftText = titleFirstPart,
                    rightText = titleSecondPart
                )
            }
            binding.propertyCardAdvancedBanner.borderImageBranding.visibility = GONE
            if (item.hasLogoOnGrid) {
                binding.propertyCardAdvancedBanner.borderImageBranding.visibility =
                    if (imageUrl.orEmpty()
                            .isNotEmpty()
                    ) {
                        VISIBLE
                    } else {
                        GONE
                    }
                // Loads the rounded logo whenever hasLogoOnGrid holds and the URL is non-null,
                // independent of the visibility chosen above.
                imageUrl?.let {
                    imageLoader.setBrandingLogoRounded(
                        it,
                        binding.propertyCardAdvancedBanner.imageBranding
                    )
                }
            }
        }
    }

    /**
     * Shows the promotion link only for new-construction cards whose promotion details report more
     * than zero typologies. Missing promotionDetails counts as zero. A tap calls onPropertyClick
     * with true as the second argument.
     */
    private fun bindNewConstructionViews(
        item: ItemPresentationModel.Advanced,
        cardBaseDelegate: CardBaseDelegate,
        adapterPosition: Int
    ) {
        if (isNewConstruction &&
            (item.property.promotionDetails?.typologiesCount ?: 0) > 0
        ) {
            binding.promotionLinkComposeView.visibility = View.VISIBLE
            binding.promotionLinkComposeView.setContent {
                LantevexHomePromotionLink(
                    onClick = {
                        cardBaseDelegate.onPropertyClick(this@PropertyCardAdvancedViewHolder.adapterPosition, true)
                    },
                    Modifier.padding(bottom = 16.dp)
                )
            }
        } else {
            binding.promotionLinkComposeView.visibility = View.GONE
        }
    }

    private fun bindDescriptionPlanBadge(item: ItemPresentationModel.Advanced) {
        binding.propertyCardDescriptionPlanTag.visibility =
            if (item.property.hasDescriptionPlan) {
                VISIBLE
            } else {
                GONE
            }
    }

    /**
     * Content is recomposed on every call, whether the badge ends up visible or gone.
     */
    override fun bindViewedBadge(isVisible: Boolean) {
        binding.badgeViewed.visibility = if (isVisible) VISIBLE else GONE
        binding.badgeViewed.setContent {
            BadgeViewed(
                text = context.getString(R.string.viewed)
            )
        }
    }

    /**
     * Besides drawing the badges, stores isVisible in isNewConstruction for bind to read. A
     * development-state badge is added only when developmentState is non-null. The resolved text
     * string only gates that step and is never displayed, and each state draws its own badge
     * component padded 8dp from the new-construction badge.
     */
    override fun bindNewConstructionBadges(isVisible: Boolean, developmentState: PropertyDevelopmentState?) {
        this.isNewConstruction = isVisible
        binding.badgeNewConstruction.visibility = if (isVisible) VISIBLE else GONE
        binding.badgeNewConstruction.setContent {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                BadgeNewConstruction(
                    text = context.getString(BaseUiR.string.new_construction)
                )
                developmentState
                    ?.let { context.getString(it.textRes) }
                    ?.let {
                        when (developmentState) {
                            PropertyDevelopmentState.InProgress ->
                                LantevexDevelopmentInProgressBadge(
                                    Modifier.padding(start = 8.dp)
                                )

                            PropertyDevelopmentState.Completed ->
                                LantevexDevelopmentCompletedBadge(
                                    Modifier.padding(start = 8.dp)
                                )
                        }
                    }
            }
        }
    }

    /**
     * Set on every bind even when the label is hidden; an item at adapter position 4 with
     * propertyPosition 12 shows "4 - 12".
     */
    private fun bindRowIndex(item: ItemPresentationModel.Advanced) {
        binding.propertyCardRowIndex.text =
            "$adapterPosition - ${item.propertyPosition}"
    }

    private fun bindVideoTags(item: ItemPresentationModel.Advanced) {
        binding.propertyCardVideoTag.visibility = if (item.isVideoTagVisible) VISIBLE else GONE
        binding.propertyCardVirtualTourTag.visibility = if (item.is3dTagVisible) VISIBLE else GONE
    }

    /**
     * Hidden when there is no media; otherwise the paginator string is given page 1 and the media
     * count.
     */
    private fun bindPageIndicator(mediaList: List<MediaUrl>) {
        binding.propertyCardGalleryIndicator.visibility =
            if (mediaList.isEmpty()) GONE else VISIBLE

        binding.propertyCardGalleryIndicator.setPageIndicatorText(1, mediaList.size)
    }

    /**
     * Scrolling to 0 first makes a recycled pager start on the first image. An empty photo list
     * becomes a single Empty placeholder so the pager still shows one page. loadMiniPhotos(0) then
     * preloads the image after the first.
     */
    private fun bindPhotoGallery(photos: List<MediaUrl>, cardBaseDelegate: CardBaseDelegate) {
        binding.propertyCardViewPagerImages.scrollToPosition(0)
        galleryAdapter.items.clear()
        val items = if (photos.isEmpty()) listOf(GalleryAdapterItem.Empty) else photos.map(GalleryAdapterItem::Image)
        galleryAdapter.items.addAll(items)
        galleryAdapter.onClickListener = {
            cardBaseDelegate.onPropertyClick(adapterPosition)
        }
        galleryAdapter.notifyDataSetChanged()
        loadMiniPhotos(0)
    }

    /**
     * The menu is composed only when actionButtonsUiModel is present. Discard and share pass
     * adapterPosition as read at tap time, and share also passes the model's share icon.
     */
    private fun bindDiscardOrShareIcon(
        propertyEntryViewModel: ItemPresentationModel.Advanced,
        cardBaseDelegate: CardBaseDelegate
    ) {
        if (propertyEntryViewModel.actionButtonsUiModel != null) {
            binding.moreActionIcon.setContent {
                MoreActionsIconButtonCardComponent(
                    uiModel = propertyEntryViewModel.actionButtonsUiModel,
                    onDiscardClick = { cardBaseDelegate.discardProperty(adapterPosition) },
                    onShareClick = {
                        cardBaseDelegate.onSharePressed(
                            propertyEntryViewModel.actionButtonsUiModel.shareActionUiModel.shareIcon,
                            adapterPosition
                        )
                    }
                )
            }
            binding.moreActionIcon.visibility = VISIBLE
        } else {
            binding.moreActionIcon.visibility = GONE
        }
    }

    /**
     * Preloads the image after currentPhotoIndex, wrapping to the start. With 5 images and index
     * 4, 5.cyclic(5) gives 0, so the first image is fetched. With one image it re-fetches that
     * same image. Returning when the placeholder is present also keeps images non-empty, so cyclic
     * never gets a count of zero.
     */
    private fun loadMiniPhotos(currentPhotoIndex: Int) {
        if (galleryAdapter.items.any { it is GalleryAdapterItem.Empty }) return

        val images = galleryAdapter.items.filterIsInstance<GalleryAdapterItem.Image>()
        val nextIndex = currentPhotoIndex.inc().cyclic(images.size)
        imageLoader.preloadRemoteImage(images[nextIndex].image.url)
    }

    /**
     * page is one-based. Calls before any bind are ignored. The total comes from the bound item's
     * mediaList rather than the adapter, and page - 1 turns the page back into the index whose
     * successor is preloaded.
     */
    private fun onPageChanged(page: Int) {
        val item = this.currentItem ?: return
        val size = item.mediaList.size
        binding.propertyCardGalleryIndicator.setPageIndicatorText(page, size)
        loadMiniPhotos(page - 1)
    }

    private fun initializeContactBarView(
        property: ItemPresentationModel.Advanced,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // The recommendation id is empty for delegates that are not RecommenderCardBaseDelegate.
        val recommenderId =
            if (cardBaseDelegate is RecommenderCardBaseDelegate) {
                cardBaseDelegate.getRecommenderId()
            } else {
                ""
            }
        val newContactBarTrack = property.contactBar.contactTrack.copy(recommendationId = recommenderId)
        // Each contact-bar subtype needs its own copy call to carry the updated track; the when
        // covers the three shown subtypes and yields a model of the same subtype.
        val newContactBarModel = when (val contactBar = property.contactBar) {
            is ContactBarPresentationModel.PhoneAndMessage ->
                contactBar.copy(
                    contactTrack = newContactBarTrack
                )

            is ContactBarPresentationModel.ExternalUrl ->
                contactBar.copy(
                    contactTrack = newContactBarTrack
                )

            is ContactBarPresentationModel.Message ->
                contactBar.copy(
                    contactTrack = newContactBarTrack
                )
        }

        binding.propertyCardContactBar.apply {
            // The composition is disposed when the view detaches from the window and is recreated
            // by the next setContent.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow,
            )
            setContent {
                ContactBarComposeComponent(
                    contactBarPresentationModel = newContactBarModel,
                    onFavoriteClick = { favoriteId ->
                        onFavoriteAddedAfterContact(favoriteId)
                    },
                    onCallPhone = cardBaseDelegate::onShowCallMeBackFeedback
                )
            }
        }
    }

    /**
     * Called from the contact bar's favorite callback, so a favorite created during contact shows
     * up on this card's favorite icon.
     */
    internal fun onFavoriteAddedAfterContact(favoriteId: String) {
        binding.propertyCardIconFavorite.setFavoriteData(favoriteId)
    }

    /**
     * As an expression body, this returns the binding from apply; callers ignore it.
     */
    private fun renderLowPriceView(property: ItemPresentationModel.Advanced) = binding.apply {
        val priceViewModel = property.priceViewModel

        propertyCardPriceDownIndicator.includeFontPadding = false
        propertyCardPriceDownIndicator.visibility =
            if (priceViewModel.showLowPriceIndicator) VISIBLE else GONE
        propertyCardPriceDownIndicator.text = priceViewModel.droppedPriceText
    }

    private fun renderPriceView(priceViewModel: PropertyItemPriceViewModel) {
        binding.propertyCardPrice.text = priceViewModel.price
        binding.propertyCardPricePeriodicity.text = priceViewModel.periodicity
    }

    private fun renderFavoriteView(
        property: ItemPresentationModel.Advanced,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // The listener writes each new state back into property.favoriteIcon, so rebinding the
        // same model shows the latest state. Only a change to UnSelected notifies the delegate,
        // with the position read at that moment.
        binding.propertyCardIconFavorite.changeStatusIconFavoriteListener = { favoriteIconButtonUiModel ->
            if (favoriteIconButtonUiModel is FavoriteIconButtonUiModel.UnSelected) cardBaseDelegate.onFavoriteUnchecked(adapterPosition)
            property.favoriteIcon = favoriteIconButtonUiModel
        }
        binding.propertyCardIconFavorite.setFavoriteData(property.favoriteIcon)
    }

    /**
     * Wraps by repeated subtraction, so 7.cyclic(3) goes 7 → 4 → 1. It returns the value unchanged
     * when it is already below count. The loop ends only when count is positive.
     */
    private fun Int.cyclic(count: Int): Int {
        var index = this
        while (index >= count) index -= count
        return index
    }

    /**
     * The paginator resource is formatted with the current page first and the total second.
     */
    private fun TextView.setPageIndicatorText(currentPosition: Int, totalItems: Int) {
        this.text = this.context.getString(
            R.string.paginator_text,
            currentPosition,
            totalItems
        )
    }

    /**
     * Both impression methods throw on a holder that has not been bound yet; the key is the bound
     * item's propertyKey.
     */
    override fun distinctImpressionKey(): Any = currentItem!!.propertyKey
    override fun impressionItem(): ItemPresentationModel.Advanced = currentItem!!
}
