/*
 * Fetches properties for a search URL and the current user's uid, then marks them with favorite
 * and viewed state and rebuilds their segmentation data. The handled result is stored in the
 * repository, and its filter is passed to saveFilterUseCase through launchAndForget. The whole
 * pipeline runs inside the inherited execute block.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.lantevex.base.domain.model.UrlDomainModel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.model.PropertiesByUrlDomainModel
import com.zalsafen.lantevex.properties.domain.service.PropertiesDataLayerBuilderService
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import com.zalsafen.lantevex.user.domain.service.GetUserService

class SearchPropertiesByUrlUseCase(
    private val propertiesRepository: PropertiesRepository,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val propertyItemCheckFavoriteAndViewedService: PropertyItemCheckFavoriteAndViewedService,
    private val propertiesDataLayerBuilderService: PropertiesDataLayerBuilderService,
    private val getUserService: GetUserService,
    private val duplicateRequestLogger: DuplicateRequestLogger
) : UseCase() {

    suspend fun searchByUrl(url: UrlDomainModel): PropertiesByUrlDomainModel = execute {
        val uid = getUserService.getUser().uid
        propertiesRepository.getPropertiesByUrl(url, uid)
            .also {
                // Logs the search after the repository call returns and before the properties are
                // handled; the response passes through unchanged because also returns its
                // receiver.
                duplicateRequestLogger.intercept(
                    request = DuplicateRequestLogger.SearchByUrl("SearchPropertiesByUrlUseCase")
                )
            }
            .handleProperties()
            .also { propertiesRepository.setProperties(it.properties) }
            .also {
                // This runs after setProperties, so the filter is handed off only once the handled
                // properties are stored, and searchByUrl still returns the handled model.
                launchAndForget { saveFilterUseCase.saveFilter(it.filter) }
            }
    }

    /**
     * Replaces the search items and segmentation data and keeps every other field of the response.
     */
    private suspend fun PropertiesByUrlDomainModel.handleProperties(): PropertiesByUrlDomainModel =
        this.properties.searchItemDomainModel.getProperties()
            .let { propertyItemCheckFavoriteAndViewedService.handleProperties(it) }
            .run {
                // Inside run, this is the service's result, while this@handleProperties is the
                // original response, whose segmentationData goes into the builder.
                this@handleProperties.copy(
                    properties = this@handleProperties.properties.copy(
                        searchItemDomainModel = this,
                        segmentationData = propertiesDataLayerBuilderService.build(this@handleProperties.properties.segmentationData)
                    )
                )
            }
}
