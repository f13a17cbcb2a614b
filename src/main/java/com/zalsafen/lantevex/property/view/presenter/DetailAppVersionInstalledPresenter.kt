/*
 * Holds the view passed to setView and asks it to hide the version whenever the view is shown;
 * before setView is called, onViewShown does nothing.
 */
package com.zalsafen.lantevex.property.view.presenter

import com.zalsafen.lantevex.property.ui.presenter.DetailAppVersionPresenter
import com.zalsafen.lantevex.property.ui.view.DetailAppVersionView

class DetailAppVersionInstalledPresenter : DetailAppVersionPresenter {

    private var view: DetailAppVersionView? = null

    fun getView(): DetailAppVersionView? = view

    override fun setView(view: DetailAppVersionView) {
        this.view = view
    }

    override fun onViewShown() {
        getView()?.hideVersion()
    }
}
