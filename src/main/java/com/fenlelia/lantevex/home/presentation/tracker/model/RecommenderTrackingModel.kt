/*
 * Holds a clicked recommendation's list index, ad id and offer type.
 */
package com.fenlelia.lantevex.home.presentation.tracker.model

data class RecommenderTrackingModel(
    val indexSelected: Int,
    val addId: String,
    val offerType: String
)
