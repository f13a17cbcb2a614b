/*
 * Holds everything the commuting-time screen renders: the search box, time slider, transport
 * selector, map preview, and whether the top and bottom bars are visible.
 */
package com.fenlelia.lantevex.commutingtime.presentation.model

import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel

data class CommutingTimePresentationModel(
    val searchBoxWithLocationUiModel: LantevexSearchBoxWithLocationUiModel,
    val commutingTimeSliderUiModel: LantevexCommutingTimeSliderUiModel,
    val segmentedButtonUiModel: LantevexSegmentedButtonUiModel<TransportOptions>,
    val mapPreviewUiModel: LantevexMapPreviewUiModel,
    val showTopBar: Boolean,
    val showBottomBar: Boolean,
)
