/*
 * Carries the banner message and configuration passed to the confirmation screen.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation.arguments

data class AdImprovementsArguments(
    val message: String,
    val configuration: String,
)
