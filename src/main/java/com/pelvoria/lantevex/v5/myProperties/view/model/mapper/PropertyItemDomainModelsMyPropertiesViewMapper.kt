/*
 * Turns a list of property domain models into the rows of a "my properties" list. The result is an
 * optional header carrying a pluralised count, followed by one row per property in input order.
 * Each row is built by the private extension map, which hands the key, the owner type and the
 * description to injected mappers, takes the first large image URL and gets its price text from
 * mapPrice.
 */
package com.pelvoria.lantevex.v5.myProperties.view.model.mapper

import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.base.domain.enums.MediaSize
import com.zalsafen.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemInfoDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesHeaderViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyViewModel

class PropertyItemDomainModelsMyPropertiesViewMapper (
        private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
        private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
        private val stringProvider: StringProvider,
        private val propertyItemInfoDomainViewMapper: PropertyItemInfoDomainViewMapper
) {

    /**
     * Returns a read-only copy of the list. For three properties the result has four entries: a
     * header for count 3, then three rows. Empty input gives an empty list with no header.
     */
    fun map(propertyItemDomainModels: List<PropertyItemDomainModel>): List<MyPropertiesViewModel> {
        val myPropertiesViewModels = mutableListOf<MyPropertiesViewModel>()

        if (propertyItemDomainModels.isNotEmpty()) {
            // The size is passed twice, once to choose the plural form and once as the format
            // argument for the text.
            myPropertiesViewModels.add(0, MyPropertiesHeaderViewModel(
                stringProvider.getQuantityString(R.plurals.my_properties_user_counter, propertyItemDomainModels.size, propertyItemDomainModels.size)
            ))
        }

        myPropertiesViewModels.addAll(
            propertyItemDomainModels.map {
                // The receiver is a PropertyItemDomainModel, so this resolves to the private
                // extension below and not to the public list overload.
                it.map()
            }
        )

        return myPropertiesViewModels.toList()
    }

    /**
     * The positional arguments follow the MyPropertyViewModel constructor order: the key, the
     * owner type, the image URL and then the price.
     */
    private fun PropertyItemDomainModel.map(): MyPropertyViewModel {
        return MyPropertyViewModel(
                propertyKeyDomainViewMapper.map(propertyKey),
                offerTypeDomainViewMapper.mapToPropertyOwner(propertyKey.offerType),
                multimedia.mediaList.getFirstImageUrlOrEmpty(MediaSize.LARGE_LEGACY),
                this.mapPrice(),
            title = titleDescription ,
            description = propertyItemInfoDomainViewMapper.map(this).description
        )
    }

    // A blank price or one starting with "0" is shown as the "on request" text
    private fun PropertyItemDomainModel.mapPrice(): String {
        val priceDescription = price.priceDescription

        // The && short-circuits, so substring runs only on non-blank text of length at least 1.
        // "250.000 €" is kept, while "" or "0 €" falls through to the on-request string.
        return if (priceDescription.isNotBlank() && priceDescription.substring(0, 1) != "0") {
            priceDescription
        } else {
            stringProvider.getString(R.string.property_on_request)
        }
    }
}
