package com.pelvoria.lantevex.v5.ra.model.mapper

import com.pelvoria.lantevex.v5.ra.model.PropertiesARViewModel
import com.pelvoria.lantevex.v5.ra.model.PropertyARViewModel
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.base.domain.enums.MediaSize
import com.zalsafen.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.FavoriteIconDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.ProductsDomainViewMapper
import com.zalsafen.lantevex.properties.view.ui.PropertyPageType
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

/**
 * Turns property search results into the view models the augmented-reality screen draws, one per
 * property.
 */
class PropertiesARDomainViewMapper(
    private val productsDomainViewMapper: ProductsDomainViewMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val favoriteIconDomainViewMapper: FavoriteIconDomainViewMapper
) {

    /**
     * The total is passed through as reported by the domain model rather than counted from the
     * mapped list.
     */
    fun map(propertiesDomainModel: PropertiesDomainModel): PropertiesARViewModel =
        PropertiesARViewModel(
            mapListOfProperties(propertiesDomainModel.properties),
            propertiesDomainModel.totalProperties
        )

    /**
     * Keeps the order and count of the input; an empty list gives an empty list.
     */
    private fun mapListOfProperties(list: List<PropertyItemDomainModel>): List<PropertyARViewModel> =
        list.map { propertyItemDomainModel -> mapProperty(propertyItemDomainModel) }

    private fun mapProperty(model: PropertyItemDomainModel): PropertyARViewModel =
        PropertyARViewModel(
            coordinate = LatLng(model.latitude, model.longitude),
            imageUrlPropertyGallery = if (model.multimedia.mediaList.isNotEmpty()) {
                // Only reached when the media list has entries; with no media the image URL is an
                // empty string, never null.
                getFirstPhoto(model)
            } else {
                ""
            },
            titlePropertyDescription = model.titleDescription,
            descriptionPropertyDescription = model.subTitleDescription,
            pricePropertyDescription = model.price.priceDescription,
            distancePropertyDescription = model.distance,
            products = productsDomainViewMapper.map(model),
            propertyKeyViewModel = propertyKeyDomainViewMapper.map(
                model.propertyKey
            ),
            favoriteIcon = favoriteIconDomainViewMapper
                .map(
                    propertyDomainModel = model,
                    propertyPageType = PropertyPageType.Radar
                )
        )

    /**
     * Every property asks for the LARGE_LEGACY size.
     */
    private fun getFirstPhoto(model: PropertyItemDomainModel) =
        model.multimedia.mediaList.getFirstImageUrlOrEmpty(MediaSize.LARGE_LEGACY)

}
