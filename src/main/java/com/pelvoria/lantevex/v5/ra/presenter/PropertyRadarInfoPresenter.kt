/*
 * Forwards radar info events to its view. A tap opens the detail of the tapped property. A newly
 * selected point swaps the instructions layer for the info layer, wires up the click and renders
 * the point's info, image and products. The favorite icon is rendered as well when the point is a
 * property model.
 */
package com.pelvoria.lantevex.v5.ra.presenter

import com.pelvoria.lantevex.v5.ra.model.PropertyARViewModel
import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint
import com.pelvoria.lantevex.v5.ra.view.PropertyRadarInfoView
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter

class PropertyRadarInfoPresenter :
    BaseRxPresenter<PropertyRadarInfoView>() {

    fun onClickView(propertyARViewModel: PropertyARViewModel) {
        view?.goToDetail(propertyARViewModel)
    }

    /**
     * The favorite icon exists only on PropertyARViewModel, so other generic points skip it.
     */
    fun onDataViewInitialize(augmentedRealityGenericPoint: AugmentedRealityGenericPoint) {
        view?.hideInstructionsLayer()
        view?.showInfoLayer()
        view?.initializeViewToClick(augmentedRealityGenericPoint)
        view?.renderPropertyInfo(augmentedRealityGenericPoint)
        view?.renderPropertyImage(augmentedRealityGenericPoint)
        view?.renderProducts(augmentedRealityGenericPoint)
        if (augmentedRealityGenericPoint is PropertyARViewModel) {
            view?.renderIconFavorite(augmentedRealityGenericPoint.favoriteIcon)
        }
    }
}
