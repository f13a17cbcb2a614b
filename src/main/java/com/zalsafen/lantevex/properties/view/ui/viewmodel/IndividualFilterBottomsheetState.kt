/*
 * Models the individual filter bottom sheet as loading or loaded, where only Loaded carries the UI
 * model to render.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel

sealed class IndividualFilterBottomsheetState {
    object Loading : IndividualFilterBottomsheetState()

    class Loaded(
        val uiModel: IndividualFilterUiModel
    ) : IndividualFilterBottomsheetState()
}
