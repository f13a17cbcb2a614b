/*
 * Renders one property listing into a RecyclerView card and keeps the card's interactive parts
 * tied to that listing. The public bind entry accepts only Property models and sets every part of
 * the card from that model in one pass: a snapping photo pager with a page counter, the contact
 * bar, badges, price, favorite, publication date, location and promotion link. Three fields
 * persist between calls. currentItem serves the page counter and impression tracking, and
 * isNewConstruction, written by the badge callback, is read later in the same bind for the
 * location text and the promotion link. Click handlers read adapterPosition when the click
 * happens, not when the card is bound.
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
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexNewHomePromotionLink
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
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
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.setSpannableValues
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.ui.ContactBarComposeComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.utils.date.StringDateProvider
import com.zalsafen.lantevex.propertyCard.view.components.BadgeMatchType
import com.zalsafen.lantevex.propertyCard.view.components.BadgeNewConstruction
import com.zalsafen.lantevex.propertyCard.view.components.BadgeViewed
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel.Property
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemFeaturesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemInfoViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemPriceViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardItemBinding
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Gets the Koin-injected feature flag and language use case through KoinComponent, and reports
 * impressions keyed by the bound item's propertyKey.
 */
class PropertyCardViewHolder(
    private val binding: PropertyCardItemBinding,
    private val imageLoader: ImageLoader
) :
    RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder,
    KoinComponent,
    Impressionable<Property>,
    PropertyCardWithBadges {

    /**
     * Null until the first bind. It is read by the page-change listener and by both impression
     * methods.
     */
    private var currentItem: Property? = null
    /**
     * Only bindNewConstructionBadges writes this field. A recycled holder keeps the previous
     * item's value until that method runs again.
     */
    private var isNewConstruction: Boolean = false
    /**
     * Recomputed on every bind. When true, the publication date text is replaced by the novelty
     * string.
     */
    private var isNovelty: Boolean = false

    /**
     * Built on first access, which happens only when a non-novelty card renders its date.
     * runBlocking makes the calling thread wait for the suspend language load, and the code is
     * then kept for the holder's whole life.
     */
    private val dateMapper: DateMapper by lazy {
        DateMapper(
            StringDateProvider(context),
            runBlocking { get<GetLanguageUseCase>().load().languageCode }
        )
    }

    /**
     * Resolved lazily through Koin. It is first read in init, so its value decides the row index
     * visibility for the holder's whole life.
     */
    private val propertiesRowIndexFeatureFlag: PropertiesRowIndexFeatureFlag by inject()

    /**
     * Created once per holder and reused across binds. Only its item list is replaced by each
     * bind.
     */
    private val galleryAdapter by lazy {
        GalleryRecyclerUiKitAdapter(
            imageLoader,
            R.layout.view_property_photo_item_top_rounded
        )
    }

    init {
        binding.propertyCardViewPagerImages.apply {
            layoutManager = PreloadLinearLayoutManager(context)
            adapter = galleryAdapter
            // The snap listener gives a zero-based page, and the counter is one-based. Snapping to
            // the third photo passes 2, so the counter shows 3.
            attachSnapHelperWithListener(PagerSnapHelper()) {
                onPageChanged(it + 1)
            }
            handleHorizontalScrolling()
        }

        // Read only here, so toggling the flag does not change holders that already exist.
        binding.propertyCardRowIndex.visibility = if (propertiesRowIndexFeatureFlag.isEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setListeners(cardBaseDelegate: CardBaseDelegate) {
        // adapterPosition is read when the tap happens, so it follows moves made after binding.
        itemView.setOnClickListener {
            cardBaseDelegate.onPropertyClick(adapterPosition = adapterPosition)
        }
    }

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Other entry types are ignored, and the views keep whatever the last Property bind set.
        if (propertyViewModel is Property) {
            bind(property = propertyViewModel, cardBaseDelegate = cardBaseDelegate)
        }
    }

    private fun bind(property: Property, cardBaseDelegate: CardBaseDelegate) {
        // Stored first so that page changes and impression calls made during or after this bind
        // refer to the new item.
        currentItem = property
        isNovelty = property.products.labels.any { it == ProductsViewModel.Label.Novelty }

        bindRowIndex(property)

        bindPageIndicator(property.mediaList)

        bindVideoTags(property)

        // A card counts as in the favorites list when its contact tracking says it came from the
        // Favorites page. This changes the position the gallery click reports.
        bindPhotoGallery(
            photos = property.mediaList,
            cardBaseDelegate = cardBaseDelegate,
            fromFavoritesList = property.contactBar.contactTrack.fromPage == ContactPageType.Favorites
        )

        initializeContactBarView(property, cardBaseDelegate)

        setListeners(cardBaseDelegate)

        bindDiscardOrShareIcon(property, cardBaseDelegate)

        bind(property.info)

        renderPriceView(property.priceViewModel)

        bind(property.products)

        renderFavoriteView(property = property, cardBaseDelegate = cardBaseDelegate)

        renderPublicationDateView(property)

        renderLowPriceView(property)

        onBindBadges(property)

        // isNewConstruction holds whatever the badge binding above last wrote. With location
        // "Centro", the result is a bold new_construction string plus " · ", followed by "Centro"
        // in regular weight.
        if (isNewConstruction) {
            val newConstruction = context.getString(R.string.new_construction) + " · "
            binding.propertyLocation.setSpannableValues(
                SpannableText.Bold(newConstruction),
                SpannableText.Regular(property.location)
            )
        } else {
            binding.propertyLocation.text = property.location
        }

        binding.propertyLocation2.text = property.location2

        // The logo shows only when the grid allows it and a logo URL exists. INVISIBLE keeps the
        // logo's space in the layout, unlike GONE.
        if (property.hasLogoOnGrid && property.brandingLogo != null) {
            binding.agencyLogo.visibility = View.VISIBLE
            binding.imageBranding.visibility = View.VISIBLE
            imageLoader.setBrandingLogoRounded(property.brandingLogo, binding.imageBranding)
        } else {
            binding.agencyLogo.visibility = View.INVISIBLE
            binding.imageBranding.visibility = View.INVISIBLE
        }

        bindMatchTypeBadge(property)

        bindDescriptionPlanBadge(property)

        bind(property.features)
        bind(property.background)

        // The promotion link's own click does not use this passed position. It reads the live
        // adapterPosition instead.
        bindNewConstructionViews(property, cardBaseDelegate, adapterPosition)
    }

    private fun bindDescriptionPlanBadge(property: Property) {
        binding.propertyCardDescriptionPlanTag.visibility =
            if (property.hasDescriptionPlan) View.VISIBLE else View.GONE
    }

    override fun bindViewedBadge(isVisible: Boolean) {
        // Visibility and content are set separately. The composable is set even when the badge is
        // hidden.
        binding.badgeViewed.isVisible = isVisible

        binding.badgeViewed.setContent {
            BadgeViewed(context.getString(com.zalsafen.lantevex.propertycard_ui.R.string.viewed))
        }
    }

    override fun bindNewConstructionBadges(
        isVisible: Boolean,
        developmentState: PropertyDevelopmentState?
    ) {
        // Saved so that bind can prefix the location and decide on the promotion link.
        isNewConstruction = isVisible
        binding.badgeNewConstruction.isVisible = isVisible

        binding.badgeNewConstruction.setContent {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                BadgeNewConstruction(context.getString(R.string.new_construction))
                // A null state, or any state other than Completed or InProgress, shows only the
                // new construction badge.
                developmentState?.also { state ->
                    when (state) {
                        PropertyDevelopmentState.Completed -> {
                            LantevexDevelopmentCompletedBadge(
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }

                        PropertyDevelopmentState.InProgress -> {
                            LantevexDevelopmentInProgressBadge(
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun bindNewConstructionViews(
        property: Property,
        cardBaseDelegate: CardBaseDelegate,
        adapterPosition: Int
    ) {
        // Requires both a new construction and a typology count above zero. A null
        // promotionDetails or null count makes the let chain null, and null == true is false, so
        // the link is hidden, just as it is for a count of 0.
        if (isNewConstruction && property.promotionDetails?.typologiesCount?.let {
                it > 0
            } == true) {
            binding.promotionLinkComposeView.visibility = View.VISIBLE
            binding.promotionLinkComposeView.setContent {
                // The click reports the position at the moment of the click, so it stays current
                // after items move.
                LantevexNewHomePromotionLink(
                    onClick = {
                        cardBaseDelegate.onPropertyClick(
                            adapterPosition = this@PropertyCardViewHolder.adapterPosition,
                            showContactTabAction = true
                        )
                    },
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp)
                )
            }
        } else {
            binding.promotionLinkComposeView.visibility = View.GONE
        }
    }

    private fun bindMatchTypeBadge(property: Property) {
        // The badge is shown if any label is a MatchType. The content renders only the first such
        // label's text.
        binding.badgeMatchType.isVisible = property.products.labels.any { it is ProductsViewModel.Label.MatchType }

        binding.badgeMatchType.setContent {
            val matchTypeLabel =
                property.products.labels.filterIsInstance<ProductsViewModel.Label.MatchType>().firstOrNull()
            matchTypeLabel?.let {
                BadgeMatchType(
                    text = it.text
                )
            }
        }
    }

    private fun bindRowIndex(property: Property) {
        // Debug-style text such as "3 - 12" for adapter position 3 and propertyPosition 12. It is
        // visible only when the feature flag is on.
        binding.propertyCardRowIndex.text = "${adapterPosition} - ${property.propertyPosition}"
    }

    private fun bindVideoTags(property: Property) {
        binding.propertyCardVideoTag.visibility = if (property.isVideoTagVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.propertyCardVirtualTourTag.visibility = if (property.is3dTagVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindPageIndicator(mediaList: List<MediaUrl>) {
        binding.propertyCardGalleryIndicator.apply {
            // The counter always starts at page 1 on bind. With no media it reads 1 of 0 but is
            // hidden.
            isVisible = mediaList.isNotEmpty()
            setPageIndicatorText(this, 1, mediaList.size)
        }
    }

    private fun bindPhotoGallery(
        photos: List<MediaUrl>,
        cardBaseDelegate: CardBaseDelegate,
        fromFavoritesList: Boolean
    ) {
        // Returns the pager to its first page so a recycled card does not open on the previous
        // item's photo, matching the counter reset to 1.
        binding.propertyCardViewPagerImages.scrollToPosition(0)
        galleryAdapter.items.clear()
        // An empty media list still gets one Empty placeholder, so the pager is never blank.
        val galleryItems = if (photos.isEmpty()) {
            listOf(GalleryAdapterItem.Empty)
        } else {
            photos.map { item -> GalleryAdapterItem.Image(item) }
        }

        galleryAdapter.items.addAll(galleryItems)

        // In the favorites list, positions above 4 report one less, so a tap at position 6 reports
        // 5. Positions 0 to 4 are reported unchanged.
        galleryAdapter.setOnClickListener {
            if (fromFavoritesList && adapterPosition > 4) {
                cardBaseDelegate.onPropertyClick(
                    adapterPosition = adapterPosition - 1
                )
            } else {
                cardBaseDelegate.onPropertyClick(adapterPosition = adapterPosition)
            }
        }

        // The backing list was mutated in place, so the whole adapter is refreshed.
        galleryAdapter.notifyDataSetChanged()
    }

    private fun onPageChanged(page: Int) {
        // Page changes before the first bind are ignored.
        val item = currentItem ?: return
        val mediaListSize = item.mediaList.size
        binding.propertyCardGalleryIndicator.apply {
            setPageIndicatorText(this, page, mediaListSize)
        }
    }

    private fun initializeContactBarView(
        item: Property,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Only a RecommenderCardBaseDelegate supplies a recommenderId. Every other delegate gets
        // an empty string.
        val contactTrack = item.contactBar.contactTrack.copy(
            recommenderId = if (cardBaseDelegate is RecommenderCardBaseDelegate) {
                cardBaseDelegate.recommenderId
            } else {
                ""
            }
        )

        // Each subtype needs its own copy call. The when has no else branch, so the compiler
        // requires these cases to cover every subtype.
        val contactBarPresentationModel = when (val contactBar = item.contactBar) {
            is ContactBarPresentationModel.ExternalUrl -> contactBar.copy(contactTrack = contactTrack)
            is ContactBarPresentationModel.Message -> contactBar.copy(contactTrack = contactTrack)
            is ContactBarPresentationModel.PhoneAndMessage -> contactBar.copy(contactTrack = contactTrack)
        }

        binding.propertyCardContactBar.apply {
            // The composition is disposed when the view leaves the window, not when the holder is
            // recycled.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ContactBarComposeComponent(
                    model = contactBarPresentationModel,
                    onContactSendedSuccess = { onFavoriteAddedAfterContact(it) },
                    onNeedFeedbackByCallMeBack = {
                        cardBaseDelegate.onShowCallMeBackFeedback(it)
                    }
                )
            }
        }
    }

    private fun bind(background: Property.Background) {
        // Only the Highlighted background shows the highlight view. Any other value hides it.
        binding.propertyCardHighlighted.visibility =
            if (background == Property.Background.Highlighted) View.VISIBLE else View.GONE
    }

    private fun bind(products: ProductsViewModel) {
        binding.propertyCardProductsLeft.apply {
            // Always made visible. What it shows depends on the view's own bind of the products
            // model.
            visibility = View.VISIBLE
            bind(products)
        }
    }

    private fun bind(features: PropertyItemFeaturesViewModel) {
        with(binding.propertyCardFeatures) {
            text = features.description
            // An empty feature description hides the view, though the empty text is still
            // assigned.
            visibility = if (features.description.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun bindDiscardOrShareIcon(
        propertyEntryViewModel: Property,
        cardBaseDelegate: CardBaseDelegate
    ) {
        with(binding) {
            // A null actions model hides the icon. Otherwise the component receives the
            // adapterPosition read when the composable is set.
            if (propertyEntryViewModel.actionButtonsUiModel != null) {
                moreActionIcon.apply {
                    setContent {
                        MoreActionsIconButtonCardComponent(
                            uiModel = propertyEntryViewModel.actionButtonsUiModel,
                            propertyPosition = adapterPosition,
                            cardBaseDelegate = cardBaseDelegate
                        )
                    }
                    visibility = View.VISIBLE
                }
            } else {
                moreActionIcon.visibility = View.GONE
            }
        }
    }

    private fun bind(info: PropertyItemInfoViewModel) {
        with(binding.propertyCardItemInfo) {
            visibility = if (info.description.isEmpty()) View.GONE else View.VISIBLE
            // The description is parsed as HTML before display.
            text = info.description.fromHtmlCompat()
        }
    }

    private fun renderPublicationDateView(property: Property) {
        // A novelty label takes priority over the listing date, so dateMapper is never touched for
        // novelty cards.
        if (isNovelty) {
            binding.propertyCardPublicationData.text =
                itemView.context.getString(com.zalsafen.lantevex.propertycard_ui.R.string.novelty)
        } else {
            binding.propertyCardPublicationData.text = dateMapper.getFormatDateList(property.listDate)
        }
    }

    private fun renderLowPriceView(property: Property) = with(binding) {
        val priceViewModel = property.priceViewModel
        propertyCardPriceDownIndicator.includeFontPadding = false
        // The dropped-price text is always assigned, even when the indicator is hidden.
        propertyCardPriceDownIndicator.visibility = if (priceViewModel.showLowPriceIndicator) {
            View.VISIBLE
        } else {
            View.GONE
        }
        propertyCardPriceDownIndicator.text = priceViewModel.droppedPriceText
    }

    private fun renderPriceView(priceViewModel: PropertyItemPriceViewModel) {
        with(binding) {
            propertyCardPrice.text = priceViewModel.price
            propertyCardPricePeriodicity.text = priceViewModel.periodicity
        }
    }

    private fun renderFavoriteView(property: Property, cardBaseDelegate: CardBaseDelegate) {
        with(binding) {
            // The new icon state is written back into the Property model, so a later rebind of the
            // same model shows it. Only unselecting notifies the delegate.
            propertyCardIconFavorite.setChangeStatusIconFavoriteListener {
                if (it is FavoriteIconButtonUiModel.UnSelected) {
                    cardBaseDelegate.onFavoriteUnchecked()
                }
                property.favoriteIcon = it
            }
            // Applied after the listener is set, from the model's current favorite state.
            propertyCardIconFavorite.setFavoriteData(property.favoriteIcon)
        }
    }

    private fun setPageIndicatorText(textView: TextView, currentPosition: Int, totalItems: Int) {
        textView.text = textView.context.getString(
            com.zalsafen.lantevex.propertycard_ui.R.string.paginator_text,
            currentPosition,
            totalItems
        )
    }

    /**
     * Throws if called before any bind, because currentItem is still null.
     */
    override fun distinctImpressionKey(): Any = currentItem!!.propertyKey

    /**
     * Returns the same instance that bind stored, and has the same precondition as
     * distinctImpressionKey.
     */
    override fun impressionItem(): Property = currentItem!!

    /**
     * Called from the contact bar's success callback with the id it reports.
     */
    internal fun onFavoriteAddedAfterContact(favoriteId: String) {
        binding.propertyCardIconFavorite.setFavoriteData(favoriteId)
    }
}
