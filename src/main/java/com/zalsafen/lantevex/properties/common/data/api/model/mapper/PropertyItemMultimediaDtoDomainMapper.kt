/*
 * Gathers a search result's media list, virtual-tour flag and video flag into one multimedia
 * model. The media are mapped by the injected media mapper.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemMultimedia

class PropertyItemMultimediaDtoDomainMapper(
    private val mediaDtoDomainMapper: MediaDtoDomainMapper
) {
    /**
     * Missing tour or video flags count as false.
     */
    fun map(searcherPropertyDto: SearcherPropertyDto) =
        PropertyItemMultimedia(
            mediaList = mediaDtoDomainMapper.map(searcherPropertyDto.mediaList),
            hasVirtualTour = searcherPropertyDto.hasTourVirtual ?: false,
            hasVideo = searcherPropertyDto.hasVideo ?: false
        )
}
