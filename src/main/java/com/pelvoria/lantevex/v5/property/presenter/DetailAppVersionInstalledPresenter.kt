/*
 * Keeps the app version hidden on the detail screen. Each time the view is shown, the attached
 * view, if there is one, is told to hide it.
 */
package com.pelvoria.lantevex.v5.property.presenter

import com.zalsafen.lantevex.property.ui.presenter.DetailAppVersionPresenter
import com.zalsafen.lantevex.property.ui.view.DetailAppVersionView

class DetailAppVersionInstalledPresenter : DetailAppVersionPresenter {

    var view: DetailAppVersionView? = null

    override fun onViewShown() {
        view?.hideVersion()
    }

}
