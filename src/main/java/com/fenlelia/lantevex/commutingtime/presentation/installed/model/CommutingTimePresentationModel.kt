/*
 * Holds everything the installed commuting-time screen renders: one UI model per component plus
 * flags for the top and bottom bars.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.model

import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel

/**
 * The segmented button is typed on TransportOptions, so its label is the enum value itself rather
 * than a display string.
 */
data class CommutingTimePresentationModel(
    val searchBoxWithLocationUiModel: LantevexSearchBoxWithLocationUiModel,
    val commutingTimeSliderUiModel: LantevexCommutingTimeSliderUiModel,
    val segmentedButtonUiModel: LantevexSegmentedButtonUiModel<TransportOptions>,
    val mapPreviewUiModel: LantevexMapPreviewUiModel,
    val showTopBar: Boolean,
    val showBottomBar: Boolean,
)
