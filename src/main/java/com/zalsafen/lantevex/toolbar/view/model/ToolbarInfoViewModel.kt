/*
 * Immutable data holder pairing a properties count with a title string.
 */
package com.zalsafen.lantevex.toolbar.view.model

data class ToolbarInfoViewModel(
    val propertiesCount: Int,
    val title: String
) {
    companion object
}
