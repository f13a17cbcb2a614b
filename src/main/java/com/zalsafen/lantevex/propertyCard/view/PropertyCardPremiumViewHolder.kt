/*
 * Binds one premium property listing to a card made of classic views and embedded Compose views,
 * inside a RecyclerView. The adapter calls the public bind, which ignores models that are not
 * premium. It then fills the photo gallery, the badges, the price, the favorite icon, the
 * branding, the contact bar, the feature grid and the promotion link in a fixed order. The last
 * bound item is kept in currentItem, which the gallery page callback and the impression-tracking
 * methods read later. Click lambdas read adapterPosition only when tapped, so the delegate gets
 * the row's current position, not the one it had at bind time.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexHomePromotionLink
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealLogo
import androidx.compose.ui.layout.ContentScale
import com.fenlelia.lantevex.propertycard.uicomponents.TextBranding
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.spain.impressiontracker.Impressionable
import com.zalsafen.lantevex.abtestingbase.feature.PropertiesRowIndexFeatureFlag
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerUiKitAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.imageProvider.coil.CustomRequestOptions
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.ui.view.handleHorizontalScrolling
import com.zalsafen.lantevex.base.utils.extensions.SpannableText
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
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardPremiumItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds one recycled card. Every bind must reset each view it touches, or values left from the
 * previous listing stay visible.
 */
