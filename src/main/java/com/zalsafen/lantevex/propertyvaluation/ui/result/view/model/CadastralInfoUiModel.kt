/*
 * Holds a property's address, cadastral reference and floor, all as text.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

data class CadastralInfoUiModel(
    val address: String,
    val cadastralReference: String,
    val floor: String
)
