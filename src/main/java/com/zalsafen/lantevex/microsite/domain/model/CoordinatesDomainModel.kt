package com.zalsafen.lantevex.microsite.domain.model

// Written from its callers (the microsite data mapper and repository): the tree lacked this class.
data class CoordinatesDomainModel(
    val latitude: Double,
    val longitude: Double
)
