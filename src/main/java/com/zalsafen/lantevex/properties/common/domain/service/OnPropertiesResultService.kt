/*
 * Contract for post-processing a properties result, where setPage records the current page number
 * and the suspending map returns a transformed properties model.
 */
package com.zalsafen.lantevex.properties.common.domain.service

import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel

interface OnPropertiesResultService {
    fun setPage(page: Int)
    suspend fun map(propertiesDomainModel: PropertiesDomainModel): PropertiesDomainModel
}
