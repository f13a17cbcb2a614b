/*
 * Search item for an advertising slot to preload, keyed by configuration id and page.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data class AdvertisingSaitamaPreloadItemDomainModel(
    val configurationId: String,
    val page: Int
) : SearchItemDomainModel()
