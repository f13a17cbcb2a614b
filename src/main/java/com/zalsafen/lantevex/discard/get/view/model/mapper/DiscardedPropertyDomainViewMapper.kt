/*
 * Turns a list of discarded-property domain models into the ordered view items a screen renders:
 * an optional header followed by one entry per property. The header title is either a plural count
 * string or a fixed limit string, depending on the list size. Each entry pairs the display fields
 * with a property key converted by the injected key mapper.
 */
package com.zalsafen.lantevex.discard.get.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.discard.domain.usecase.model.DiscardedPropertyDomainModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedHeaderUiModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyPresentationModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyUiModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.discard.ui.R
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

class DiscardedPropertyDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val stringProvider: StringProvider
) {

    fun map(discardedPropertyDomainModels: List<DiscardedPropertyDomainModel>): List<DiscardedViewModel> {
        val discardedViewModels = mutableListOf<DiscardedViewModel>()
        // An empty input gives an empty list with no header, so the header appears only when there
        // is at least one property.
        if (discardedPropertyDomainModels.isNotEmpty()) {
            discardedViewModels.add(
                0,
                DiscardedHeaderUiModel(
                    title = getTitle(discardedPropertyDomainModels),
                    hint = stringProvider.getString(R.string.discarded_properties_subtitle)
                )
            )
        }
        // Properties keep their input order and come after the header, so index 0 is the header
        // whenever the list is non-empty.
        val propertyView = discardedPropertyDomainModels.map { discardedPropertyDomainModel ->
            DiscardedPropertyPresentationModel(
                uiModel = DiscardedPropertyUiModel(
                    imageUrl = discardedPropertyDomainModel.imageUrl,
                    title = discardedPropertyDomainModel.title,
                    priceDescription = discardedPropertyDomainModel.priceDescription
                ),
                propertyKey = propertyKeyDomainViewMapper.map(discardedPropertyDomainModel.propertyKeyDomainModel)
            )
        }
        discardedViewModels.addAll(propertyView)

        return discardedViewModels.toList()
    }

    private fun getTitle(discardedPropertyDomainModels: List<DiscardedPropertyDomainModel>): String =
        if (discardedPropertyDomainModels.size < 50) {
            stringProvider.getQuantityString(
                R.plurals.discarded_properties_user_counter,
                discardedPropertyDomainModels.size,
                discardedPropertyDomainModels.size
            )
        } else {
            stringProvider.getString(R.string.discarded_properties_user_limit_counter_title)
        }
}
