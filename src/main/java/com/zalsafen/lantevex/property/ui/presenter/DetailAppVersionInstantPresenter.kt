/*
 * Forwards the view-shown event to the attached view, doing nothing while none is set.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.property.ui.view.DetailAppVersionView

class DetailAppVersionInstantPresenter : DetailAppVersionPresenter {

    var view: DetailAppVersionView? = null

    fun onViewShown() {
        view?.showVersion()
    }
}
