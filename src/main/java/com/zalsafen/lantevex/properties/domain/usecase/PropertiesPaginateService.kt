/*
 * Decides whether another page of properties may be requested.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex

class PropertiesPaginateService {

    /**
     * A First index always passes. An Item index throws NoMoreDataThrowable once loadedProperties
     * reaches totalProperties, for example 20 of 20. In every other case the method returns true.
     */
    fun shouldLoadMoreProperties(
        index: PropertiesIndex,
        loadedProperties: Int,
        totalProperties: Int
    ): Boolean {
        when(index) {
            is PropertiesIndex.First -> {}
            is PropertiesIndex.Item -> {
                if (loadedProperties >= totalProperties) {
                    throw NoMoreDataThrowable()
                }
            }
        }

        return true
    }
}
