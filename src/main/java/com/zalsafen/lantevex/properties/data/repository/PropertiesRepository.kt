/*
 * Declares suspending queries for property listings, counts, items by id, adjacent zones and URL
 * searches. It also declares synchronous members whose names match PlaceholdersMemoryCache: they
 * replace, append and clear the cached list, read items by index or id, and move the current index
 * and page.
 */
package com.zalsafen.lantevex.properties.data.repository

import arrow.core.Either
import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.lantevex.base.domain.model.UrlDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.domain.model.AdjacentZonesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesByUrlDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.AdjacentZonesError

interface PropertiesRepository {
    suspend fun getProperties(filterDomainModel: FilterDomainModel): PropertiesDomainModel
    suspend fun getPropertiesCount(filterDomainModel: FilterDomainModel): Int
    suspend fun getPropertyFromId(userId: String, transactionType: TransactionType, ids: String): PropertyItemDomainModel
    suspend fun getPropertiesFromIds(userId: String, transactionType: TransactionType, ids: List<String>): PropertiesDomainModel
    /**
     * Only this query reports failure as a value, with AdjacentZonesError on the left of the
     * Either; the others return their models directly.
     */
    suspend fun getAdjacentZones(combinedLocationsIds: String, propertyType: String, transactionType: String, propertySubtypes: String?): Either<AdjacentZonesError, AdjacentZonesDomainModel>
    /**
     * userId is nullable only here; the other id-based queries require one.
     */
    suspend fun getPropertiesByUrl(url: UrlDomainModel, userId: String?): PropertiesByUrlDomainModel
    fun savePropertiesToMemory(propertiesDomainModel: PropertiesDomainModel)
    fun allPlaceholders(): PropertiesDomainModel
    fun updatePlaceholdersIndex(id: String)
    fun getPropertyByIndex(index: Int): PropertyItemDomainModel
    fun getPropertyIndex(id: String): Int
    fun getPropertyById(id: String): PropertyItemDomainModel?
    fun previousIndex(): Int
    fun nextIndex(): Int
    /**
     * Returns a PropertyListPositionDomainModel rather than the bare Int indexes given by
     * getCurrentIndex, nextIndex and previousIndex.
     */
    fun propertyListPosition(): PropertyListPositionDomainModel
    fun totalProperties(): Int
    fun totalPropertiesLoaded(): Int
    fun getCurrentIndex(): Int
    fun setCurrentIndex(index: Int)
    fun setProperties(propertiesDomainModel: PropertiesDomainModel)
    fun addProperties(propertiesDomainModel: PropertiesDomainModel)
    fun clearProperties()
    fun getCurrentPage(): Int
    fun setCurrentPage(currentPage: Int)
    fun invalidateCache()
}
