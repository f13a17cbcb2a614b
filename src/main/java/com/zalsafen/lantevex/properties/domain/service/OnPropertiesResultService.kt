/*
 * Contract for a service that takes a page number and maps a properties domain model inside a
 * coroutine.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel

interface OnPropertiesResultService {
    fun setPage(page: Int)
    suspend fun map(propertiesDomainModel: PropertiesDomainModel): PropertiesDomainModel
}
