/*
 * Runs the bottom panel of a map screen, which shows either a scrollable list of properties or a
 * single mini-detail card, with a coordinator choosing between them and animating them in and out.
 * Both child views are built once in the constructor, and their click events are forwarded to
 * public callback lambdas that the host assigns. The injected presenter holds the property list
 * and the id to mark. renderData, showProperty and showPromotion store data in the presenter, bind
 * it to the coordinator's current view and render it. The panel is shown only when the presenter
 * reports a selection, while clearing unbinds the presenter and hides the panel.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.zalsafen.lantevex.base.utils.extensions.toPx
import com.zalsafen.lantevex.map.databinding.BottomMapViewBinding
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.view.bottom.PropertyMapView
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.presenter.BottomMapPresenter
import com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker
import com.zalsafen.lantevex.map.view.ui.utilities.MapPropertiesDetailCoordinator
import com.zalsafen.lantevex.map.view.ui.utils.FadeTranslatorViewAnimator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BottomMapViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val binding = BottomMapViewBinding.inflate(context.getLayoutInflater(), this, true)
    private val mapPresenter: BottomMapPresenter by inject()
    private val lantevexMapTracker: LantevexMapTracker by inject()

    private var propertiesListMap: PropertiesListMapView? = null
    private var propertyMapMiniDetail: PropertyMapViewMiniDetailUiKitComponent? = null
    private var mapPropertiesDetailCoordinator: MapPropertiesDetailCoordinator? = null

    /**
     * The order matters: the coordinator must exist before the animation listeners attach to it
     * and before init() hides through it, or the null-safe calls would silently do nothing.
     */
    init {
        initCollaborators(context)
        initAnimations()
        init()
    }

    /**
     * These default to no-ops, so child events that fire before the host assigns handlers are
     * dropped.
     */
    var onPropertySelected: (String) -> Unit = {}
    var onPropertyClick: (PropertyItemMapViewModel) -> Unit = {}
    var onFavoriteClick: (PropertyItemMapViewModel) -> Unit = {}
    var onDiscardClick: (PropertyItemMapViewModel) -> Unit = {}

    /**
     * This is backed by presenter state, so list selection, showProperty, showPromotion and
     * changeFavoriteStatus all read or write the same id.
     */
    var propertyIdToMark: String
        get() = mapPresenter.propertyOrPromotionIdToMark
        set(propertyId) {
            mapPresenter.propertyOrPromotionIdToMark = propertyId
        }

    private fun init() {
        hideView()
        mapPresenter.resetPropertyIdToMark()
    }

    private fun initView(
        poiType: PoiType,
        isPromotion: Boolean
    ) {
        mapPropertiesDetailCoordinator?.initView(poiType, isPromotion)
        // The presenter binds to whichever view the coordinator picked for this poi type and
        // promotion flag.
        mapPropertiesDetailCoordinator?.currentView?.let(mapPresenter::bindView)
    }

    private fun initCollaborators(context: Context) {
        propertiesListMap = PropertiesListMapView(context)
        propertyMapMiniDetail = PropertyMapViewMiniDetailUiKitComponent(context)

        mapPropertiesDetailCoordinator = MapPropertiesDetailCoordinator(
            mapBottomView = this,
            mapPropertiesList = propertiesListMap,
            mapPropertyMiniDetail = propertyMapMiniDetail,
            lantevexMapTracker = lantevexMapTracker
        )

        propertiesListMap?.onPropertyViewClickedListener = ::onPropertyClicked
        // The list path updates the presenter's copy of the item before notifying the host,
        // whereas the mini-detail path below only notifies the host.
        propertiesListMap?.onPropertyFavoriteClicked = {
            mapPresenter.updateProperty(it)
            onFavoriteClick.invoke(it)
        }
        // Selecting a list item also makes it the marked id, so a later changeFavoriteStatus
        // targets that item.
        propertiesListMap?.onPropertyItemMapSelect = {
            onPropertySelected.invoke(it)
            propertyIdToMark = it
        }
        propertiesListMap?.onPropertyDiscardedClicked = ::onDiscardPropertyClick

        propertyMapMiniDetail?.apply {
            onPropertyViewClickedListener = ::onPropertyClicked
            onPropertyFavoriteClicked = {
                onFavoriteClick.invoke(it)
            }
            onPropertyDiscardedClicked = ::onDiscardPropertyClick
        }
    }

    private fun initAnimations() {
        mapPropertiesDetailCoordinator?.setHideAnimationListener(object : FadeTranslatorViewAnimator.ViewVisibilityAnimationListener {
            override fun onViewAnimationEnded() {
                // Emptying the container when the hide animation ends means the next show starts
                // from an empty container.
                binding.bottomMapViewContainer.removeAllViews()
            }
        })

        mapPropertiesDetailCoordinator?.setShowAnimationListener(object : FadeTranslatorViewAnimator.ViewVisibilityAnimationListener {
            override fun onViewAnimationEnded() {
                // The presenter's showProperty runs only once the show animation has finished, not
                // when showing starts.
                mapPresenter.showProperty()
            }
        })
    }

    fun clearProperty() {
        clearView()
        mapPresenter.resetPropertyIdToMark()
    }

    fun clearView() {
        // If the panel is already GONE, this returns early, so repeated calls do not clear and
        // unbind again.
        if (visibility == View.GONE) return

        mapPropertiesDetailCoordinator?.currentView?.clearView()
        mapPresenter.unbindView()

        hideView()
    }

    fun hideView() {
        mapPropertiesDetailCoordinator?.hideView()
        // After hiding, the current view's touch callback is replaced with one that always returns
        // false.
        mapPropertiesDetailCoordinator?.currentView?.onBottomViewTouchEvent = { false }
    }

    fun renderData(properties: List<PropertyItemMapViewModel>, poiType: PoiType) {
        mapPresenter.setMapProperties(properties)
        showView(poiType)
    }

    private fun showView(
        poiType: PoiType,
        isPromotion: Boolean = false
    ) {
        initView(poiType, isPromotion)

        if (isPromotion) {
            mapPresenter.renderPromotionData()
        } else {
            mapPresenter.renderPropertiesData()
        }

        // Data is bound and rendered either way, but the coordinator is asked to show the panel
        // only when the presenter reports a selection. For example, renderData right after
        // clearProperty reset the id leaves the panel hidden.
        if (mapPresenter.isPropertyOrPromotionSelected())
            mapPropertiesDetailCoordinator?.showView(poiType)
    }

    fun showProperty(poiType: PoiType, propertyId: String) {
        mapPresenter.propertyOrPromotionIdToMark = propertyId
        showView(poiType)
    }

    fun showPromotion(poiType: PoiType, promotionId: String) {
        mapPresenter.propertyOrPromotionIdToMark = promotionId
        showView(poiType, isPromotion = true)
    }

    fun onMapMoved() {
        // Moving the map dismisses only the mini-detail card; a visible list stays open.
        if (mapPropertiesDetailCoordinator?.currentView is PropertyMapViewMiniDetailUiKitComponent) {
            clearView()
        }
    }

    fun changeFavoriteStatus(favoriteId: String?) {
        // The change is applied to the currently marked id, which is the last property selected or
        // shown.
        mapPropertiesDetailCoordinator?.currentView?.changePropertyFavorite(propertyIdToMark, favoriteId)
    }

    private fun onPropertyClicked(property: PropertyItemMapViewModel) {
        onPropertyClick.invoke(property)
    }

    private fun onDiscardPropertyClick(property: PropertyItemMapViewModel) {
        onDiscardClick.invoke(property)
    }

    fun addPropertyMiniDetailPadding() {
        // 16 is converted with toPx and applied to the left and right sides only, and the existing
        // top and bottom padding is kept.
        val padding = 16.toPx()
        binding.bottomMapViewContainer.setPadding(
            padding,
            binding.bottomMapViewContainer.paddingTop,
            padding,
            binding.bottomMapViewContainer.paddingBottom
        )
    }

    /**
     * This undoes addPropertyMiniDetailPadding by zeroing only the horizontal padding.
     */
    fun removePropertyMiniDetailPadding() {
        binding.bottomMapViewContainer.setPadding(
            0,
            binding.bottomMapViewContainer.paddingTop,
            0,
            binding.bottomMapViewContainer.paddingBottom
        )
    }

    /**
     * This changes the same container that the hide-animation listener empties.
     */
    fun removeChildView(childView: View) {
        binding.bottomMapViewContainer.removeView(childView)
    }

    fun addChildView(childView: View) {
        binding.bottomMapViewContainer.addView(childView)
    }
}
