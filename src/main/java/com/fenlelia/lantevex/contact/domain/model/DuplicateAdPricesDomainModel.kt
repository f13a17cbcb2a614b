/*
 * Pairs an integer price amount with its period and an integer amount drop.
 */
package com.fenlelia.lantevex.contact.domain.model

import com.fenlelia.lantevex.base.domain.enums.PeriodType

data class DuplicateAdPricesDomainModel(
    val amount: Int,
    val periodicity: PeriodType,
    val amountDrop: Int
)
