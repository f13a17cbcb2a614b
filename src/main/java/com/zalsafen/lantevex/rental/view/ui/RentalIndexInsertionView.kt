/*
 * Callbacks the rental index presenter uses: pass on a non-empty index, or close.
 */
package com.zalsafen.lantevex.rental.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface RentalIndexInsertionView: BasePresenter.View {
    fun onValidRentalIndex(rentPriceIndex: String, lastRentPrice: String)
    fun close()
}
