/*
 * Keeps one paginated list of agency properties and a current index in memory. The state sits in
 * the companion object, so every instance reads and writes the same data. Saving page 1 replaces
 * the cached properties, while any later page appends to them. Deleting restores the empty
 * placeholder and sets the index back to 0.
 */
package com.zalsafen.lantevex.microsite.data.datasource.cache

import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyPropertiesDto

class AgencyPropertyCache {

    /**
     * Both values are derived on each read and have no bounds: an index of 3 gives 4 and 2, and an
     * index of 0 gives a previous index of -1.
     */
    val nextIndex get() = Companion.currentIndex + 1
    val previousIndex get() = Companion.currentIndex - 1

    var currentIndex: Int
        get() = Companion.currentIndex
        set(index) {
            Companion.currentIndex = index
        }

    fun saveAllAgencyProperties(page: Int, agencyPropertiesDto: AgencyPropertiesDto?) {
        // A null DTO leaves the cache exactly as it was.
        agencyPropertiesDto?.let {
            agencyPropertiesDataModelInstance = if (page == 1) {
                agencyPropertiesDto
            } else {
                // for any page other than the first, properties are appended to the ones already in cache
                concatProperties(agencyPropertiesDto)
            }
        }
    }

    private fun concatProperties(agencyPropertiesDto: AgencyPropertiesDto): AgencyPropertiesDto {
        // Cached properties come first, then the new page's, so page order is kept.
        val searcherPropertiesList = agencyPropertiesDataModelInstance.searcherPropertiesListDto.properties + agencyPropertiesDto.searcherPropertiesListDto.properties

        val searcherPropertiesListDto =
            agencyPropertiesDto.searcherPropertiesListDto.copy(properties = searcherPropertiesList)

        // Every field other than the property list is taken from the newest page.
        return agencyPropertiesDto.copy(searcherPropertiesListDto = searcherPropertiesListDto)
    }

    fun getAllAgencyProperties(): AgencyPropertiesDto = agencyPropertiesDataModelInstance

    fun deleteAllAgencyProperties() {
        agencyPropertiesDataModelInstance = agencyPropertiesDtoEmpty
        Companion.currentIndex = 0
    }

    // State is shared between all instances of the cache
    companion object {
        private var currentIndex = 0
        private var agencyPropertiesDataModelInstance: AgencyPropertiesDto = agencyPropertiesDtoEmpty
    }
}
