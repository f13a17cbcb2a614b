/*
 * Holds three integers naming an error's illustration, title and description.
 */
package com.fenlelia.lantevex.ui.components

data class ErrorViewModel(
    val illustration: Int,
    val title: Int,
    val description: Int
)
