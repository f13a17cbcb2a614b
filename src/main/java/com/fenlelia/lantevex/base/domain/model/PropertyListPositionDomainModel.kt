package com.fenlelia.lantevex.base.domain.model

/**
 * Example: currentIndex 0 to 35 gives page 1, 36 gives page 2.
 */
data class PropertyListPositionDomainModel(val totalRows: Int = 0, val currentIndex: Int = 0) {

    // Pages hold 36 properties each and are numbered from 1
    val currentPage: Int
        get() = currentIndex / 36 + 1

}
