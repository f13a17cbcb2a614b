/*
 * Keeps one process-wide PropertiesDomainModel in memory and reads or writes its totals, selected
 * index and page straight through to that model. setProperties replaces it, addProperties appends
 * a new batch and clearProperties resets it to an empty model. Since currentIndex and currentPage
 * live on the model itself, any replacement resets them to the new model's starting values.
 */
package com.zalsafen.lantevex.properties.data.datasource.cache

import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel

object PropertiesMemoryCache {

    private lateinit var propertiesDomainModel: PropertiesDomainModel

    /**
     * Runs before any member is used, so the lateinit field is never read unset.
     */
    init {
        initialize()
    }

    val totalProperties: Int
        get() = propertiesDomainModel.totalProperties

    var currentIndex: Int
        get() = propertiesDomainModel.currentIndex
        set(index) {
            propertiesDomainModel.currentIndex = index
        }

    val totalPropertiesLoaded: Int
        get() = propertiesDomainModel.properties.size

    val allProperties: PropertiesDomainModel
        get() = propertiesDomainModel


    var currentPage: Int
        get() = propertiesDomainModel.currentPage
        set(currentPage) {
            propertiesDomainModel.currentPage = currentPage
        }

    /**
     * Not clamped to the list bounds: with currentIndex 0, previousIndex is -1.
     */
    val nextIndex: Int
        get() = propertiesDomainModel.currentIndex + 1

    val previousIndex: Int
        get() = propertiesDomainModel.currentIndex - 1

    fun clearProperties() {
        initialize()
    }

    /**
     * Valid indices are 0 until totalPropertiesLoaded; any other index throws
     * IndexOutOfBoundsException.
     */
    fun getPropertyByIndex(index: Int): PropertyItemDomainModel {
        return propertiesDomainModel.properties[index]
    }

    fun setProperties(aPropertiesDomainModel: PropertiesDomainModel) {
        propertiesDomainModel = aPropertiesDomainModel
    }

    private fun initialize() {
        propertiesDomainModel = PropertiesDomainModel.any()
    }

    /**
     * Keeps the old items followed by the new ones, but takes every other field from the new batch
     * and forces hasOgtProperties to false. The rebuilt model starts with currentIndex equal to
     * the batch's indexSelected and currentPage 1.
     */
    fun addProperties(newPropertiesDomainModel: PropertiesDomainModel) {
        val properties = mutableListOf<PropertyItemDomainModel>()
        val propertiesOld = propertiesDomainModel

        if (propertiesOld.properties.isNotEmpty()) {
            properties.addAll(propertiesOld.properties)
        }
        properties.addAll(newPropertiesDomainModel.properties)

        propertiesDomainModel = PropertiesDomainModel(
            properties = properties,
            totalProperties = newPropertiesDomainModel.totalProperties,
            indexSelected = newPropertiesDomainModel.indexSelected,
            dataLayer = newPropertiesDomainModel.dataLayer,
            poiType = newPropertiesDomainModel.poiType,
            locationTrackingInfoDomainModel = newPropertiesDomainModel.locationTrackingInfoDomainModel,
            savedSearchUserActionsDomainModel = newPropertiesDomainModel.savedSearchUserActionsDomainModel,
            hasOgtProperties = false
        )
    }
}
