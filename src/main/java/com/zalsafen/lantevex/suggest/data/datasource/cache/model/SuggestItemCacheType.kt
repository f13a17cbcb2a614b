/*
 * The kind of a cached latest search, which decides the domain type it is restored as.
 */
package com.zalsafen.lantevex.suggest.data.datasource.cache.model

/**
 * Gson's default enum handling stores these constants by name, so renaming one affects entries
 * already saved.
 */
enum class SuggestItemCacheType {
    TEXT,
    LOCATION,
    POI,
    ZIP_CODE,
    GEO,
}
