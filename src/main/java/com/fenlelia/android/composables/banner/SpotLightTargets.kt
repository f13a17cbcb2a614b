/*
 * Pairs a string key with a list of targets; both default to empty.
 */
package com.fenlelia.android.composables.banner

data class SpotLightTargets(
    val key: String = "",
    val targetList: List<SpotlightTarget> = emptyList()
)
