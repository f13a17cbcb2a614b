/*
 * Turns DetailLocationDescriptionViewModel into a callback over the location description model.
 * Each call passes its argument to onOpenMap without filtering or transforming it on the way.
 */
package com.zalsafen.lantevex.property.ui.screen

import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionPresentationModel
import com.zalsafen.lantevex.property.ui.presenter.DetailLocationDescriptionViewModel

internal class OnOpenMap(
    private val viewModel: DetailLocationDescriptionViewModel
) : (DetailItemLocationDescriptionPresentationModel) -> Unit {
    override fun invoke(
        detailItemLocationDescriptionPresentationModel: DetailItemLocationDescriptionPresentationModel
    ) {
        viewModel.onOpenMap(detailItemLocationDescriptionPresentationModel)
    }
}
