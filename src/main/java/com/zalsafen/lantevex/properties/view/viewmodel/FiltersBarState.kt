/*
 * Filters bar state: Success holds the UI model; the Loading subtype is declared inside
 * FiltersBarSideEffects.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel

sealed class FiltersBarState {
    class Success(val uiModel: FiltersBarUiModel) : FiltersBarState()
}
