/*
 * Map zoom level with named presets, turned into a limit on how many properties to show.
 */
package com.zalsafen.lantevex.filter.domain.model

data class FilterZoom(val value: Float) {

    companion object {
        val default = FilterZoom(16f)
        val defaultMap = FilterZoom(6.0f)
        val myPosition = FilterZoom(17f)
        val country = FilterZoom(5.25f)
        val district = FilterZoom(15f)
        val town = FilterZoom(13f)
        val province = FilterZoom(9f)
        val neighbourhood = FilterZoom(16f)
    }

    /**
     * Closer zoom lowers the cap: province 9 is under 13 and returns 500, while myPosition 17
     * returns 50.
     */
    fun getMaxProperties(): Int {
        return when {
            value < 9f -> 800
            value < 13f -> 500
            value < 15f -> 300
            value < 16f -> 200
            value < 17f -> 80
            else -> 50
        }
    }
}
