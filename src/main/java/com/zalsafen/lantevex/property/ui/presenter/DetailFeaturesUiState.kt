/*
 * Holds the features section state, where Success is the only case and carries the list of basic
 * features.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.property.ui.model.BasicFeatureUiModel

sealed class DetailFeaturesUiState {
    data class Success(val data: List<BasicFeatureUiModel>) : DetailFeaturesUiState()
}
