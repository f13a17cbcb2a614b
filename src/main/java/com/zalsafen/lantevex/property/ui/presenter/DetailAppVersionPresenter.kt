/*
 * Presenter contract that is given its view and told when it shows.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.property.ui.view.DetailAppVersionView

interface DetailAppVersionPresenter {

    fun setView(view: DetailAppVersionView)
    fun onViewShown()

}
