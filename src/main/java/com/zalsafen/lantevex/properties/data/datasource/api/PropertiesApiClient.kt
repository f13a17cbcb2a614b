/*
 * Wraps PropertiesApiInterface so each call builds its query values, runs the request and unwraps
 * the ApiResult with getOrThrow, which means a failed call reaches callers as an exception. The
 * placeholder search also chooses a filter map according to a feature flag and passes it through
 * the version mapper. When that search reports a newly created saved search, it evicts matching
 * responses from the shared OkHttp cache.
 */
package com.zalsafen.lantevex.properties.data.datasource.api

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.abtestingbase.feature.PlaceholdersV2SearchWithoutLatLngFeature
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterCountRequestModel
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterRequestModel
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearcherPropertiesListDto
import com.zalsafen.lantevex.properties.common.data.api.model.SavedSearchStatus
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.AdjacentZonesResponseDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.PlaceholdersSearchByUrlResponseDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SaitamaVersionDtoMapper
import okhttp3.Cache

class PropertiesApiClient(
    private val propertiesApiInterface: PropertiesApiInterface,
    private val cache: Cache,
    private val saitamaVersionDtoMapper: SaitamaVersionDtoMapper,
    private val placeholdersV2SearchWithoutLatLngFeature: PlaceholdersV2SearchWithoutLatLngFeature
) {
    /**
     * With the flag enabled the map comes from toMapWithoutLatLng, otherwise from toMap, and
     * either map is then rewritten by saitamaVersionDtoMapper before it is sent.
     */
    suspend fun placeholdersSearch(filterRequestModel: FilterRequestModel): PlaceholdersSearcherPropertiesListDto {
        val filters =
            if (placeholdersV2SearchWithoutLatLngFeature.isEnabled()) filterRequestModel.toMapWithoutLatLng()
            else filterRequestModel.toMap()

        val versionMappedFilters = saitamaVersionDtoMapper.map(filters)
        // All MediaSizeType entries are joined into one comma-separated value, so for example two
        // sizes A and B become "A,B". The interface sends this value as already encoded, so the
        // commas stay literal.
        val mediaSizes = MediaSizeType.list.joinToString(separator = ",")

        val result = propertiesApiInterface.placeholdersSearch(versionMappedFilters, mediaSizes).getOrThrow()
        // We need to clean the API cache when saving the search
        if (result.savedSearchStatus == SavedSearchStatus.CREATED) clearCache()
        // The result is returned even after a cache eviction, so callers get the fresh response in
        // both cases.
        return result
    }

    /**
     * Posts the filter as the request body and returns the count the server sends back.
     */
    suspend fun searchPropertiesCount(filterRequestModel: FilterCountRequestModel): Int {
        return propertiesApiInterface.searchPropertiesCount(filterRequestModel).getOrThrow()
    }

    suspend fun searchPropertiesFromIds(
        uid: String,
        transactionType: TransactionType,
        ids: List<String>
    ): SearcherPropertiesListDto {
        val transactionTypeValue = transactionType.toString()
        // The ids are joined with commas, so ["12","34"] becomes "12,34" and an empty list becomes
        // "".
        val idsValue = ids.joinToString(separator = ",")
        val mediaSizes = MediaSizeType.list.joinToString(separator = ",")

        return propertiesApiInterface
            .searchPropertiesFromIds(uid, transactionTypeValue, idsValue, mediaSizes).getOrThrow()
    }


    /**
     * A null uid is passed through unchanged, and Retrofit leaves a null query parameter out of
     * the request.
     */
    suspend fun placeholdersSearchByUrl(url: String, uid: String?): PlaceholdersSearchByUrlResponseDto {
        val mediaSizes = MediaSizeType.list.joinToString(separator = ",")
        return propertiesApiInterface.placeholdersSearchByUrl(url, uid, mediaSizes).getOrThrow()
    }

    /**
     * The subtype may be null, in which case the propertySubtypeIds parameter is omitted from the
     * request.
     */
    suspend fun getAdjacentZones(
        combinedLocationsIds: String,
        propertyType: String,
        transactionType: String,
        propertySubtype: String?
    ): AdjacentZonesResponseDto {
        return propertiesApiInterface.getAdjacentZones(
            combinedLocationIds = combinedLocationsIds,
            propertyType = propertyType,
            transactionType = transactionType,
            propertySubtypes = propertySubtype
        ).getOrThrow()
    }

    /**
     * Walks the OkHttp cache's URL iterator, where remove() evicts the current entry from the
     * cache.
     */
    private fun clearCache() {
        val urls = cache.urls()
        while (urls.hasNext()) {
            // This is a plain substring match, so only cached URLs that contain this host-and-path
            // prefix with a query string are evicted.
            if (urls.next().contains("spain.advgo.net/properties?")) urls.remove()
        }
    }
}
