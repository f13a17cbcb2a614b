/*
 * The no-results screen's only state: Success wraps the model that PropertiesNoResultsViewModel
 * emits.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import com.zalsafen.lantevex.properties.view.model.PropertiesNoResultsUiModel

sealed class PropertiesNoResultsState {
    class Success(val uiModel: PropertiesNoResultsUiModel) : PropertiesNoResultsState()
}
