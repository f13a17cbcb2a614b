/*
 * Two constants distinguishing a properties cache from a placeholders cache.
 */
package com.fenlelia.lantevex.base.properties.data

enum class PropertiesCacheType {
    PropertiesCache,
    PlaceholdersCache
}
