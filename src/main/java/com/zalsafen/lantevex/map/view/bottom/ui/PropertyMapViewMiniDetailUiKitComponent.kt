/*
 * Shows one map property as a compact card with a description line, price, favorite and discard
 * icons, a Compose contact bar, media badges, a paging image gallery and a page indicator.
 * renderData stores the model in property, and changePropertyFavorite later reads it to redraw
 * only the favorite icon. Page changes from the gallery's snap listener update the indicator
 * against numMediasOfAd and show the right-side product view only on the first image. User actions
 * leave through the three public callback properties, and favorite taps are also tracked.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.databinding.ViewMapMiniDetailBinding
import com.zalsafen.lantevex.map.view.bottom.PropertyMapView
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter
import com.zalsafen.lantevex.propertycard_ui.R as PropertyCardUiR
import com.zalsafen.lantevex.tracking.model.Event
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PropertyMapViewMiniDetailUiKitComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PropertyMapView<PropertyItemMapViewModel>, KoinComponent {

    /**
     * Total media count of the current model, used as the denominator of the page indicator; both
     * bindGallery and bindPaginationText(property) set it from mediaList.size.
     */
    private var numMediasOfAd: Int = 0
    private var property: PropertyItemMapViewModel? = null
    /**
     * Declared before the init block, so the inflated layout and its binding exist when init
     * configures the gallery.
     */
    private val binding = ViewMapMiniDetailBinding.bind(inflate(getContext(), R.layout.view_map_mini_detail, this))

    private val imageLoader: ImageLoader by inject { parametersOf(this) }
    private val propertyItemMapFieldFormatter: PropertyItemMapFieldFormatter by inject()
    /**
     * Built on first access, which happens in init, using the injected imageLoader.
     */
    private val mapDetailGalleryAdapter: GalleryRecyclerAdapter by lazy { GalleryRecyclerAdapter(imageLoader) }
    private val lantevexMapTracker: LantevexMapTracker by inject()

    /**
     * The default handler returns false for every touch event.
     */
    override var onBottomViewTouchEvent: (MotionEvent) -> Boolean = { false }
    var onPropertyViewClickedListener: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyFavoriteClicked: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyDiscardedClicked: (PropertyItemMapViewModel) -> Unit = {}

    init {
        binding.mapMiniDetailGallery.run {
            layoutManager = PreloadLinearLayoutManager(context)
            adapter = mapDetailGalleryAdapter
            // The snap helper's position callback is onSelectedImageChanged, which drives the
            // indicator and the right-side products view.
            attachSnapHelperWithListener(PagerSnapHelper(), ::onSelectedImageChanged)
        }
    }

    /**
     * Only drops the stored model, so later changePropertyFavorite calls do nothing; bound views
     * keep their content.
     */
    override fun clearView() {
        property = null
    }

    /**
     * The model is stored first so later favorite updates apply to it. bindPaginationText runs
     * last and sets the indicator to page 1 of the new media count.
     */
    override fun renderData(dataToRender: PropertyItemMapViewModel, isPromotion: Boolean) {
        property = dataToRender
        binding.mapMiniDetailItemInfo.bindDescription(dataToRender)
        binding.mapMiniDetailPrice.text = dataToRender.price
        binding.mapMiniDetailIconFavorite.bind(dataToRender)
        binding.mapMiniDetailIconDiscard.bind(dataToRender)
        binding.mapMiniDetailContactBar.run {
            // setContent replaces the previous composition on each render, and the composition is
            // disposed when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                RETheme {
                    ContactBarComposeComponent(contactBarPresentationModel = dataToRender.contactBar)
                }
            }
        }
        bindMultimediaBadges(dataToRender)
        bindRightViewBadges(dataToRender)
        bindGallery(dataToRender)
        bindPaginationText(dataToRender)
    }

    /**
     * The icon is rebuilt from the stored model whatever propertyId is: a non-null favoriteId
     * selects it and null unselects it. Only the icon is rebound with the copy; property itself
     * keeps the old favorite state.
     */
    override fun changePropertyFavorite(propertyId: String, favoriteId: String?) {
        property?.let {
            val newFavoriteButtonUiModel = if (favoriteId != null) {
                it.favoriteIcon.toSelected(favoriteId)
            } else {
                it.favoriteIcon.toUnselected()
            }

            val newPropertyItemMapViewModel = it.copy(favoriteIcon = newFavoriteButtonUiModel)
            binding.mapMiniDetailIconFavorite.bind(newPropertyItemMapViewModel)
        }
    }

    override fun showProperty(propertyId: String) {
    }

    /**
     * Inside apply, toString() is the StringBuilder's, so each part sees what has been built so
     * far. For example, with "3 rooms", "" and "90 m²", the result is "3 rooms · 90 m²".
     */
    private fun TextView.bindDescription(propertyItemMap: PropertyItemMapViewModel) {
        text = propertyItemMap.run {
            StringBuilder().apply {
                append(formatAttributeDescription(toString(), propertyItemMapFieldFormatter.getFormattedRooms(rooms)))
                append(formatAttributeDescription(toString(), propertyItemMapFieldFormatter.getFormattedBathrooms(bathrooms)))
                append(formatAttributeDescription(toString(), propertyItemMapFieldFormatter.getFormattedSurface(surface)))
            }.toString()
        }
    }

    /**
     * An empty attribute adds nothing, the first non-empty attribute is added bare, and each later
     * one gets a space, middle dot and space before it.
     */
    private fun formatAttributeDescription(description: String, attribute: String): String = when {
        attribute.isEmpty() -> ""
        description.isEmpty() -> attribute
        else -> " \u00b7 $attribute"
    }

    private fun FavoriteIconComposeViewComponent.bind(property: PropertyItemMapViewModel) {
        // The listener copies the new icon state into the model captured at bind time, hands that
        // copy to onPropertyFavoriteClicked, then tracks a mini-detail favourite click.
        changeStatusIconFavoriteListener = {
            val newProperty = property.copy(favoriteIcon = it)

            onPropertyFavoriteClicked(newProperty)
            lantevexMapTracker.trackActionValueClick(
                mapTrackingType = Event.MapTrackingTypeName.MINI_DETAIL,
                actionValue = Event.ActionValue.FAVOURITE
            )
        }
        setFavoriteData(property.favoriteIcon)
    }

    private fun DiscardIconViewComponent.bind(property: PropertyItemMapViewModel) {
        uiModel = property.discardIcon
        // The listener reports the model captured when bind ran.
        onPropertyDiscarded = object : DiscardIconViewComponent.Listener {
            override fun onPropertyDiscarded() {
                onPropertyDiscardedClicked(property)
            }
        }
    }
    /**
     * An empty media list still gives the gallery one Empty placeholder item. Scroll resets to the
     * first item, and since the whole list is replaced, the adapter is fully notified. A click on
     * any item reports the property.
     */
    private fun bindGallery(property: PropertyItemMapViewModel) {
        val photos = property.mediaList
        numMediasOfAd = photos.size
        binding.mapMiniDetailGallery.scrollToPosition(0)
        mapDetailGalleryAdapter.items.clear()
        mapDetailGalleryAdapter.items.addAll(
                if (photos.isEmpty()) {
                    mutableListOf(GalleryAdapterItem.Empty)
                } else {
                    photos.map { GalleryAdapterItem.Image(it) }
                }
        )
        mapDetailGalleryAdapter.onClickListener = {
            onPropertyViewClickedListener.invoke(property)
        }
        mapDetailGalleryAdapter.notifyDataSetChanged()
    }

    /**
     * newPosition is zero-based; the products view shows only on the first image.
     */
    private fun onSelectedImageChanged(newPosition: Int) {
        bindPaginationText(newPosition)
        binding.mapMiniDetailProductsRight.isVisible = newPosition == 0
    }

    /**
     * Turns the zero-based position into a one-based page: position 2 of 5 media formats
     * paginator_text with 3 and 5, then parses the result as HTML.
     */
    private fun bindPaginationText(newPosition: Int) {
        binding.mapMiniDetailGalleryIndicator.text =
            providePagerIndicatorText(newPosition + 1).fromHtmlCompat()
    }

    private fun providePagerIndicatorText(currentPage: Int) =
        resources.getString(PropertyCardUiR.string.paginator_text, currentPage, numMediasOfAd)

    /**
     * With no media the indicator is hidden even though the gallery shows its placeholder;
     * otherwise it restarts at page 1, for example 1 and 4 for four media.
     */
    private fun bindPaginationText(property: PropertyItemMapViewModel) {
        val mediaList = property.mediaList
        numMediasOfAd = mediaList.size
        binding.mapMiniDetailGalleryIndicator.isVisible = numMediasOfAd != 0

        if (numMediasOfAd > 0) {
            bindPaginationText(0)
        }
    }

    private fun bindMultimediaBadges(dataToRender: PropertyItemMapViewModel) {
        binding.mapMiniDetailVideoTag.isVisible = dataToRender.hasVideo
        binding.mapMiniDetailVirtualTourTag.isVisible = dataToRender.hasTourVirtual
    }

    private fun bindRightViewBadges(dataToRender: PropertyItemMapViewModel) {
        // This view is hidden again whenever the gallery leaves its first image.
        binding.mapMiniDetailProductsRight.bind(dataToRender.products)
    }

    companion object
}
