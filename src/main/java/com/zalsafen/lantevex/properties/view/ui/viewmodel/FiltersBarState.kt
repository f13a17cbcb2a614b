/*
 * Screen state for the filters bar; its single case carries the ready UI model.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.zalsafen.lantevex.properties.view.ui.model.FiltersBarUiModel

sealed class FiltersBarState {
    class Success(
        val uiModel: FiltersBarUiModel
    ) : FiltersBarState()
}
