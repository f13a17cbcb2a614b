/*
 * Decides which of two bottom panels, a single-property mini detail or a properties list, is
 * attached to a shared bottom container, and fades the container in or out. Callers first call
 * initView, which records the previous and newly chosen panel from the zoom type and promotion
 * flag. showView then renders whichever panel is current, and hideView hides the container and
 * forgets both panels. A panel counts as visible only when the container is VISIBLE and
 * currentView has that panel's type. Comparing oldView with currentView lets repeated shows of the
 * same panel skip re-adding it and re-animating. Tracker events fire when a card is shown.
 */
package com.zalsafen.lantevex.map.view.ui.utilities

import android.view.View
import android.view.ViewGroup

import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.view.bottom.PropertyMapView
import com.zalsafen.lantevex.map.view.bottom.ui.BottomMapViewComponent
import com.zalsafen.lantevex.map.view.bottom.ui.PropertiesListMapView
import com.zalsafen.lantevex.map.view.bottom.ui.PropertyMapViewMiniDetailUiKitComponent
import com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker
import com.zalsafen.lantevex.map.view.ui.utils.FadeTranslatorViewAnimator
import com.zalsafen.lantevex.tracking.model.Event

class MapPropertiesDetailCoordinator(private val mapBottomView: BottomMapViewComponent,
                                     private val mapPropertiesList: PropertiesListMapView?,
                                     private val mapPropertyMiniDetail: PropertyMapViewMiniDetailUiKitComponent?,
                                     private val lantevexMapTracker: LantevexMapTracker
) {

    private val fadeTranslatorViewAnimator: FadeTranslatorViewAnimator
    private var hideAnimationListener: FadeTranslatorViewAnimator.ViewVisibilityAnimationListener? = null
    private var showAnimationListener: FadeTranslatorViewAnimator.ViewVisibilityAnimationListener? = null

    /**
     * oldView is the panel that was current before the latest initView; it is compared with
     * currentView by equals.
     */
    private var oldView: PropertyMapView<*>? = null
    var currentView: PropertyMapView<*>? = null
        private set

    init {
        fadeTranslatorViewAnimator = FadeTranslatorViewAnimator()
    }

    fun setHideAnimationListener(hideAnimationListener: FadeTranslatorViewAnimator.ViewVisibilityAnimationListener?) {
        this.hideAnimationListener = hideAnimationListener
    }

    fun setShowAnimationListener(showAnimationListener: FadeTranslatorViewAnimator.ViewVisibilityAnimationListener?) {
        this.showAnimationListener = showAnimationListener
    }

    /**
     * Dispatches on the type of currentView, so nothing happens before initView or after hideView.
     */
    fun showView(poiType: PoiType) {
        if (currentView is PropertyMapViewMiniDetailUiKitComponent) {
            renderPropertyMapViewMiniDetail()
        } else if (currentView is PropertiesListMapView) {
            renderPropertiesListMap(poiType)
        }
    }

    private fun renderPropertyMapViewMiniDetail() {
        // The list is detached only when the panel has just changed.
        if (oldView != currentView) {
            mapPropertiesList?.let { mapBottomView.removeChildView(it) }
        }

        hidePropertiesList()
        showPropertyDetail()
    }

    /**
     * Types other than LABEL and NORMAL, such as MINI, render nothing.
     */
    private fun renderPropertiesListMap(type: PoiType) {
                    if (PoiType.LABEL == type) {
                        renderPropertiesListMapLabelZoom()
                    } else if (PoiType.NORMAL == type) {
                        renderPropertiesListMapNormalZoom()
                    }
    }

    private fun renderPropertiesListMapLabelZoom() {
        if (oldView != currentView) {
            mapPropertyMiniDetail?.let { mapBottomView.removeChildView(it) }
        }

        hidePropertyDetail()
        showPropertiesList()
    }

    private fun renderPropertiesListMapNormalZoom() {
        if (oldView != currentView) {
            mapPropertyMiniDetail?.let { mapBottomView.removeChildView(it) }
        }

        hidePropertyDetail()
        mapBottomView.removePropertyMiniDetailPadding()

        // When the list is already showing and unchanged, no animation runs, but the show listener
        // is still told the animation ended so its completion logic runs.
        if (isPropertiesListVisible() && (currentView == oldView)) {
            if (showAnimationListener != null) {
                showAnimationListener?.onViewAnimationEnded()
            }
        } else {
            // The list is attached and animated with the show listener, and a MINI_CARROUSEL card
            // is tracked.
            mapPropertiesList?.let { addViewToMapBottom(it) }
            animateItemSelected()
            lantevexMapTracker.trackMapCardShown(Event.MapCardType.MINI_CARROUSEL)

        }
    }

    private fun animateItemSelected() {
        fadeTranslatorViewAnimator.showHideView(mapBottomView, true, showAnimationListener)
    }

    /**
     * Clearing both panels makes the next initView see a change from null, so the next show
     * re-adds and animates its panel.
     */
    fun hideView() {
        hidePropertyDetail()
        hidePropertiesList()
        currentView = null
        oldView = null
    }

    /**
     * LABEL without a promotion picks the mini detail. NORMAL, or LABEL with a promotion, picks
     * the list; for example, a promoted LABEL marker opens the list. Any other type leaves both
     * fields unchanged.
     */
    fun initView(poiType: PoiType, isPromotion: Boolean) {
        if (PoiType.LABEL == poiType && !isPromotion) {
            oldView = currentView
            currentView = mapPropertyMiniDetail
        } else if (PoiType.NORMAL == poiType || (isPromotion && PoiType.LABEL == poiType)) {
            oldView = currentView
            currentView = mapPropertiesList
        }
    }

    private fun showPropertyDetail() {
        // Skips the work when the detail is already visible and the same panel is requested again.
        if (isPropertyDetailVisible() && (currentView == oldView)) {
            return
        }

        // The detail adds the mini-detail padding to the container, and the list paths remove it.
        mapBottomView.addPropertyMiniDetailPadding()
        mapPropertyMiniDetail?.let { addViewToMapBottom(it) }

        // Unlike the normal-zoom list path, this show animation passes no listener.
        fadeTranslatorViewAnimator.showHideView(mapBottomView, true)
        lantevexMapTracker.trackMapCardShown(Event.MapCardType.MINI_DETAIL)
    }

    private fun showPropertiesList() {
        if (isPropertiesListVisible() && (currentView == oldView)) {
            return
        }

        mapBottomView.removePropertyMiniDetailPadding()
        mapPropertiesList?.let { addViewToMapBottom(it) }

        fadeTranslatorViewAnimator.showHideView(mapBottomView, true)
    }

    private fun hidePropertiesList() {
        if (isPropertiesListVisible()) {
            fadeTranslatorViewAnimator.showHideView(mapBottomView, false, hideAnimationListener)
        }
    }

    private fun hidePropertyDetail() {
        if (isPropertyDetailVisible()) {
            fadeTranslatorViewAnimator.showHideView(mapBottomView, false, hideAnimationListener)
        }
    }

    private fun isPropertiesListVisible() = mapBottomView.getVisibility() == View.VISIBLE && currentView is PropertiesListMapView

    private fun isPropertyDetailVisible() = mapBottomView.getVisibility() == View.VISIBLE && currentView is PropertyMapViewMiniDetailUiKitComponent

    /**
     * Detaching first avoids adding a view that still has a parent, which ViewGroup rejects. The
     * detach runs only when the container itself has a parent.
     */
    private fun addViewToMapBottom(childView: View) {
        if (mapBottomView.parent != null) {
            val parent = mapBottomView.parent as ViewGroup
            parent.removeView(childView)
            mapBottomView.removeChildView(childView)
        }
        mapBottomView.addChildView(childView)
    }
}
