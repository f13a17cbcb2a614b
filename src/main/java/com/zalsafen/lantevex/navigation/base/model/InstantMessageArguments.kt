/*
 * Immutable bundle of four strings that InstantMessageNavigation.startFrom takes.
 */
package com.zalsafen.lantevex.navigation.base.model

data class InstantMessageArguments(
    val title: String,
    val message: String,
    val positiveText: String,
    val negativeText: String
)
