/*
 * Bundles a commuting time and transport option with the icon-and-text model that displays them.
 */
package com.fenlelia.lantevex.map.presentation.model

import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions

data class CommutingTimePresentationModel(
    val timeCommuting: Float,
    val transportMethodCommuting: TransportOptions,
    val uiModel: CommutingTimeInfoUiModel
)
