/*
 * Wraps DetailPriceInfoViewModel as a function value, so a UI callback that receives a
 * ContactPresentationModel passes that contact on to onClickContactCounterOffer.
 */
package com.zalsafen.lantevex.property.ui.screen

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.property.ui.presenter.DetailPriceInfoViewModel

internal class OnClickContactCounterOffer(
    private val viewModel: DetailPriceInfoViewModel
) : (ContactPresentationModel) -> Unit {
    override fun invoke(contactPresentationModel: ContactPresentationModel) {
        viewModel.onClickContactCounterOffer(contactPresentationModel)
    }
}
