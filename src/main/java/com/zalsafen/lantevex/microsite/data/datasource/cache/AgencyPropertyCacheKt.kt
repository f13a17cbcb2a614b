/*
 * Defines the placeholder used for an empty cache.
 */
@file:JvmName("AgencyPropertyCacheKt")

package com.zalsafen.lantevex.microsite.data.datasource.cache

import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyPropertiesDto
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto

/**
 * Being a getter, it builds a new instance from the any() placeholders on every read.
 */
internal val agencyPropertiesDtoEmpty: AgencyPropertiesDto
    get() = AgencyPropertiesDto(
        AgencyDto.any(), SearcherPropertiesListDto.any()
    )
