/*
 * Sealed DetailItemViewModel family whose single variant, Top, is a singleton printed as "Top".
 */
package com.zalsafen.lantevex.property.ui.model

sealed class DetailSubsidiesUiModel : DetailItemViewModel() {
    data object Top : DetailSubsidiesUiModel() {
        override fun toString(): String = "Top"
    }
}
