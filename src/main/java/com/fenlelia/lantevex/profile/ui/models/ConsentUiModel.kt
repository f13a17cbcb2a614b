/*
 * Holds one consent's name, title, description and whether the user accepted it.
 */
package com.fenlelia.lantevex.profile.ui.models

data class ConsentUiModel(
    val name: String,
    val title: String,
    val accepted: Boolean,
    val description: String,
)
