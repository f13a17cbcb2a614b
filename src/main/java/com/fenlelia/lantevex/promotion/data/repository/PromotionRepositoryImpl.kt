/*
 * Fetches a promotion by id through the API client and converts the returned payload into the
 * domain model with the mapper, fulfilling the domain repository contract.
 */
package com.fenlelia.lantevex.promotion.data.repository

import com.fenlelia.lantevex.promotion.data.api.PromotionApiClient
import com.fenlelia.lantevex.promotion.data.mapper.PromotionDtoDomainMapper
import com.fenlelia.lantevex.promotion.domain.model.PromotionDetailsDomainModel
import com.fenlelia.lantevex.promotion.domain.repository.PromotionRepository

class PromotionRepositoryImpl(
    private val apiClient: PromotionApiClient,
    private val promotionDtoDomainMapper: PromotionDtoDomainMapper
) : PromotionRepository {

    /**
     * Suspends during the client call, and exceptions from the client or mapper reach the caller
     * unchanged.
     */
    override suspend fun getPromotionDetails(promotionId: Int): PromotionDetailsDomainModel =
        apiClient.getPromotionDetails(promotionId).let { promotionDtoDomainMapper.map(it) }
}
