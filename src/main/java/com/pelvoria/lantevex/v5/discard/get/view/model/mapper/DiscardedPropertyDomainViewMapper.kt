/*
 * Turns discarded properties from the domain layer into an ordered list of display rows. A header
 * row comes first, followed by one property row per input in input order. Each row's domain key is
 * converted by the injected key mapper.
 */
package com.pelvoria.lantevex.v5.discard.get.view.model.mapper

import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedHeaderViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedPropertyViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.discard.domain.usecase.model.DiscardedPropertyDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

class DiscardedPropertyDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val stringProvider: StringProvider
) {
    fun map(discardedPropertyDomainModels: List<DiscardedPropertyDomainModel>): List<DiscardedViewModel> {
        val viewList = mutableListOf<DiscardedViewModel>()

        // An empty input yields an empty list, with no header reading zero.
        if (discardedPropertyDomainModels.isNotEmpty()) {
            viewList.add(
                DiscardedHeaderViewModel(
                    title = stringProvider.getQuantityString(R.plurals.discarded_properties_user_counter, discardedPropertyDomainModels.size, discardedPropertyDomainModels.size),
                    hint = stringProvider.getString(R.string.discarded_properties_subtitle)
                )
            )
        }

        viewList.addAll(discardedPropertyDomainModels.map {
            DiscardedPropertyViewModel(
                imageUrl = it.imageUrl,
                title = it.title,
                priceDescription = it.priceDescription,
                propertyKey = propertyKeyDomainViewMapper.map(it.propertyKeyDomainModel)
            )
        })

        // Returns a read-only copy; for example, three inputs give four rows, with the header
        // first.
        return viewList.toList()
    }
}
