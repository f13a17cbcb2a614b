/*
 * Immutable listing details shared by every status variant, combining price, location text, size
 * counts, key and image sets.
 */
package com.zalsafen.lantevex.myProperties.domain.model

import com.fenlelia.lantevex.base.domain.model.MediaListDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyPriceDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class MyPropertyItemDomainModel(
    val propertyId: String,
    val title: String,
    val price: PropertyPriceDomainModel,
    val locationDescription: String,
    val surface: Int,
    val rooms: Int,
    val bathrooms: Int,
    val propertyKey: PropertyKeyDomainModel,
    val images: List<MediaListDomainModel.MediaSizeImages>
) {
    /**
     * The empty companion object lets other code attach extension members that are called on the
     * class name.
     */
    companion object;
}
