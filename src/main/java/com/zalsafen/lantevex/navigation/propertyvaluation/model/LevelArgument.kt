/*
 * A code and name pair whose empty companion exists only for extensions.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation.model

data class LevelArgument(
    val code: String,
    val name: String
) {
    companion object
}
