/*
 * Position within a list of rows; both values default to zero.
 */
package com.zalsafen.lantevex.base.domain.model

data class PropertyListPositionDomainModel(
    val totalRows: Int = 0,
    val currentIndex: Int = 0,
)
