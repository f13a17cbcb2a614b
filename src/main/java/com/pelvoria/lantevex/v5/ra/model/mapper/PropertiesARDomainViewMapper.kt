/*
 * Turns a property search result into the view models used by the augmented reality radar screen.
 * The public map call keeps the domain total count as it is and converts each search item, in
 * order, through mapProperty. Each item's coordinates, texts, price, distance and first photo are
 * copied directly. Products, property key and favorite icon are built by the three injected
 * mappers.
 */
package com.pelvoria.lantevex.v5.ra.model.mapper

import com.pelvoria.lantevex.v5.ra.model.PropertiesARViewModel
import com.pelvoria.lantevex.v5.ra.model.PropertyARViewModel
import com.google.android.gms.maps.model.LatLng
import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getPropertyItem
import com.zalsafen.lantevex.properties.view.model.mapper.FavoriteIconDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.ProductsDomainViewMapper
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

class PropertiesARDomainViewMapper(
    private val productsDomainViewMapper: ProductsDomainViewMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val favoriteIconDomainViewMapper: FavoriteIconDomainViewMapper
) {

    /**
     * The total is passed through from the domain model and is never derived from the list size,
     * so the two can differ.
     */
    fun map(propertiesDomainModel: PropertiesDomainModel): PropertiesARViewModel =
        PropertiesARViewModel(
            mapListOfProperties(propertiesDomainModel.searchItemDomainModel),
            propertiesDomainModel.totalProperties
        )

    private fun mapListOfProperties(list: List<SearchItemDomainModel>): List<PropertyARViewModel> =
        list.map { searchItemDomainModel -> mapProperty(searchItemDomainModel) }

    /**
     * Most fields come from the property item unwrapped by getPropertyItem, but the favorite icon
     * mapper gets the whole search item.
     */
    private fun mapProperty(searchItemDomainModel: SearchItemDomainModel): PropertyARViewModel {
        val model = searchItemDomainModel.getPropertyItem()
        return PropertyARViewModel(
            latLng = LatLng(model.latitude, model.longitude),
            photo = if (model.multimedia.mediaList.isNotEmpty()) {
                getFirstPhoto(model)
            } else {
                ""
            },
            titleDescription = model.titleDescription,
            subTitleDescription = model.subTitleDescription,
            priceDescription = model.price.priceDescription,
            distance = model.distance,
            products = productsDomainViewMapper.map(model),
            propertyKeyViewModel = propertyKeyDomainViewMapper.map(
                model.propertyKey
            ),
            favoriteIcon = favoriteIconDomainViewMapper
                .map(
                    searchItemDomainModel = searchItemDomainModel,
                    propertyPageType = PropertyPageType.Radar
                )
        )
    }

    /**
     * Called only when the media list is not empty.
     */
    private fun getFirstPhoto(model: PropertyItemDomainModel) =
        model.multimedia.mediaList.getFirstImageUrlOrEmpty(MediaSize.LARGE_LEGACY)

}
