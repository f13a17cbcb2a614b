/*
 * Keeps one search results model in a process-wide object so callers can read totals, the current
 * page and position, and step between properties. setProperties replaces the model, addProperties
 * appends a page of items, and clearProperties resets it to PropertiesDomainModel.Default. Members
 * share the single propertiesDomainModel field, which the init block fills when the object is
 * first used.
 */
package com.zalsafen.lantevex.properties.data.datasource.cache

import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.properties

object PlaceholdersMemoryCache {
    private lateinit var propertiesDomainModel: PropertiesDomainModel
    val totalProperties
        get() = propertiesDomainModel.totalProperties

    /**
     * Counts only PropertyItemDomainModel entries, so other search item kinds in the list make
     * this lower than the list size.
     */
    val totalPropertiesLoaded: Int
        get() = propertiesDomainModel.searchItemDomainModel.filterIsInstance<PropertyItemDomainModel>().size

    /**
     * The copy's item list is the cached list reference itself, not a new list.
     */
    val allPlaceholders: PropertiesDomainModel
        get() = propertiesDomainModel.copy(
            searchItemDomainModel = propertiesDomainModel.searchItemDomainModel
        )

    init {
        initialize()
    }

    var currentPage
        get() = propertiesDomainModel.currentPage
        set(value) {
            propertiesDomainModel.currentPage = value
        }

    var currentIndex
        get() = propertiesDomainModel.currentIndex
        set(value) {
            propertiesDomainModel.currentIndex = value
        }

    val nextIndex: Int
        get() = propertiesDomainModel.currentIndex + 1

    /**
     * Not bounds-checked: at currentIndex 0 this gives -1.
     */
    val previousIndex: Int
        get() = propertiesDomainModel.currentIndex - 1

    fun setProperties(aPropertiesDomainModel: PropertiesDomainModel) {
        propertiesDomainModel = aPropertiesDomainModel
    }

    /**
     * Puts the new page's items after the cached ones, e.g. 20 cached plus 20 new gives 40.
     * Totals, selection, segmentation and tracking fields come from the new page only, and
     * currentPage and currentIndex are not passed on.
     */
    fun addProperties(newPropertiesDomainModel: PropertiesDomainModel) {
        val searchItemDomainModel = mutableListOf<SearchItemDomainModel>()

        if (propertiesDomainModel.searchItemDomainModel.isNotEmpty()) {
            searchItemDomainModel.addAll(propertiesDomainModel.searchItemDomainModel)
        }

        searchItemDomainModel.addAll(newPropertiesDomainModel.searchItemDomainModel)

        propertiesDomainModel = PropertiesDomainModel(
            searchItemDomainModel = searchItemDomainModel,
            totalProperties = newPropertiesDomainModel.totalProperties,
            indexSelected = newPropertiesDomainModel.indexSelected,
            segmentationData = newPropertiesDomainModel.segmentationData,
            poiType = newPropertiesDomainModel.poiType,
            locationTrackingInfoDomainModel = newPropertiesDomainModel.locationTrackingInfoDomainModel,
            savedSearchUserActionsDomainModel = newPropertiesDomainModel.savedSearchUserActionsDomainModel,
            false
        )
    }

    fun clearProperties() {
        initialize()
    }

    fun getPropertyByIndex(index: Int): PropertyItemDomainModel {
        return propertiesDomainModel.searchItemDomainModel.properties[index]
    }

    /**
     * Search items are checked before adjacent ones and find keeps the first match, so an id
     * present in both resolves to the search item.
     */
    fun getPropertyById(id: String): PropertyItemDomainModel? {
        return (propertiesDomainModel.searchItemDomainModel.properties + propertiesDomainModel.adjacentItemDomainModel.properties).find { it.propertyKey.propertyId == id }
    }

    fun getPropertyIndex(propertyId: String): Int {
        val propertyItemDomainModel = getPropertyById(propertyId)

        // An unknown id gives 0, and an id found only among adjacent items gives -1 from indexOf
        // below.
        if (propertyItemDomainModel == null) {
            return 0
        }

        val position = propertiesDomainModel.searchItemDomainModel.properties.indexOf(propertyItemDomainModel)
        // The lookup also moves the cursor, so nextIndex and previousIndex then refer to this
        // property.
        currentIndex = position


        return position
    }

    private fun initialize() {
        propertiesDomainModel = PropertiesDomainModel.Default
    }
}
