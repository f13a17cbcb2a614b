/*
 * Shows one augmented reality point as a clickable info card and passes the card's events to an
 * injected presenter. A caller hands a point to fillPropertyInfo, which passes it on to the
 * presenter. The other overrides make up the view interface that the presenter is bound to in
 * init. Each render method and initializeViewToClick cast the point to PropertyARViewModel, so
 * only that type can be passed to them. The point that initializeViewToClick stores in the
 * layout's tag is the one a click hands back to the presenter.
 */
package com.pelvoria.lantevex.v5.ra.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.android.extensions.view.bindView
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.ra.model.PropertyARViewModel
import com.pelvoria.lantevex.v5.ra.presenter.PropertyRadarInfoPresenter
import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.map.view.ui.MapDetailActivity
import com.zalsafen.lantevex.propertyCard.view.PropertyProductsView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PropertyRadarInfoLayout(context: Context) : ConstraintLayout(context), View.OnClickListener,
    PropertyRadarInfoView, KoinComponent {

    private val presenter: PropertyRadarInfoPresenter by inject()
    /**
     * parametersOf(this) gives this layout to the Koin definition that builds the loader.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    /**
     * These lookups find children that the inflate call in init adds, so they only work after init
     * has run.
     */
    private val arHowWorks: View by bindView(R.id.augmented_reality_how_works)
    private val arItemContainer: View by bindView(R.id.augmented_reality_info_container)
    private val arItemImage: View by bindView(R.id.augmented_reality_info_image)
    private val arItemPrice: TextView by bindView(R.id.augmented_reality_info_price)
    private val arItemSubtitle: TextView by bindView(R.id.augmented_reality_info_subtitle)
    private val arItemTitle: TextView by bindView(R.id.augmented_reality_info_title)
    private val arItemProducts: PropertyProductsView by bindView(R.id.augmented_reality_products)
    private val arItemFavorite: FavoriteIconComposeViewComponent by bindView(R.id.augmented_reality_info_favorite)

    init {
        presenter.bindView(this)
        // Passing true attaches the inflated card to this layout, which makes its children visible
        // to bindView.
        inflate(R.layout.augmented_reality_property_info, true)
        // The whole card is the click target, and onClick reads the point from the card's own tag.
        setOnClickListener(this)
    }

    override fun fillPropertyInfo(augmentedRealityGenericPoint: AugmentedRealityGenericPoint) {
        presenter.onDataViewInitialize(augmentedRealityGenericPoint)
    }

    override fun showGenericError() {
    }

    override fun hideInstructionsLayer() {
        arHowWorks.visibility = View.GONE
    }

    override fun showInfoLayer() {
        arItemContainer.visibility = View.VISIBLE
    }

    override fun initializeViewToClick(augmentedRealityGenericPoint: AugmentedRealityGenericPoint) {
        // Until this runs the tag is null and onClick ignores clicks, and a point of another type
        // throws ClassCastException here.
        tag = augmentedRealityGenericPoint as PropertyARViewModel
    }

    override fun renderPropertyInfo(augmentedRealityGenericPoint: AugmentedRealityGenericPoint) {
        val propertyARViewModel = augmentedRealityGenericPoint as PropertyARViewModel
        // Each description is parsed as HTML, so any markup in the text appears as styled text and
        // not as raw tags.
        arItemPrice.text = propertyARViewModel.priceDescription.fromHtmlCompat()
        arItemTitle.text = propertyARViewModel.titleDescription.fromHtmlCompat()
        arItemSubtitle.text = propertyARViewModel.subTitleDescription.fromHtmlCompat()
    }

    override fun renderPropertyImage(augmentedRealityGenericPoint: AugmentedRealityGenericPoint) {
        val propertyARViewModel = augmentedRealityGenericPoint as PropertyARViewModel
        val imageUrl = propertyARViewModel.photo
        // The picture is found by id inside the image container, so the inflated layout must hold
        // imPicture under that container.
        imageLoader.loadRemoteImage(imageUrl, arItemImage.findViewById<View>(R.id.imPicture) as ImageView)
    }

    override fun renderProducts(augmentedRealityGenericPoint: AugmentedRealityGenericPoint) {
        val propertyARViewModel = augmentedRealityGenericPoint as PropertyARViewModel
        arItemProducts.bind(propertyARViewModel.products)
    }

    override fun renderIconFavorite(favoriteIconViewModel: FavoriteIconButtonUiModel) {
        arItemFavorite.setFavoriteData(favoriteIconViewModel)
    }

    override fun onClick(view: View) {
        // Clicks are ignored unless the tag holds a PropertyARViewModel.
        if (view.tag != null && view.tag is PropertyARViewModel) {
            presenter.onClickView(view.tag as PropertyARViewModel)
        }
    }

    /**
     * Opens the map detail screen with the property key and the latitude and longitude from the
     * point's latLng.
     */
    override fun goToDetail(propertyARViewModel: PropertyARViewModel) {
        MapDetailActivity.open(
            context,
            propertyARViewModel.propertyKeyViewModel,
            propertyARViewModel.latLng.latitude,
            propertyARViewModel.latLng.longitude
        )
    }

    /**
     * The lifecycle comes from the hosting context, so this cast throws unless the layout was
     * created with a LifecycleOwner context.
     */
    override val lifecycle: Lifecycle get() = (context as LifecycleOwner).lifecycle

    /**
     * Logout goes to the hosting activity, so the context must be a BaseActivity or the cast
     * throws.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun showInternetError() {
        context.toast(R.string.error_no_internet_message)
    }
}
