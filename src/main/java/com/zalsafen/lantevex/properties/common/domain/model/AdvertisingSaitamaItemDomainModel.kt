/*
 * Search item holding an advertising configuration id and the page number it sits on.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data class AdvertisingSaitamaItemDomainModel(
    val configurationId: String,
    val page: Int
) : SearchItemDomainModel()
