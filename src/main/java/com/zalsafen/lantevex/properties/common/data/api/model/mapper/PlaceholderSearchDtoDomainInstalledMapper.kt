/*
 * Turns search placeholder DTOs into domain search items, choosing the output by each
 * placeholder's type. Property and SuperTop placeholders go to the injected property mapper. Entry
 * points become one of two singleton models. Advertising placeholders keep only their id plus the
 * page. Placeholders that yield null are dropped.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholderType
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearchDto
import com.zalsafen.lantevex.properties.common.domain.model.AdvertisingSaitamaItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.AdvertisingSaitamaPreloadItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SubsidiesEntryPointDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.ValuationToolEntryPointDomainModel

class PlaceholderSearchDtoDomainInstalledMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper
) : PlaceholderSearchDtoDomainMapper {

    override fun map(
        placeholdersSearchDto: List<PlaceholdersSearchDto>,
        page: Int?,
        isSubsidiesVisible: Boolean
    ): List<SearchItemDomainModel> {
        // A null page falls back to 1, so advertising items always carry a page. mapNotNull drops
        // ads whose DTO or id is missing, so the output can be shorter than the input.
        return placeholdersSearchDto.mapNotNull { it.doMap(page ?: 1, isSubsidiesVisible) }
    }

    private fun PlaceholdersSearchDto.doMap(page: Int, isSubsidiesVisible: Boolean): SearchItemDomainModel? {
        return when (type) {
            // A Property placeholder must carry a property; a null one throws here, and SuperTop
            // has the same requirement.
            PlaceholderType.Property -> searcherPropertyDtoDomainMapper.map(property!!)
            PlaceholderType.EntryPoint -> {
                if (isSubsidiesVisible) {
                    SubsidiesEntryPointDomainModel
                } else {
                    ValuationToolEntryPointDomainModel
                }
            }
            PlaceholderType.AdvertisignSaitamaAd -> advertisingSaitamaDto?.id?.let { AdvertisingSaitamaItemDomainModel(it,page) }
            PlaceholderType.AdvertisignSaitamaPreloadAd -> advertisingSaitamaPreloadDto?.id?.let { AdvertisingSaitamaPreloadItemDomainModel(it, page) }
            PlaceholderType.SuperTop -> searcherPropertyDtoDomainMapper.map(property!!, additionalProducts = listOf(Product.SuperTop))
        }
    }
}
