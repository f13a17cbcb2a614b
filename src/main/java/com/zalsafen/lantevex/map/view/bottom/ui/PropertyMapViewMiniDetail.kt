/*
 * Shows one property as a compact card on the map: a swipeable image gallery with a page
 * indicator, price, title, a rooms/bathrooms/surface summary, favorite and discard icons and a
 * contact bar. renderData stores the model and pushes it into each child view, and the gallery's
 * snap helper reports each settled page so the indicator text is rewritten. numMediasOfAd is
 * shared by the gallery and indicator code and supplies the total in the indicator text. Favorite
 * and discard taps are forwarded with the model through the public callback lambdas set by the
 * owner.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.view.bindView
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.ui.screen.ContactBarComponent
import com.zalsafen.lantevex.discard.add.view.DiscardPropertyComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComponent
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.view.bottom.PropertyMapView
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PropertyMapViewMiniDetail constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    PropertyMapView<PropertyItemMapViewModel>, KoinComponent {

    companion object;

    /**
     * Last rendered model, kept so changePropertyFavorite can update it later; null before the
     * first render and after clearView.
     */
    private var property: PropertyItemMapViewModel? = null

    /**
     * Resolved through Koin with this view passed as a parameter; the lazy adapter below first
     * reads it when init assigns the adapter.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    private val mapDetailGalleryAdapter by lazy {
        GalleryRecyclerAdapter(imageLoader)
    }

    private val gallery: RecyclerView by bindView(R.id.map_detail_gallery)
    private val paginationContainer: View by bindView(R.id.map_detail_pagination_container)
    private val paginationText: TextView by bindView(R.id.map_detail_pagination_text)
    private val favoriteIconComponent: FavoriteIconComponent by bindView(R.id.map_detail_icon_favorite)
    private val discardIcon: DiscardPropertyComponent by bindView(R.id.map_detail_icon_discarded)
    private val price: TextView by bindView(R.id.map_detail_price)
    private val titleDescription: TextView by bindView(R.id.map_detail_title_description)
    private val description: TextView by bindView(R.id.map_detail_description)
    private val contactBarComponent: ContactBarComponent by bindView(R.id.contactBar)

    private val propertyItemMapFieldFormatter = PropertyItemMapFieldFormatter(context)

    /**
     * Total media count shown in the indicator; both bindGallery and the model overload of
     * bindPaginationText set it from mediaList.size.
     */
    private var numMediasOfAd: Int = 0

    override var onBottomViewTouchEvent: (MotionEvent) -> Boolean = { false }
    var onPropertyViewClickedListener: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyFavoriteClicked: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyDiscardedClicked: (PropertyItemMapViewModel) -> Unit = {}

    init {
        // Inflation has to come first, because the bindView properties below look up children of
        // this layout.
        inflate(context, R.layout.map_property_detail, this)

        gallery.layoutManager = PreloadLinearLayoutManager(context)
        gallery.adapter = mapDetailGalleryAdapter
        // PagerSnapHelper settles on one image per swipe, and the callback gets the adapter
        // position of the snapped page.
        gallery.attachSnapHelperWithListener(PagerSnapHelper()) { onSelectedPropertyChanged(it) }
    }

    /**
     * Clears the property, so later changePropertyFavorite calls do nothing until a new one is
     * rendered.
     */
    override fun clearView() {
        property = null
    }

    fun renderData(dataToRender: PropertyItemMapViewModel) {
        property = dataToRender

        description.bindDescription(dataToRender)
        bindGallery(dataToRender)
        paginationText.bindPaginationText(dataToRender)
        price.bind(dataToRender)
        titleDescription.text = propertyItemMapFieldFormatter
            .getFormattedTitleDescription(dataToRender.titleDescription)
        favoriteIconComponent.bind(dataToRender)
        contactBarComponent.bind(dataToRender)
        discardIcon.bind(dataToRender)
    }

    /**
     * Each part is appended only when non-empty, with a separator after earlier parts, e.g. rooms
     * "3 rooms", bathrooms "" and surface "90 m²" give "3 rooms · 90 m²".
     */
    private fun TextView.bindDescription(model: PropertyItemMapViewModel) {
        val rooms = ""
            .plus(formatAttributeDescription("", propertyItemMapFieldFormatter.getFormattedRooms(model.rooms)))
        val bathrooms = rooms
            .plus(formatAttributeDescription(rooms, propertyItemMapFieldFormatter.getFormattedBathrooms(model.bathrooms)))
        text = bathrooms
            .plus(formatAttributeDescription(bathrooms, propertyItemMapFieldFormatter.getFormattedSurface(model.surface)))
    }

    private fun bindGallery(model: PropertyItemMapViewModel) {
        val mediaList = model.mediaList
        numMediasOfAd = mediaList.size
        // Returns to the first image, which matches the indicator being reset to page 1 for the
        // new property.
        gallery.scrollToPosition(0)
        mapDetailGalleryAdapter.items.clear()
        val galleryList =
            if (mediaList.isEmpty()) listOf(GalleryAdapterItem.Empty)
            else mediaList.map { GalleryAdapterItem.Image(it) }
        mapDetailGalleryAdapter.items.addAll(galleryList)
        // A tap on any gallery item reports this model, replacing the listener from the previous
        // render.
        mapDetailGalleryAdapter.setOnClickListener { onPropertyViewClickedListener.invoke(model) }
        // The whole list is replaced, so a full refresh is used instead of per-item notifications.
        mapDetailGalleryAdapter.notifyDataSetChanged()
    }

    private fun onSelectedPropertyChanged(position: Int) {
        paginationText.bindPaginationText(position)
    }

    private fun TextView.bindPaginationText(position: Int) {
        // Positions are zero-based and the text is one-based, so page index 2 of 5 media produces
        // the resource string with 3 and 5, parsed as HTML.
        val text = providePagerIndicatorText(position + 1).fromHtmlCompat()
        this.text = text
    }

    private fun TextView.bindPaginationText(model: PropertyItemMapViewModel) {
        numMediasOfAd = model.mediaList.size
        // The indicator is shown only when there is at least one media item.
        paginationContainer.visibility = if (numMediasOfAd == 0) View.GONE else View.VISIBLE
        if (numMediasOfAd > 0) {
            bindPaginationText(0)
        }
    }

    private fun providePagerIndicatorText(
        position: Int
    ): String {
        return resources.getString(
            com.zalsafen.lantevex.propertycard_ui.R.string.paginator_text,
            position,
            numMediasOfAd
        )
    }

    private fun TextView.bind(model: PropertyItemMapViewModel) {
        text = model.price
    }

    // Prefixes a separator when the description built so far is not empty
    private fun formatAttributeDescription(html: String, attr: String): String {
        // An empty attribute adds nothing, so missing values leave no stray separator.
        return when {
            attr.isEmpty() -> ""
            html.isNotEmpty() -> " · $attr"
            else -> attr
        }
    }

    private fun FavoriteIconComponent.bind(model: PropertyItemMapViewModel) {
        setChangeStatusIconFavoriteListener {
            // The model's icon state is updated before the callback, so the receiver sees the new
            // selection.
            model.favoriteIcon = model.favoriteIcon.changeSelected(it)
            onPropertyFavoriteClicked.invoke(model)
        }
        // Rebinding sets a fresh listener that captures the current model, so taps never report a
        // previously rendered property.
        setFavoriteData(model.favoriteIcon)
    }

    private fun ContactBarComponent.bind(model: PropertyItemMapViewModel) {
        loadData(model.contactBar)
    }


    private fun DiscardPropertyComponent.bind(model: PropertyItemMapViewModel) {
        setViewModel(model.discardIcon)
        setOnPropertyDiscarded(object : DiscardPropertyComponent.Listener {
            override fun onPropertyDiscarded() {
                // Forwards the model that was bound when the listener was set.
                onPropertyDiscardedClicked.invoke(model)
            }
        })
    }

    override fun changePropertyFavorite(
        propertyId: String,
        isFavorite: Boolean
    ) {
        // Applies to the currently rendered property; after clearView, or before any render,
        // nothing happens.
        property?.let {
            it.favoriteIcon = it.favoriteIcon.changeSelected(isFavorite)
            // Rebinding also refreshes the icon's displayed state from the updated model.
            favoriteIconComponent.bind(it)
        }
    }

    override fun showProperty(propertyId: String) {
    }
}
