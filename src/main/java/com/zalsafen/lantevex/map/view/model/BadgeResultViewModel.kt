/*
 * Data class holding one result string; its empty companion allows companion extension functions.
 */
package com.zalsafen.lantevex.map.view.model

data class BadgeResultViewModel(
    val result: String
) {
    companion object
}
