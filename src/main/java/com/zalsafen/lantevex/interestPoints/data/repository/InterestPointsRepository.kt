/*
 * Gives suspend access to the cache: each call runs the cache's blocking file or catalogue work on
 * Dispatchers.IO and returns the result to the caller's coroutine. The catalogue passes through
 * the mapper, so it arrives with no point marked selected. The stored selection comes back as raw
 * code strings.
 */
package com.zalsafen.lantevex.interestPoints.data.repository

import com.zalsafen.lantevex.interestPoints.data.datasource.cache.InterestPointsCache
import com.zalsafen.lantevex.interestPoints.data.model.mapper.InterestPointDataDomainMapper
import com.zalsafen.lantevex.interestPoints.domain.model.InterestPointDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterestPointsRepository(private val interestPointsCache: InterestPointsCache,
                               private val mapperToInterestPointDataDomain: InterestPointDataDomainMapper) {

    suspend fun getInterestPoints(): List<InterestPointDomainModel> = withContext(Dispatchers.IO) {
        mapperToInterestPointDataDomain.map(interestPointsCache.getInterestPoints())
    }

    suspend fun getInterestPointsSelected(): Array<String> = withContext(Dispatchers.IO) {
        interestPointsCache.getInterestPointsSelected()
    }

    suspend fun saveSelectedPoints(list: ArrayList<String>) = withContext(Dispatchers.IO) {
        interestPointsCache.saveInterestedPointsSelected(list)
    }
}
