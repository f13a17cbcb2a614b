package com.zalsafen.lantevex.microsite.view.model

// Written from its callers (NewAgencyDomainViewMapper, AboutUsScreen): the tree lacked this class.
data class CoordinatesUiModel(
    val latitude: Double,
    val longitude: Double
)
