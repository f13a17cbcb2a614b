/*
 * Holds the list of groups that make up one typologies table.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailTypologiesTableUiModel(
    val groups: List<DetailTypologyGroupTableUiModel>
)
