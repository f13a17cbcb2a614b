/*
 * Adapts DetailPriceInfoViewModel into a (ContactPresentationModel) -> Unit callback that forwards
 * each contact it receives, unchanged, to onClickContactPriceLowered.
 */
package com.zalsafen.lantevex.property.ui.screen

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.property.ui.presenter.DetailPriceInfoViewModel

internal class OnClickContactPriceLowered(
    private val viewModel: DetailPriceInfoViewModel
) : (ContactPresentationModel) -> Unit {
    override fun invoke(contactPresentationModel: ContactPresentationModel) {
        viewModel.onClickContactPriceLowered(contactPresentationModel)
    }
}
