/*
 * Lists the errors a promotion-details lookup can report, as a sealed throwable hierarchy.
 */
package com.fenlelia.lantevex.promotion.domain.usecase

sealed class GetPromotionDetailsError : Throwable() {
    data object Unknown : GetPromotionDetailsError()
}
