/*
 * Screen contract for the presenter: show the loaded map type, expose the current choice, close,
 * and show errors.
 */
package com.zalsafen.lantevex.interestPoints.view

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface InterestPointsView : BasePresenter.View {

    fun onSelectedMapTypeReceived(mapType: Int)

    val mapType: Int

    fun close()

    fun showErrorSaveSelectedData()

    fun showErrorRecoveryMapType()
}
