/*
 * Renders one adjacent-property card inside a RecyclerView in one of two forms, chosen by
 * NewRecommendationCardsFeature on every bind: a Compose recommendation card, or the view-based
 * card with photo gallery, page indicator, badges, price, dates and contact bar. The public bind
 * narrows the model and dispatches to bindNewCard or bindOldCard. The old path stores the item in
 * currentItem, which the gallery's snap listener and impression tracking later read. Favorites on
 * the new path run in a loop: a click goes to IconFavoritePresenter, which calls back
 * changeStatusFavorite or an error method, and these write the isFavorite state that the Compose
 * card reads. Because isFavorite is lateinit, bindNewCard must run before any of those callbacks.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.fenlelia.spain.impressiontracker.Impressionable
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationCardsFeature
import com.zalsafen.lantevex.abtestingbase.feature.PropertiesRowIndexFeatureFlag
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerUiKitAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.ui.view.handleHorizontalScrolling
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.ConfirmRemoveFavoriteDialog
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.utils.date.StringDateProvider
import com.zalsafen.lantevex.propertyCard.view.components.BadgeNewConstruction
import com.zalsafen.lantevex.propertyCard.view.components.BadgeViewed
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemFeaturesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemInfoViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemPriceViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardItemBinding
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Acts as the holder, the favorite icon view the presenter talks to, and the impression-tracked
 * item, all backed by the last bound model.
 */
