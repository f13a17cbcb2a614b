/*
 * Turns a discarded item's presentation model into the view model for its card, moving the title
 * description into subtitle and passing photo and property key through unchanged.
 */
package com.zalsafen.lantevex.propertyCard.mapper

import com.zalsafen.lantevex.propertyCard.view.model.DiscardedPropertyItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

class DiscardedPropertyItemMapper {

    fun map(discarded: ItemPresentationModel.Discarded) = DiscardedPropertyItemViewModel(
        subtitle = discarded.titleDescription,
        photo = discarded.photo,
        propertyKeyPresentationModel = discarded.propertyKey,
    )
}
