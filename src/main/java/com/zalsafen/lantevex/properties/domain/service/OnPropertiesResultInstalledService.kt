/*
 * Adds favorite and viewed flags to each property item in an incoming results page, then stores
 * the page locally and records the page number. Within map, each item passes through two steps:
 * checkIsFavorite asks favoriteRepository for a favorite id, and checkIsViewed asks
 * viewedPropertyService whether the item was viewed. Items that are not PropertyItemDomainModel
 * pass through unchanged. The page value shared through setPage decides whether the stored
 * properties are replaced or added to, so setPage should be called before map for each page.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService

class OnPropertiesResultInstalledService(
    private val propertiesRepository: PropertiesRepository,
    private val favoriteRepository: FavoriteRepository,
    private val viewedPropertyService: ViewedPropertyService
) : UseCase(), OnPropertiesResultService {

    /**
     * Starts at 0, so a map call before any setPage adds to the stored properties and records page
     * 0 as current.
     */
    private var page = 0

    override suspend fun map(propertiesDomainModel: PropertiesDomainModel): PropertiesDomainModel = execute {

        // The viewed step gets the copy made by the favorite step, and copy changes only the named
        // fields, so both flags survive.
        val itemList = propertiesDomainModel.searchItemDomainModel
            .map { checkIsFavorite(it) }
            .map { checkIsViewed(it) }

        // currentIndex comes from the repository, not the incoming model.
        val newPropertiesDomainModel = PropertiesDomainModel(
            searchItemDomainModel = itemList,
            totalProperties = propertiesDomainModel.totalProperties,
            indexSelected = propertiesRepository.getCurrentIndex(),
            segmentationData = propertiesDomainModel.segmentationData,
            poiType = propertiesDomainModel.poiType,
            locationTrackingInfoDomainModel = propertiesDomainModel.locationTrackingInfoDomainModel,
            savedSearchUserActionsDomainModel = propertiesDomainModel.savedSearchUserActionsDomainModel,
            hasOgtProperties = propertiesDomainModel.hasOgtProperties
        )

        savePropertiesToLocalRepository(newPropertiesDomainModel)
        // Runs after storing, so the repository's current page matches the data that was just
        // saved.
        propertiesRepository.setCurrentPage(page)
        newPropertiesDomainModel
    }

    private suspend fun checkIsFavorite(searchItem: SearchItemDomainModel) =
        when (searchItem) {
            is PropertyItemDomainModel -> {
                // A non-null id sets both isFavorite and favoriteAd; null clears both.
                val favoriteId = favoriteRepository.getFavoriteId(searchItem.propertyKey)
                searchItem.copy(
                    isFavorite = favoriteId != null,
                    favoriteAd = if (favoriteId != null) FavoriteAdDomainModel(favoriteId) else null
                )
            }

            else -> searchItem
        }

    /**
     * The lookup result is used as is, so a false result clears any earlier isViewed value on the
     * item.
     */
    private suspend fun checkIsViewed(searchItem: SearchItemDomainModel) =
        when (searchItem) {
            is PropertyItemDomainModel -> searchItem.copy(
                isViewed = viewedPropertyService.isViewedProperty(searchItem.propertyKey)
            )
            else -> searchItem
        }

    private fun savePropertiesToLocalRepository(propertiesDomainModel: PropertiesDomainModel) {
        // Only page 1 replaces the stored list, and every other value, including 0, appends. For
        // example, setPage(1) then map stores page one, and setPage(2) then map adds page two
        // after it.
        if (page == 1)
            propertiesRepository.setProperties(propertiesDomainModel)
        else
            propertiesRepository.addProperties(propertiesDomainModel)
    }

    override fun setPage(page: Int) {
        this.page = page
    }
}
