/*
 * Holds one service entry for display; its integer time value may be null.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class DetailAreaServiceUiModel(
    val icon: Int,
    val type: String,
    val name: String,
    val time: Int?
)
