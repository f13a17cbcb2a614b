/*
 * Holds six location levels, each a code-and-name LevelArgument, and the empty companion only
 * anchors extensions.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation.model

data class LocationLevelsArguments(
    val region: LevelArgument,
    val province: LevelArgument,
    val shire: LevelArgument,
    val cityZone: LevelArgument,
    val municipality: LevelArgument,
    val district: LevelArgument
) {
    companion object
}
