/*
 * Gathers a searched property's media list and its video and virtual tour flags into one
 * multimedia model.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.MediaDtoDomainMapper
import com.zalsafen.lantevex.properties.domain.model.PropertyItemMultimedia

class PropertyItemMultimediaDtoDomainMapper(
    private val mediaDtoDomainMapper: MediaDtoDomainMapper
) {
    fun map(searcherPropertyDto: SearcherPropertyDto) =
        PropertyItemMultimedia(
            mediaList = mediaDtoDomainMapper.map(searcherPropertyDto.mediaList),
            hasVirtualTour = searcherPropertyDto.hasTourVirtual ?: false,
            hasVideo = searcherPropertyDto.hasVideo ?: false
        )
}
