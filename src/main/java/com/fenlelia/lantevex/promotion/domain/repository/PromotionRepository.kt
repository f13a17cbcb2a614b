/*
 * Declares a suspending lookup that returns a promotion's details for an integer id.
 */
package com.fenlelia.lantevex.promotion.domain.repository

import com.fenlelia.lantevex.promotion.domain.model.PromotionDetailsDomainModel

interface PromotionRepository {

    suspend fun getPromotionDetails(promotionId: Int): PromotionDetailsDomainModel
}
