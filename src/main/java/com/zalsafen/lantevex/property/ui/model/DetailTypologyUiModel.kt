/*
 * Holds one typology row with text already formatted for display, plus its link.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailTypologyUiModel(
    val id: String,
    val surface: String,
    val price: String,
    val baths: String,
    val link: String
)
