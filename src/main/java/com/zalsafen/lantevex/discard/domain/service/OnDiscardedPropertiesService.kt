/*
 * Builds the properties result from the repository's current placeholder list. The result
 * service's page is set to the repository's current page before it maps that list.
 * DiscardPropertyUseCase calls this to reach the loaded properties whose flags it updates.
 */
package com.zalsafen.lantevex.discard.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository

class OnDiscardedPropertiesService(
    private val propertiesRepository: PropertiesRepository,
    private val onPropertiesResultService: OnPropertiesResultService
) : UseCase() {

    suspend fun initializeListPropertiesLoaded(): PropertiesDomainModel = execute {
        val properties = propertiesRepository.allPlaceholders()
        // setPage runs before map, so the result service already holds the repository's current
        // page when it maps the list.
        onPropertiesResultService.setPage(propertiesRepository.getCurrentPage())
        onPropertiesResultService.map(properties)
    }

}
