package com.zalsafen.lantevex.pta.insert.view.tracker.mapper

class FeaturesTrackingMapper {

    /**
     * Unknown ids are dropped, e.g. ["1", "4", "10"] gives ["AIR_CONDITIONER", "TERRACE"].
     */
    fun map(features: List<String>) = features
        .map { map(it) }
        .filter { !it.isBlank() }

    // Maps a feature id to its tracking name, unknown ids map to an empty string
    private fun map(feature: String) = when (feature) {
        "1" -> "AIR_CONDITIONER"
        "2" -> "WARDROBES"
        "3" -> "HEATING"
        "5" -> "PRIVATE_PARKING"
        "7" -> "GARDEN"
        "9" -> "PARQUET"
        "10" -> "TERRACE"
        "11" -> "BOX_ROOM"
        "13" -> "ELEVATOR"
        "16" -> "PATIO"
        "17" -> "SWIMMING_POOL"
        "19" -> "FURNISHED"
        "26" -> "PARKING"
        "32" -> "BALCONY"
        "109" -> "LAUNDRY_ROOM"
        else -> ""
    }
}
