/*
 * Binds one basic property listing to a RecyclerView card with a swipeable photo gallery, a
 * features grid, price, location, badges, a favorite toggle and a Compose contact bar. The init
 * block wires the gallery and the features list once per holder, and bind runs again for every
 * item the holder is reused for. bind stores the item in currentItem, refreshes each view and
 * sends clicks to the CardBaseDelegate using adapterPosition read at click time. The gallery's
 * snap listener reads currentItem to update the page text and to preload the next photo, so it
 * does nothing before the first bind. bind also reads isNewConstruction, which only
 * bindNewConstructionBadges sets, so that flag keeps its last value until that method runs again.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.view.View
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexHomePromotionLink
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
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
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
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
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardBasicItemBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PropertyCardBasicViewHolder(
    private val binding: PropertyCardBasicItemBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder,
    KoinComponent,
    Impressionable<ItemPresentationModel.Basic>,
    PropertyCardWithBadges {

    /**
     * Stays null until the first bind, and the impression methods at the bottom dereference it
     * with !!.
     */
    private var currentItem: ItemPresentationModel.Basic? = null

    /**
     * Written only by bindNewConstructionBadges and never reset in bind, so a recycled holder
     * keeps the previous value until that method runs again; bind uses it for the location prefix
     * and for the promotion link.
     */
    private var isNewConstruction: Boolean = false
    private var isNovelty: Boolean = false

    /**
     * Koin resolves this on first access, which happens in init when the row index visibility is
     * set.
     */
    private val propertiesRowIndexFeatureFlag: PropertiesRowIndexFeatureFlag by inject()
    private val featuresAdapter: ListingFeaturesAdapter = ListingFeaturesAdapter()
    /**
     * Although lazy, this is first read in init when the adapter is attached, so it is created
     * along with the holder.
     */
    private val galleryAdapter: GalleryRecyclerUiKitAdapter by lazy {
        GalleryRecyclerUiKitAdapter(
            imageLoader,
            com.zalsafen.lantevex.baseui.R.layout.view_property_photo_item_top_rounded
        )
    }

    init {
        binding.propertyCardViewPagerImages.layoutManager =
            PreloadLinearLayoutManager(
                context = binding.propertyCardViewPagerImages.context
            )
        binding.propertyCardViewPagerImages.adapter = galleryAdapter
        // The snap helper reports a zero-based position and the indicator shows one-based pages,
        // so snapping to index 2 shows page 3.
        binding.propertyCardViewPagerImages.attachSnapHelperWithListener(
            snapHelper = PagerSnapHelper(),
            onSnapPositionChangeListener = { position ->
                onPageChanged(position + 1)
            }
        )

        binding.propertyCardViewPagerImages.handleHorizontalScrolling()

        // Visibility is set only here, once per holder, while bindRowIndex writes the text on
        // every bind whether it is shown or not.
        binding.propertyCardRowIndex.isVisible = propertiesRowIndexFeatureFlag.isEnabled()

        binding.listFeatures.adapter = featuresAdapter

        // The !! makes construction throw if the divider drawable cannot be loaded.
        val decorationLeft = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decorationLeft.setDrawable(
            ResourcesCompat.getDrawable(
                resources,
                com.zalsafen.lantevex.propertycard_ui.R.drawable.list_features_divider,
                null
            )!!
        )
        binding.listFeatures.addItemDecoration(decorationLeft)
        // Three columns, so seven features fill rows of 3, 3 and 1.
        binding.listFeatures.layoutManager =
            GridLayoutManager(context, 3)
    }

    private var page = 1

    /**
     * The cast throws ClassCastException for any other PropertyEntryViewModel, so only Basic
     * models may be routed to this holder.
     */
    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        bind(
            item = propertyViewModel as ItemPresentationModel.Basic,
            cardBaseDelegate = cardBaseDelegate
        )
    }

    /**
     * The badge content is set even when the badge is hidden, so it is ready if a later call shows
     * it.
     */
    override fun bindViewedBadge(isVisible: Boolean) {
        binding.badgeViewed.isVisible = isVisible
        binding.badgeViewed.setContent {
            BadgeViewed(text = context.getString(com.zalsafen.lantevex.propertycard_ui.R.string.viewed))
        }
    }

    /**
     * A null developmentState shows only the new-construction badge, while InProgress or Completed
     * adds a second badge 8dp to its right.
     */
    override fun bindNewConstructionBadges(
        isVisible: Boolean,
        developmentState: PropertyDevelopmentState?
    ) {
        isNewConstruction = isVisible
        binding.badgeNewConstruction.isVisible = isVisible
        binding.badgeNewConstruction.setContent {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                BadgeNewConstruction(text = context.getString(com.zalsafen.lantevex.baseui.R.string.new_construction))
                developmentState?.let {
                    when (developmentState) {
                        PropertyDevelopmentState.InProgress -> {
                            LantevexDevelopmentInProgressBadge(
                                modifier = Modifier.padding(
                                    start = 8.dp
                                )
                            )
                        }

                        PropertyDevelopmentState.Completed -> {
                            LantevexDevelopmentCompletedBadge(
                                modifier = Modifier.padding(
                                    start = 8.dp
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * currentItem is stored first because the snap listener and the impression methods read it.
     * bindPageIndicator resets the text to page 1 and bindPhotoGallery scrolls to index 0, so the
     * two agree on a reused holder.
     */
    private fun bind(item: ItemPresentationModel.Basic, cardBaseDelegate: CardBaseDelegate) {
        this.currentItem = item
        this.isNovelty = item.products.labels.any { it == ProductsViewModel.Label.Novelty }

        bindRowIndex(item)
        bindPageIndicator(item.mediaList)
        // The guided-tour badge is shown only when the labels contain OnlineGuidedTour, and its
        // content is composed only in that case.
        binding.ogtBadge.isVisible =
            item.products.labels.any { it == ProductsViewModel.Label.OnlineGuidedTour }
        if (binding.ogtBadge.isVisible) {
            binding.ogtBadge.setContent {
                RETheme {
                    LantevexBadge(
                        type = BadgeType.guidedTour,
                        text = binding.ogtBadge.resources.getString(com.zalsafen.lantevex.base.ui.compose.R.string.badge_ogt)
                            .toUpperCase(Locale.current),
                        icon = com.zalsafen.lantevex.baseui.R.drawable.ic_ogt_avatar
                    )
                }
            }
        }
        bindVideoTags(item)
        bindPhotoGallery(item.mediaList, cardBaseDelegate)
        initializeContactBarView(item, cardBaseDelegate)

        // adapterPosition is read when the click happens rather than at bind time, so it reflects
        // moves made after binding.
        val onPropertyClicked: () -> Unit = {
            cardBaseDelegate.onPropertyClick(adapterPosition)
        }

        binding.root.setOnClickListener { onPropertyClicked() }
        binding.featuresClickArea.setOnClickListener { onPropertyClicked() }

        bindDiscardOrShareIcon(item, cardBaseDelegate)
        renderPriceView(item.priceViewModel)
        renderFavoriteView(item, cardBaseDelegate)

        binding.propertyCardPublicationData.text = item.listDate

        renderLowPriceView(item)

        item.onBindBadges()

        // The prefix is the new_construction string followed by " · ", shown bold, with the
        // location after it in regular weight.
        if (isNewConstruction) {
            val prepend = "${context.getString(com.zalsafen.lantevex.baseui.R.string.new_construction)} · "
            binding.propertyLocation.setSpannableValues(
                SpannableText.Bold(prepend),
                SpannableText.Regular(item.location)
            )
        } else {
            binding.propertyLocation.text = item.location
        }
        binding.propertyLocation2.text = item.location2

        // The features list is replaced in full on each bind, and notifyDataSetChanged redraws
        // every cell instead of diffing.
        featuresAdapter.items.clear()
        featuresAdapter.items.addAll(
            item.features.map { ListingFeaturesAdapter.Feature(it.iconRes, it.title) }
        )
        featuresAdapter.notifyDataSetChanged()

        // The logo is shown only when both conditions hold. Otherwise INVISIBLE keeps the space
        // the logo views take in the layout, which GONE would not.
        if (item.hasLogoOnGrid && item.brandingLogo != null) {
            binding.agencyLogo.visibility = View.VISIBLE
            binding.imageBranding.visibility = View.VISIBLE
            imageLoader.setBrandingLogoRounded(
                brandingLogo = item.brandingLogo,
                imageBranding = binding.imageBranding
            )
        } else {
            binding.agencyLogo.visibility = View.INVISIBLE
            binding.imageBranding.visibility = View.INVISIBLE
        }

        bindDescriptionPlanBadge(item)
        bindNewConstructionViews(item, cardBaseDelegate, adapterPosition)
    }

    private fun bindNewConstructionViews(
        item: ItemPresentationModel.Basic,
        cardBaseDelegate: CardBaseDelegate,
        adapterPosition: Int,
    ) {
        // A null promotionDetails or a null typologiesCount counts as 0, so the link appears only
        // on new-construction cards with at least one typology.
        if (isNewConstruction && (item.property.promotionDetails?.typologiesCount ?: 0) > 0) {
            binding.promotionLinkComposeView.isVisible = true
            binding.promotionLinkComposeView.setContent {
                // The click passes true as the delegate's second argument and reads the holder's
                // adapterPosition at click time, not the parameter captured at bind.
                LantevexHomePromotionLink(
                    onClick = { cardBaseDelegate.onPropertyClick(this@PropertyCardBasicViewHolder.adapterPosition, true) },
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            }
        } else {
            binding.promotionLinkComposeView.isVisible = false
        }
    }

    private fun bindRowIndex(item: ItemPresentationModel.Basic) {
        // For example, adapter position 4 and propertyPosition 12 give the text "4 - 12".
        binding.propertyCardRowIndex.text = "$adapterPosition - ${item.propertyPosition}"
    }

    private fun bindVideoTags(item: ItemPresentationModel.Basic) {
        binding.propertyCardVideoTag.isVisible = item.isVideoTagVisible
        binding.propertyCardVirtualTourTag.isVisible = item.is3dTagVisible
    }

    private fun bindPageIndicator(mediaList: List<MediaUrl>) {
        // An empty list hides the indicator but still sets its text to page 1 of 0.
        binding.propertyCardGalleryIndicator.isVisible = mediaList.isNotEmpty()
        setPageIndicatorText(
            textView = binding.propertyCardGalleryIndicator,
            currentPosition = 1,
            totalItems = mediaList.size
        )
    }

    private fun bindPhotoGallery(photos: List<MediaUrl>, cardBaseDelegate: CardBaseDelegate) {
        // The scroll is reset so a recycled holder starts on the first photo, matching the
        // indicator that bindPageIndicator reset to page 1.
        binding.propertyCardViewPagerImages.scrollToPosition(0)
        galleryAdapter.items.clear()

        // With no photos, a single Empty placeholder is shown, and its presence also makes
        // loadMiniPhotos return early.
        val itemList = if (photos.isEmpty()) {
            listOf(GalleryAdapterItem.Empty)
        } else {
            photos.map { GalleryAdapterItem.Image(image = it) }
        }

        galleryAdapter.items.addAll(itemList)
        galleryAdapter.onClickListener = {
            cardBaseDelegate.onPropertyClick(adapterPosition)
        }
        galleryAdapter.notifyDataSetChanged()

        // Index 0 makes loadMiniPhotos preload the second photo. With a single photo the index
        // wraps back to 0.
        loadMiniPhotos(0)
    }

    private fun bindDescriptionPlanBadge(item: ItemPresentationModel.Basic) {
        binding.propertyDescriptionPlanTag.isVisible = item.property.hasDescriptionPlan
    }

    // Preloads the photo after the current one, wrapping around to the first.
    private fun loadMiniPhotos(currentPhotoIndex: Int) {
        // This guard guarantees at least one Image below, because an empty photo list always
        // yields the Empty placeholder, so cyclic never gets a limit of 0.
        if (galleryAdapter.items.any { it is GalleryAdapterItem.Empty }) {
            return
        }
        val photosList = galleryAdapter.items.filterIsInstance<GalleryAdapterItem.Image>()
        // With 5 photos and current index 4, 5 cyclic 5 gives 0, so the first photo is preloaded.
        val nextPhotoIndex = currentPhotoIndex.inc().cyclic(photosList.size)
        imageLoader.preloadRemoteImage(photosList[nextPhotoIndex].image.url)
    }

    private fun bindDiscardOrShareIcon(
        propertyEntryViewModel: ItemPresentationModel.Basic,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // The overflow menu is shown only when the model carries action buttons, and share passes
        // along that model's shareIcon.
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
                    },
                )
            }
            binding.moreActionIcon.isVisible = true
        } else {
            binding.moreActionIcon.isVisible = false
        }
    }

    /**
     * page is one-based, so page.dec() passes the zero-based index of the photo now on screen.
     */
    private fun onPageChanged(page: Int) {
        val item = currentItem ?: return
        // The total comes from the same mediaList that bindPhotoGallery used to build the gallery,
        // so the indicator matches the page count.
        val totalItems = item.mediaList.size
        setPageIndicatorText(
            textView = binding.propertyCardGalleryIndicator,
            currentPosition = page,
            totalItems = totalItems
        )
        loadMiniPhotos(page.dec())
    }

    private fun initializeContactBarView(
        property: ItemPresentationModel.Basic,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // recommendationId takes the recommender id only when the delegate is a
        // RecommenderCardBaseDelegate, and otherwise the empty string.
        val newContactTrack =
            property.contactBar.contactTrack.copy(
                recommendationId =
                    if (cardBaseDelegate is RecommenderCardBaseDelegate) {
                        cardBaseDelegate.getRecommenderId()
                    } else {
                        ""
                    }
            )
        // Each subtype is copied with the rebuilt contactTrack. The when yields the copy, which
        // let then passes to the composition.
        when (val contactBar = property.contactBar) {
            is ContactBarPresentationModel.PhoneAndMessage -> {
                contactBar.copy(contactTrack = newContactTrack)
            }

            is ContactBarPresentationModel.ExternalUrl -> {
                contactBar.copy(contactTrack = newContactTrack)
            }

            is ContactBarPresentationModel.Message -> {
                contactBar.copy(contactTrack = newContactTrack)
            }
        }.let {
            (binding.propertyCardContactBar).apply {
                // The composition is disposed when the view detaches from the window, not when the
                // holder is rebound.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    val trackingModel = it
                    ContactBarComposeComponent(
                        contactBarPresentationModel = trackingModel,
                        onFavoriteClick = { favoriteId ->
                            onFavoriteAddedAfterContact(favoriteId)
                        },
                        onCallPhone = { presentationModel ->
                            cardBaseDelegate.onShowCallMeBackFeedback(presentationModel)
                        },
                    )
                }
            }
        }
    }

    private fun renderLowPriceView(property: ItemPresentationModel.Basic) = binding.apply {
        val priceViewModel = property.priceViewModel
        // Font padding is turned off before the drop text is set.
        propertyCardPriceDownIndicator.includeFontPadding = false
        propertyCardPriceDownIndicator.isVisible = priceViewModel.showLowPriceIndicator
        propertyCardPriceDownIndicator.text = priceViewModel.droppedPriceText
    }

    private fun renderPriceView(priceViewModel: PropertyItemPriceViewModel) = with(binding) {
        propertyCardPrice.text = priceViewModel.price
        propertyCardPricePeriodicity.text = priceViewModel.periodicity
    }

    private fun renderFavoriteView(
        property: ItemPresentationModel.Basic,
        cardBaseDelegate: CardBaseDelegate
    ) {
        binding.propertyCardIconFavorite.apply {
            // The listener writes the new state back into the model, so rebinding the same model
            // restores it. Only an unselect notifies the delegate, with the position at that
            // moment.
            changeStatusIconFavoriteListener = { item ->
                if (item is FavoriteIconButtonUiModel.UnSelected) {
                    cardBaseDelegate.onFavoriteUnchecked(adapterPosition)
                }
                property.favoriteIcon = item
            }
            setFavoriteData(property.favoriteIcon)
        }
    }

    private fun setPageIndicatorText(
        textView: TextView,
        currentPosition: Int,
        totalItems: Int
    ) {
        // The paginator string takes the current page first and the total second, for example 3
        // and 10.
        textView.text = textView.context.getString(
            com.zalsafen.lantevex.propertycard_ui.R.string.paginator_text,
            currentPosition,
            totalItems
        )
    }

    /**
     * Both impression methods throw if called before the first bind. propertyKey serves as the key
     * for telling impressions apart.
     */
    override fun distinctImpressionKey(): Any = currentItem!!.propertyKey
    override fun impressionItem(): ItemPresentationModel.Basic = currentItem!!


    /**
     * The contact bar calls this when a favorite is added after contact, and it passes the id
     * straight to the favorite icon.
     */
    fun onFavoriteAddedAfterContact(favoriteId: String) {
        with(binding) {
            propertyCardIconFavorite.setFavoriteData(favoriteId)
        }
    }

    // Wraps the index into the range [0, limit) by repeated subtraction.
    private fun Int.cyclic(limit: Int): Int {
        // For example, 7 with limit 3 goes to 4 and then 1. Values already below the limit,
        // including negative ones, come back unchanged.
        var current = this
        while (current >= limit) {
            current -= limit
        }
        return current
    }
}
