/*
 * Groups service entries under one category string.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class DetailAreaServicesUiModel(
    val serviceCategory: String,
    val services: List<DetailAreaServiceUiModel>
)