internal class PropertyCardPremiumViewHolder(
    private val binding: PropertyCardPremiumItemBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder, KoinComponent, Impressionable<ItemPresentationModel.Premium>,
    PropertyCardWithBadges {

    private var isNovelty = false
    /**
     * Only bindNewConstructionBadges writes this flag. The location text and the promotion link
     * read it later in the same bind.
     */
    private var isNewConstruction = false
    /**
     * Null until the first bind. It is read by onPageChanged and by both impression methods.
     */
    private var currentItem: ItemPresentationModel.Premium? = null
    private var page = 1
    /**
     * Injected lazily through Koin, so the flag is only resolved when init first reads it.
     */
    private val propertiesRowIndexFeatureFlag: PropertiesRowIndexFeatureFlag by inject()

    private val featuresAdapter = ListingFeaturesAdapter()

    /**
     * Created lazily with the holder's imageLoader and attached to the gallery RecyclerView in
     * init.
     */
    private val galleryAdapter by lazy {
        GalleryRecyclerUiKitAdapter(imageLoader)
    }

    /**
     * Entry point from the adapter. Models of any other subtype return without touching the views.
     * For a premium model the smart cast selects the private overload below.
     */
    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        if (propertyViewModel !is ItemPresentationModel.Premium) return

        bind(propertyViewModel, cardBaseDelegate)
    }

    /**
     * Runs once per holder, not once per bind, so the setup here lasts across recycling.
     */
    init {
        with(binding.propertyCardViewPagerImages) {
            layoutManager = PreloadLinearLayoutManager(context)
            adapter = galleryAdapter

            // The snap helper reports a zero-based position, and the indicator is one-based, so
            // the first photo shows as page 1.
            attachSnapHelperWithListener(PagerSnapHelper()) { position -> onPageChanged(position + 1) }
            handleHorizontalScrolling()
        }

        with(binding.propertyCardRowIndex) {
            // The row index visibility is fixed when the holder is created. A flag change only
            // affects holders created afterwards.
            visibility = if (propertiesRowIndexFeatureFlag.isEnabled) View.VISIBLE else View.GONE
        }

        with(binding.listFeatures) {
            adapter = featuresAdapter

            // The divider drawable comes from a resource, and the non-null assertion makes a
            // missing drawable throw during setup.
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        com.zalsafen.lantevex.propertycard_ui.R.drawable.list_features_divider,
                        null
                    )!!
                )
            }
            addItemDecoration(divider)

            // Lays the features out in three columns. For example, five features fill one full row
            // and two cells of a second row.
            layoutManager = GridLayoutManager(context, 3)
        }
    }

    private fun bind(property: ItemPresentationModel.Premium, cardBaseDelegate: CardBaseDelegate) {
        with(binding) {
            currentItem = property
            // isNovelty is recomputed on each bind from the product labels, so a recycled holder
            // does not keep the previous value.
            isNovelty = property.products.labels.any { it == ProductsViewModel.Label.Novelty }

            bindRowIndex(property)
            bindPageIndicator(property.mediaList)

            // The guided-tour badge shows only when any product label is OnlineGuidedTour. Its
            // Compose content is set only in that case.
            ogtBadge.isVisible = property.products.labels.any { it == ProductsViewModel.Label.OnlineGuidedTour }

            if (ogtBadge.isVisible) {
                ogtBadge.setContent {
                    RETheme {
                        LantevexBadge(
                            BadgeType.guidedTour,
                            text = ogtBadge.resources.getString(com.zalsafen.lantevex.base.ui.compose.R.string.badge_ogt)
                                .toUpperCase(Locale.current),
                            icon = com.zalsafen.lantevex.baseui.R.drawable.ic_ogt_avatar
                        )
                    }
                }
            }

            bindVideoTags(property)
            bindPhotoGallery(property.mediaList, cardBaseDelegate)
            initializeContactBarView(property, cardBaseDelegate)
            // This one lambda is shared by the card root, the feature area and, through
            // onPropertyClick, the gallery clicks.
            val onPropertyClicked: () -> Unit = { cardBaseDelegate.onPropertyClick(adapterPosition) }

            root.setOnClickListener { onPropertyClicked() }
            featuresClickArea.setOnClickListener { onPropertyClicked() }
            bindDiscardOrShareIcon(property, cardBaseDelegate)
            renderPriceView(property.priceViewModel)
            renderFavoriteView(property, cardBaseDelegate)
            propertyCardPublicationData.text = property.listDate
            renderLowPriceView(property)

            property.onBindBadges()

            // New-construction cards get a bold prefix made of the localized label plus a middle
            // dot, with the location after it. Other cards show only the plain location.
            if (isNewConstruction) {
                textLocation.setSpannableValues(
                    SpannableText.Bold(text = "${root.context.getString(com.zalsafen.lantevex.baseui.R.string.new_construction)} · "),
                    SpannableText.Regular(text = property.location)
                )
            } else {
                textLocation.text = property.location
            }

            textLocation2.text = property.location2

            // The feature list is replaced as a whole and the grid is fully redrawn. There is no
            // diffing, so every bind rebuilds all cells.
            with(featuresAdapter) {
                items.clear()
                items.addAll(
                    property.features.map { ListingFeaturesAdapter.Feature(it.iconRes, it.title) }
                )
                notifyDataSetChanged()
            }

            bind(property.branding, property)
            bindDescriptionPlanBadge(property)
            bindNewConstructionViews(property, cardBaseDelegate, adapterPosition)
        }
    }

    /**
     * Sets Compose content even when the badge is hidden, so the text is ready if it is shown
     * later.
     */
    override fun bindViewedBadge(isVisible: Boolean) {
        binding.badgeViewed.isVisible = isVisible
        binding.badgeViewed.setContent {
            BadgeViewed(text = itemView.context.getString(com.zalsafen.lantevex.propertycard_ui.R.string.viewed))
        }
    }

    /**
     * Besides the badge, this stores isVisible in isNewConstruction. The location prefix and the
     * promotion link use that value. The development-state badge is added after the main badge
     * with 8dp spacing only when a state is given. A null state shows the main badge alone.
     */
    override fun bindNewConstructionBadges(isVisible: Boolean, developmentState: PropertyDevelopmentState?) {
        isNewConstruction = isVisible
        binding.badgeNewConstruction.isVisible = isVisible

        with(binding.badgeNewConstruction) {
            setContent {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    BadgeNewConstruction(text = itemView.context.getString(com.zalsafen.lantevex.baseui.R.string.new_construction))
                    developmentState?.let {
                        when (it) {
                            PropertyDevelopmentState.Completed -> LantevexDevelopmentCompletedBadge(modifier = Modifier.padding(start = 8.dp))
                            PropertyDevelopmentState.InProgress -> LantevexDevelopmentInProgressBadge(modifier = Modifier.padding(start = 8.dp))
                        }
                    }
                }
            }
        }
    }

    /**
     * A null branding hides the whole container and leaves its inner views as they were. The
     * hidden container keeps them out of sight.
     */
    private fun bind(branding: ItemPresentationModel.Branding?, item: ItemPresentationModel.Premium) {
        with(binding) {
            contentBranding.isVisible = branding != null

            branding?.let {
                textBrandingName.setContent {
                    TextBranding(
                        leftText = it.titleFirstPart,
                        rightText = it.titleSecondPart
                    )
                }

                // The logo border shows only when the URL is non-null and non-empty. The loader is
                // called for any non-null URL.
                if (item.hasLogoOnGrid) {
                    borderImageBranding.isVisible = it.imageUrl.orEmpty().isNotEmpty()
                    it.imageUrl?.let { imageUrl -> imageLoader.setBrandingLogoRounded(imageUrl, imageBranding) }
                } else {
                    borderImageBranding.isVisible = false
                }

                // The quality seal also switches the container background. Both branches set the
                // background, so a recycled card never keeps the other one.
                if (item.hasQualitySeal) {
                    contentBranding.setBackgroundResource(com.zalsafen.lantevex.baseui.R.drawable.quality_seal_background)
                    imageQualitySeal.isVisible = true
                    imageQualitySeal.setContent { QualitySealLogo(contentScale = ContentScale.Fit) }
                } else {
                    contentBranding.setBackgroundResource(com.zalsafen.lantevex.baseui.R.drawable.branding_background)
                    imageQualitySeal.isVisible = false
                }
            }
        }
    }

    /**
     * The promotion link needs two things: the card must be new construction, and the typology
     * count must be above zero. A null promotionDetails or a null count counts as 0, so the link
     * stays hidden.
     */
    private fun bindNewConstructionViews(item: ItemPresentationModel.Premium, cardBaseDelegate: CardBaseDelegate, position: Int) {
        if (isNewConstruction && (item.property.promotionDetails?.typologiesCount ?: 0) > 0) {
            binding.promotionLinkComposeView.apply {
                isVisible = true
                setContent {
                    // Like the click lambdas, this reads adapterPosition when tapped, so the position
                    // stays current after items move. The extra true argument marks the click as
                    // coming from the promotion link.
                    val onPromotionClick = remember(cardBaseDelegate, position) { { cardBaseDelegate.onPropertyClick(adapterPosition, true) } }

                    LantevexHomePromotionLink(
                        onClick = onPromotionClick,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                }
            }
        } else {
            binding.promotionLinkComposeView.isVisible = false
        }
    }

    private fun bindDescriptionPlanBadge(item: ItemPresentationModel.Premium) {
        binding.propertyCardDescriptionPlanTag.isVisible = item.property.hasDescriptionPlan
    }

    /**
     * Shows the holder's adapter position next to the listing's own position, for example "3 -
     * 12". It is only visible when the feature flag was on in init.
     */
    private fun bindRowIndex(property: ItemPresentationModel.Premium) {
        with(binding.propertyCardRowIndex) {
            text = "$adapterPosition - ${property.propertyPosition}"
        }
    }

    private fun bindVideoTags(property: ItemPresentationModel.Premium) {
        with(binding) {
            propertyCardVideoTag.isVisible = property.isVideoTagVisible
            propertyCardVirtualTourTag.isVisible = property.is3dTagVisible
        }
    }

    /**
     * Resets the indicator to page 1 of the list size, for example "1 / 7" depending on the format
     * string. It is hidden when the list is empty.
     */
    private fun bindPageIndicator(mediaList: List<MediaUrl>) {
        with(binding.propertyCardGalleryIndicator) {
            isVisible = mediaList.isNotEmpty()
            setPageIndicatorText(this, 1, mediaList.size)
        }
    }

    /**
     * Scrolls back to the first photo because a recycled holder may still be showing a later page
     * from another listing.
     */
    private fun bindPhotoGallery(photos: List<MediaUrl>, cardBaseDelegate: CardBaseDelegate) {
        with(binding.propertyCardViewPagerImages) {
            scrollToPosition(0)
        }

        galleryAdapter.items.clear()
        galleryAdapter.items.addAll(
            if (photos.isEmpty()) {
                listOf(
                    GalleryAdapterItem.Empty
                )
            } else {
                photos.map(
                    GalleryAdapterItem::Image
                )
            }
        )
        // Replaced on every bind, so gallery taps always go to the delegate this holder was last
        // bound with.
        galleryAdapter.onClickListener = {
            cardBaseDelegate.onPropertyClick(adapterPosition)
        }

        galleryAdapter.notifyDataSetChanged()
        // Fills the thumbnails for the first page right away, because the snap listener only fires
        // when the user swipes.
        loadMiniPhotos(currentPhotoIndex = 0)
    }

    /**
     * Shows the more-actions menu only when the model has action buttons. Discard and share pass
     * the position current at tap time.
     */
    private fun bindDiscardOrShareIcon(
        propertyEntryViewModel: ItemPresentationModel.Premium,
        cardBaseDelegate: CardBaseDelegate
    ) {
        with(binding) {
            if (propertyEntryViewModel.actionButtonsUiModel != null) {
                moreActionIcon.apply {
                    setContent {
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
                }
                moreActionIcon.isVisible = true
            } else moreActionIcon.isGone = true
        }
    }

    /**
     * Shows the two photos after the current one in the bottom thumbnails and preloads the third,
     * all wrapping around the end. For example, with 5 images and current index 4, the thumbnails
     * show 0 and 1 and image 2 is preloaded. With a single image, all three indices are 0.
     */
    private fun loadMiniPhotos(currentPhotoIndex: Int) {
        // The Empty placeholder means there are no real images to index, so nothing is loaded.
        if (galleryAdapter.items.any { it is GalleryAdapterItem.Empty }) return

        val galleryImages = galleryAdapter.items.filterIsInstance<GalleryAdapterItem.Image>()
        val totalImages = galleryImages.size

        val nextPhotoIndex1 = (currentPhotoIndex + 1).cyclic(totalImages)
        val nextPhotoIndex2 = (currentPhotoIndex + 2).cyclic(totalImages)
        val nextPhotoIndex3 = (currentPhotoIndex + 3).cyclic(totalImages)

        // Animation is turned off for the thumbnail loads.
        val options = CustomRequestOptions(null, animate = false)

        with(binding) {
            imageLoader.loadRemoteOriginalImage(
                galleryImages[nextPhotoIndex1].image.url,
                imagePropertyBottom1,
                options
            )
            imageLoader.loadRemoteOriginalImage(
                galleryImages[nextPhotoIndex2].image.url,
                imagePropertyBottom2,
                options
            )
        }

        imageLoader.preloadRemoteImage(
            galleryImages[nextPhotoIndex3].image.url
        )
    }

    /**
     * Receives the one-based page from the snap listener. It returns early if no item has been
     * bound yet.
     */
    private fun onPageChanged(page: Int) {
        val property = currentItem ?: return

        setPageIndicatorText(
            binding.propertyCardGalleryIndicator,
            page,
            property.mediaList.size
        )

        // Turns the page back into a zero-based index. For example, page 3 gives index 2, so the
        // thumbnails show images 3 and 4.
        loadMiniPhotos(page - 1)
    }

    /**
     * Visibility and text are both set on every bind, so a recycled card never shows a stale price
     * drop.
     */
    private fun renderLowPriceView(property: ItemPresentationModel.Premium) = binding.apply {
        val priceViewModel = property.priceViewModel

        // Font padding is turned off on every bind. This keeps the indicator's text box tight to
        // the glyphs.
        propertyCardPriceDownIndicator.includeFontPadding = false

        propertyCardPriceDownIndicator.isVisible = priceViewModel.showLowPriceIndicator
        propertyCardPriceDownIndicator.text = priceViewModel.droppedPriceText
    }

    /**
     * Copies the contact tracking model with a recommendation id. The id comes from the delegate
     * when it is a recommender delegate, and is otherwise empty. The updated tracking is then put
     * into a copy of whichever contact-bar variant the listing has.
     */
    private fun initializeContactBarView(property: ItemPresentationModel.Premium, cardBaseDelegate: CardBaseDelegate) {
        val contactTrackModel = property.contactBar.contactTrack.copy(
            recommendationId = if (cardBaseDelegate is RecommenderCardBaseDelegate)
                cardBaseDelegate.getRecommenderId() else ""
        )

        // Each of the three variants is copied the same way. The when must be exhaustive to yield
        // a value, so a new variant needs its own branch here.
        val propertyUpdated: ContactBarPresentationModel = when (val contactBarPresentation = property.contactBar) {
            is ContactBarPresentationModel.PhoneAndMessage -> contactBarPresentation.copy(
                contactTrackModel
            )

            is ContactBarPresentationModel.ExternalUrl -> contactBarPresentation.copy(
                contactTrackModel
            )

            is ContactBarPresentationModel.Message -> contactBarPresentation.copy(
                contactTrackModel
            )
        }

        binding.propertyCardContactBar.apply {
            // Disposes the composition when the view leaves the window, so a detached card does
            // not keep its contact bar composition alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Remembered against the holder so the callback stays the same object across
                // recompositions and does not force the contact bar to recompose.
                val onFavoriteAdded = remember(this@PropertyCardPremiumViewHolder) {
                    { favoriteId: String -> onFavoriteAddedAfterContact(favoriteId) }
                }
                val onShowCallPhoneFeedback = remember(cardBaseDelegate) {
                    { presentationModel: CallPhonePresentationModel ->
                        cardBaseDelegate.onShowCallMeBackFeedback(presentationModel)
                    }
                }
                ContactBarComposeComponent(
                    contactBarPresentationModel = propertyUpdated,
                    onFavoriteClick = onFavoriteAdded,
                    onCallPhone = onShowCallPhoneFeedback
                )
            }
        }
    }

    /**
     * Called after a contact adds the listing to favorites. It pushes the new favorite id into the
     * icon without a full rebind.
     */
    internal fun onFavoriteAddedAfterContact(favoriteId: String) {
        binding.propertyCardIconFavorite.setFavoriteData(favoriteId)
    }

    private fun renderPriceView(priceViewModel: PropertyItemPriceViewModel) = with(binding) {
        propertyCardPrice.text = priceViewModel.price
        propertyCardPricePeriodicity.text = priceViewModel.periodicity
    }

    /**
     * The listener is set before the initial data. Each change is written back into
     * property.favoriteIcon, so rebinding the same model restores the user's last choice. Only an
     * unselect is reported to the delegate.
     */
    private fun renderFavoriteView(
        property: ItemPresentationModel.Premium,
        cardBaseDelegate: CardBaseDelegate
    ) {
        with(binding) {
            propertyCardIconFavorite.changeStatusIconFavoriteListener = { favoriteIconButtonUiModel ->
                if (favoriteIconButtonUiModel is FavoriteIconButtonUiModel.UnSelected) {
                    cardBaseDelegate.onFavoriteUnchecked(adapterPosition)
                }
                property.favoriteIcon = favoriteIconButtonUiModel
            }
            propertyCardIconFavorite.setFavoriteData(property.favoriteIcon)
        }
    }

    /**
     * Fills a two-argument string resource with the current page and the total, for example 2 and
     * 7.
     */
    private fun setPageIndicatorText(textView: TextView, currentPosition: Int, totalItems: Int) {
        textView.text = textView.context.getString(
            com.zalsafen.lantevex.propertycard_ui.R.string.paginator_text, currentPosition, totalItems
        )
    }

    /**
     * Both impression methods assert that currentItem is set, so they throw if called before the
     * first bind.
     */
    override fun distinctImpressionKey() = currentItem!!.propertyKey

    override fun impressionItem() = currentItem!!

    // Wraps an index around so it stays below count
    private fun Int.cyclic(count: Int): Int {
        // Subtracts count repeatedly. For example, 7 with count 5 gives 2, and 2 with count 1
        // gives 0.
        var index = this
        while (index >= count) {
            index -= count
        }
        return index
    }
}
