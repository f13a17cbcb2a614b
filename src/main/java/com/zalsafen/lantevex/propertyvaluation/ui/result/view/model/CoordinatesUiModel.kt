package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

// Written from its callers (the valuation result mappers): the tree lacked this class.
data class CoordinatesUiModel(
    val latitude: Double,
    val longitude: Double
)