internal class PropertyCardAdjacentViewHolder(
    private val binding: PropertyCardItemBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder, KoinComponent,
    Impressionable<ItemPresentationModel.Adjacent>, PropertyCardWithBadges, FavoriteIconComposeView {

    /**
     * Set only by bindOldCard. onPageChanged does nothing while it is null, and the impression
     * methods require it to be set.
     */
    private var currentItem: ItemPresentationModel.Adjacent? = null
    /**
     * Recomputed on each old-card bind from the product labels; renderPublicationDateView reads it
     * to show the novelty text instead of a list date.
     */
    private var isNovelty: Boolean = false
    /**
     * Built once per holder on first use. That first call blocks the calling thread in runBlocking
     * until DateMapperLanguageCode returns.
     */
    private val dateMapper: DateMapper by lazy {
        DateMapper(
            StringDateProvider(context),
            runBlocking { DateMapperLanguageCode(this@PropertyCardAdjacentViewHolder)() }
        )
    }
    /**
     * These Koin delegates resolve on first access. The init block reads
     * newRecommendationCardsFeature, so that one resolves when the holder is built.
     */
    private val propertiesRowIndexFeatureFlag: PropertiesRowIndexFeatureFlag by inject()
    private val newRecommendationCardsFeature: NewRecommendationCardsFeature by inject()
    private val propertyItemViewUiMapper: PropertyItemViewUiMapper by inject()

    /**
     * Assigned only in bindNewCard, and a fresh state on each bind. The Compose card reads its
     * value, so writes from the presenter callbacks recompose the favorite icon.
     */
    private lateinit var isFavorite: MutableState<Boolean>
    private val presenter: IconFavoritePresenter by inject { parametersOf(context) }
    /**
     * Replaced on every new-card bind. The no-op default means onFavoriteAddedAfterContact only
     * updates the old icon until a new card is bound.
     */
    private var changeStatusIconFavoriteListener: (favoriteId: String?) -> Unit = { }
    private val confirmRemoveFavoriteDialog: ConfirmRemoveFavoriteDialog by inject {
        parametersOf(
            context
        )
    }
    /**
     * Stays null until a new card is bound; favoritePropertyClick sends nothing to the presenter
     * while it is null.
     */
    private var favoriteIconUiModel: FavoriteIconButtonUiModel? = null

    /**
     * Only the old-card path touches it, so with the new cards enabled the adapter is never
     * created.
     */
    private val galleryAdapter: GalleryRecyclerUiKitAdapter by lazy {
        GalleryRecyclerUiKitAdapter(
            imageLoader,
            R.layout.view_property_photo_item_top_rounded
        )
    }

    /**
     * Gallery wiring happens once per holder rather than per bind. The flag is read here at
     * construction, while bind reads it again on each call.
     */
    init {
        if (!newRecommendationCardsFeature.isEnabled) {
            binding.propertyCardViewPagerImages.apply {
                layoutManager =
                    PreloadLinearLayoutManager(context)
                adapter = galleryAdapter
                // The snap listener reports zero-based positions, the indicator shows one-based pages
                attachSnapHelperWithListener(
                    PagerSnapHelper()
                ) { onPageChanged(it + 1) }
                handleHorizontalScrolling()
            }

            with(binding.propertyCardRowIndex) {
                // When the old-card path is active, the debug row index is shown only with
                // PropertiesRowIndexFeatureFlag on.
                visibility = if (propertiesRowIndexFeatureFlag.isEnabled) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Models of any other type are ignored, leaving the views as they were.
     */
    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        (propertyViewModel as? ItemPresentationModel.Adjacent)?.let {
            bind(it, cardBaseDelegate)
        }
    }

    private fun bind(property: ItemPresentationModel.Adjacent, cardBaseDelegate: CardBaseDelegate) {
        if (newRecommendationCardsFeature.isEnabled) {
            bindNewCard(property, cardBaseDelegate)
        } else {
            bindOldCard(property, cardBaseDelegate)
        }
    }

    /**
     * Registers this holder with the presenter, resets the favorite state from the model, then
     * builds the Compose card and hides every view-based child.
     */
    private fun bindNewCard(
        property: ItemPresentationModel.Adjacent,
        cardBaseDelegate: CardBaseDelegate
    ) {
        presenter.bindView(this)
        isFavorite = mutableStateOf(property.favoriteIcon.isSelected)
        this.favoriteIconUiModel = property.favoriteIcon
        // A null favoriteId means the favorite was removed: the delegate is told the position and
        // the model becomes unselected. A non-null id makes it selected with that id. Writing
        // favoriteIconUiModel keeps the next click sending the current state.
        changeStatusIconFavoriteListener = { favoriteId ->
            if (favoriteId == null) cardBaseDelegate.onFavoriteUnchecked(adapterPosition)
            property.favoriteIcon = if (favoriteId != null) {
                property.favoriteIcon.toSelected(favoriteId)
            } else {
                property.favoriteIcon.toUnselected()
            }
            favoriteIconUiModel = property.favoriteIcon
            setFavoriteData(property.favoriteIcon)
        }
        setFavoriteData(property.favoriteIcon)
        with(binding) {
            propertyCardCompose.setContent {
                // Mapping runs inside the composition, so it uses property.favoriteIcon as it is
                // at that moment. The heart itself follows the isFavorite state passed below.
                val card = propertyItemViewUiMapper.mapRecommendation(
                    itemView = property,
                    isViewed = property.isViewed,
                    isFavorite = property.favoriteIcon.isSelected
                )
                LantevexRecommendationCard(
                    uiModel = card.propertyRecommendedCardUiModel,
                    isFavorite = this@PropertyCardAdjacentViewHolder.isFavorite.value,
                    contactBar = {
                        ContactBarContent(
                            contactBarWithRecommender(card.contactBarPresentationModel, cardBaseDelegate),
                            this@PropertyCardAdjacentViewHolder,
                            cardBaseDelegate
                        )()
                    },
                    onFavoriteClick = { favoritePropertyClick() },
                    onShareClick = { property.shareIcon?.let { cardBaseDelegate.onSharePressed(it, adapterPosition) } },
                    onCardClick = { cardBaseDelegate.onPropertyClick(adapterPosition) }
                )
            }
            // All children are hidden first and the Compose view is made visible afterwards, so
            // the loop cannot leave it hidden.
            root.children.forEach { it.visibility = View.GONE }
            propertyCardCompose.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the products view on every old-card bind, whatever the labels hold.
     */
    private fun bind(products: ProductsViewModel) {
        with(binding.propertyCardProductsLeft) {
            visibility = View.VISIBLE
            bind(products)
        }
    }

    private fun bind(features: PropertyItemFeaturesViewModel) {
        // The text is set even when empty; only visibility depends on emptiness.
        binding.propertyCardFeatures.text = features.description
        binding.propertyCardFeatures.visibility =
            if (features.description.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun bindDescriptionPlanBadge(property: ItemPresentationModel.Adjacent) {
        binding.propertyCardDescriptionPlanTag.visibility =
            if (property.hasDescriptionPlan) View.VISIBLE else View.GONE
    }

    private fun bindDiscardOrShareIcon(
        propertyEntryViewModel: ItemPresentationModel.Adjacent,
        cardBaseDelegate: CardBaseDelegate
    ) {
        with(binding) {
            // Without actionButtonsUiModel the icon is only hidden, and its earlier Compose
            // content is left in place.
            if (propertyEntryViewModel.actionButtonsUiModel != null) {
                moreActionIcon.setContent {
                    DiscardOrShareIconLambda(propertyEntryViewModel, this@PropertyCardAdjacentViewHolder, cardBaseDelegate)()
                }
                moreActionIcon.visibility = View.VISIBLE
            } else {
                moreActionIcon.visibility = View.GONE
            }
        }
    }

    /**
     * With no MatchType label, the badge is hidden.
     */
    private fun bindMatchTypeBadge(property: ItemPresentationModel.Adjacent) {
        val matchType =
            property.products.labels.firstOrNull { it is ProductsViewModel.Label.MatchType }
        binding.badgeMatchType.isVisible = matchType != null
        // Content is set even when the badge is hidden, so showing it later needs no new content.
        binding.badgeMatchType.setContent { MatchTypeBadgeContent(property)() }
    }

    /**
     * One flag drives both construction badges. The state badge gets developmentState as given,
     * including null.
     */
    override fun bindNewConstructionBadges(isVisible: Boolean, developmentState: PropertyDevelopmentState?) {
        with(binding) {
            badgeNewConstruction.isVisible = isVisible
            badgeNewConstructionState.isVisible = isVisible
            badgeNewConstructionState.setContent { ConstructionBadgesContent(developmentState, this@PropertyCardAdjacentViewHolder)() }
            badgeNewConstruction.setContent {
                BadgeNewConstruction(
                    context.getString(R.string.new_construction)
                )
            }
        }
    }

    override fun bindViewedBadge(isVisible: Boolean) {
        with(binding) {
            badgeViewed.isVisible = isVisible
            badgeViewed.setContent {
                BadgeViewed(
                    context.getString(com.zalsafen.lantevex.propertycard_ui.R.string.viewed)
                )
            }
        }
    }

    /**
     * currentItem and isNovelty are set before anything else because onPageChanged and
     * renderPublicationDateView read them.
     */
    private fun bindOldCard(
        property: ItemPresentationModel.Adjacent,
        cardBaseDelegate: CardBaseDelegate
    ) {

        currentItem = property
        isNovelty = property.products.labels.any { it == ProductsViewModel.Label.Novelty }

        bindRowIndex(property)
        bindPageIndicator(property.mediaList)
        bindVideoTags(property)
        bindPhotoGallery(property.mediaList, cardBaseDelegate)
        initializeContactBarView(property, cardBaseDelegate)
        setListeners(cardBaseDelegate)

        bindDiscardOrShareIcon(property, cardBaseDelegate)

        binding.propertyLocation.text = property.location
        binding.propertyLocation2.text = property.location2

        bind(property.info)
        renderPriceView(property.priceViewModel)
        bind(property.products)
        renderFavoriteView(property, cardBaseDelegate)
        renderPublicationDateView(property)
        renderLowPriceView(property)

        // The logo shows only when the grid allows it and a logo URL exists. INVISIBLE keeps the
        // logo's space so the layout does not shift between cards.
        if (property.hasLogoOnGrid && property.brandingLogo != null) {
            binding.agencyLogo.visibility = View.VISIBLE
            binding.imageBranding.visibility = View.VISIBLE
            imageLoader.setBrandingLogoRounded(property.brandingLogo, binding.imageBranding)
        } else {
            binding.agencyLogo.visibility = View.INVISIBLE
            binding.imageBranding.visibility = View.INVISIBLE
        }

        property.onBindBadges()
        bindMatchTypeBadge(property)
        bindDescriptionPlanBadge(property)

        bind(property.features)
    }

    private fun setListeners(cardBaseDelegate: CardBaseDelegate) {
        // adapterPosition is read when the click happens, not at bind time, so it follows later
        // moves of the item.
        itemView.setOnClickListener { cardBaseDelegate.onPropertyClick(adapterPosition) }
    }

    private fun bind(info: PropertyItemInfoViewModel) {
        with(binding) {
            // The description is parsed as HTML; an empty one hides the view.
            propertyCardItemInfo.visibility =
                if (info.description.isEmpty()) View.GONE else View.VISIBLE
            propertyCardItemInfo.text = info.description.fromHtmlCompat()
        }
    }

    /**
     * Starts the indicator at page 1. For example, 5 photos give paginator_text with 1 and 5. An
     * empty list hides the indicator, though the text is still set with 0 as the total.
     */
    private fun bindPageIndicator(mediaList: List<MediaUrl>) {
        binding.propertyCardGalleryIndicator.visibility =
            if (mediaList.isEmpty()) View.GONE else View.VISIBLE

        setPageIndicatorText(binding.propertyCardGalleryIndicator, 1, mediaList.size)
    }

    private fun bindVideoTags(item: ItemPresentationModel.Adjacent) {
        binding.propertyCardVideoTag.visibility =
            if (item.isVideoTagVisible) View.VISIBLE else View.GONE
        binding.propertyCardVirtualTourTag.visibility =
            if (item.is3dTagVisible) View.VISIBLE else View.GONE
    }

    private fun renderLowPriceView(property: ItemPresentationModel.Adjacent) {
        with(binding) {
            with(property.priceViewModel) {
                // Font padding is turned off again on every bind, along with visibility and text.
                propertyCardPriceDownIndicator.includeFontPadding = false
                propertyCardPriceDownIndicator.visibility =
                    if (showLowPriceIndicator) View.VISIBLE else View.GONE
                propertyCardPriceDownIndicator.text = droppedPriceText
            }

        }
    }

    /**
     * Presenter callback after a successful change. A Selected model forwards its favoriteId to
     * the listener, and any other model forwards null, which marks a removal.
     */
    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        setFavoriteData(favoriteIconButtonUiModel)
        if (favoriteIconButtonUiModel is FavoriteIconButtonUiModel.Selected) {
            changeStatusIconFavoriteListener(favoriteIconButtonUiModel.favoriteId)
        } else {
            changeStatusIconFavoriteListener(null)
        }
    }

    /**
     * Sets the state to the selection the presenter passes back, then shows a long toast and logs
     * a warning.
     */
    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        isFavorite.value = favoriteIconButtonUiModel.isSelected
        context.longToast(R.string.favorite_property_error_change_status)
        Timber.w("Error change the status of favorite")
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        isFavorite.value = favoriteIconButtonUiModel.isSelected
        context.longToast(R.string.favorite_property_error_change_status)
        Timber.w("Error change the status of favorite")
    }

    /**
     * Asks the user to confirm removal. Confirming reports success to the presenter, and failure
     * goes through the removal error path.
     */
    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        confirmRemoveFavoriteDialog.show(
            favoriteIconButtonUiModel.toSelected(favoriteId),
            { presenter.onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel) },
            { showErrorRemovingFavorite(favoriteIconButtonUiModel) }
        )
    }

    /**
     * Requires isFavorite to be initialised, so only callable after bindNewCard.
     */
    fun setFavoriteData(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        isFavorite.value = favoriteIconButtonUiModel.isSelected
    }

    /**
     * Sends the current favorite model to the presenter, which answers through the callbacks
     * above.
     */
    override fun favoritePropertyClick() {
        super.favoritePropertyClick()
        favoriteIconUiModel?.let {
            presenter.onClickFavorite(it)
        }
    }

    /**
     * Shows the holder position next to the model's position. For example, adapter position 3 and
     * propertyPosition 7 give "3 - 7". During pending adapter updates adapterPosition is
     * RecyclerView.NO_POSITION (-1).
     */
    private fun bindRowIndex(property: ItemPresentationModel.Adjacent) {
        val index = adapterPosition
        binding.propertyCardRowIndex.text = "$index - ${property.propertyPosition}"
    }

    private fun bindPhotoGallery(
        photos: List<MediaUrl>,
        cardBaseDelegate: CardBaseDelegate
    ) {

        // Resets a recycled holder to the first photo so the gallery matches the indicator that
        // bindPageIndicator has just reset to 1.
        binding.propertyCardViewPagerImages.scrollToPosition(0)
        // An empty list becomes a single placeholder page, so the gallery never has zero items.
        val items = if (photos.isEmpty()) {
            listOf(GalleryAdapterItem.Empty)
        } else {
            photos.map { GalleryAdapterItem.Image(it) }
        }
        galleryAdapter.items.clear()
        galleryAdapter.items.addAll(items)
        galleryAdapter.onClickListener = { cardBaseDelegate.onPropertyClick(adapterPosition) }
        // The whole list is replaced, so the entire data set is signalled as changed.
        galleryAdapter.notifyDataSetChanged()
    }

    /**
     * Receives one-based pages from the snap listener. The total comes from the bound item, so 2
     * of 5 photos shows page 2 with total 5.
     */
    private fun onPageChanged(page: Int) {
        val totalImages = currentItem?.mediaList?.size ?: return
        setPageIndicatorText(binding.propertyCardGalleryIndicator, page, totalImages)
    }

    private fun initializeContactBarView(
        property: ItemPresentationModel.Adjacent,
        cardBaseDelegate: CardBaseDelegate
    ) {
        val contactBarUiModel = contactBarWithRecommender(property.contactBar, cardBaseDelegate)

        with(binding.propertyCardContactBar) {
            // The composition is disposed when the bar leaves the window, not when the holder is
            // rebound.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ContactBarContent(contactBarUiModel, this@PropertyCardAdjacentViewHolder, cardBaseDelegate)()
            }
        }
    }

    /**
     * Copies the contact tracking with the recommender id when the delegate is a
     * RecommenderCardBaseDelegate, or an empty string otherwise. Each subtype needs its own copy
     * call, and as an expression the when covers all three.
     */
    private fun contactBarWithRecommender(
        contactBar: ContactBarPresentationModel,
        cardBaseDelegate: CardBaseDelegate
    ): ContactBarPresentationModel {
        val contactTrack = contactBar.contactTrack.copy(
            recommendationId = (cardBaseDelegate as? RecommenderCardBaseDelegate)?.getRecommenderId()
                .orEmpty()
        )

        return when (contactBar) {
            is ContactBarPresentationModel.PhoneAndMessage -> {
                contactBar.copy(contactTrack = contactTrack)
            }

            is ContactBarPresentationModel.ExternalUrl -> {
                contactBar.copy(contactTrack = contactTrack)
            }

            is ContactBarPresentationModel.Message -> {
                contactBar.copy(contactTrack = contactTrack)
            }
        }
    }

    /**
     * The novelty label takes precedence over the formatted list date; the first date formatted
     * also builds dateMapper.
     */
    private fun renderPublicationDateView(property: ItemPresentationModel.Adjacent) {
        if (isNovelty) {
            binding.propertyCardPublicationData.text =
                itemView.context.getString(com.zalsafen.lantevex.propertycard_ui.R.string.novelty)
        } else {
            binding.propertyCardPublicationData.text =
                dateMapper.getFormatDateList(property.listDate)
        }
    }

    private fun renderPriceView(priceViewModel: PropertyItemPriceViewModel) {
        with(binding) {
            propertyCardPrice.text = priceViewModel.price
            propertyCardPricePeriodicity.text = priceViewModel.periodicity
        }
    }

    private fun renderFavoriteView(
        property: ItemPresentationModel.Adjacent,
        cardBaseDelegate: CardBaseDelegate
    ) {
        with(binding) {
            // The old-card favorite icon has its own listener. An UnSelected result notifies the
            // delegate, and the model is updated so a later rebind shows the latest state.
            propertyCardIconFavorite.changeStatusIconFavoriteListener = { favoriteLabelModel: FavoriteIconButtonUiModel ->
                if (favoriteLabelModel is FavoriteIconButtonUiModel.UnSelected)
                    cardBaseDelegate.onFavoriteUnchecked(adapterPosition)
                property.favoriteIcon = favoriteLabelModel
            }
            propertyCardIconFavorite.setFavoriteData(property.favoriteIcon)
        }
    }

    private fun setPageIndicatorText(textView: TextView, currentPosition: Int, totalItems: Int) {
        // paginator_text is formatted with the current page and then the total.
        textView.text = textView.context.getString(
            com.zalsafen.lantevex.propertycard_ui.R.string.paginator_text,
            currentPosition, totalItems
        )
    }

    /**
     * Both impression methods read currentItem, so they need an old-card bind first.
     */
    override fun distinctImpressionKey(): Any {
        return currentItem!!.propertyKey
    }

    override fun impressionItem(): ItemPresentationModel.Adjacent {
        return currentItem!!
    }

    /**
     * Called once a contact action adds a favorite. It sets the id on the old-card icon and runs
     * the new-card listener, which stays a no-op until a new card is bound.
     */
    internal fun onFavoriteAddedAfterContact(favoriteId: String) {
        binding.propertyCardIconFavorite.setFavoriteData(favoriteId)
        changeStatusIconFavoriteListener.invoke(favoriteId)
    }

    /**
     * Tries the context as a LifecycleOwner first, then the view tree owner of the Compose view,
     * and throws if neither exists.
     */
    override val lifecycle: Lifecycle
        get() = (context as? LifecycleOwner)?.lifecycle
            ?: binding.propertyCardCompose.findViewTreeLifecycleOwner()?.lifecycle
            ?: throw IllegalStateException("No lifecycle found")

    /**
     * Logs out only when the context is a BaseActivity; otherwise nothing happens.
     */
    override fun logout() {
        (context as? BaseActivity)?.logout()
    }
}
