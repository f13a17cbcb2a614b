package com.fenlelia.lantevex.commutingtime.presentation

import com.fenlelia.lantevex.commutingtime.presentation.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel

/**
 * Starting state: empty search text, slider at 5.0, walking at index 0, and a map model with null,
 * an empty list and zeroed numbers.
 */
private val DEFAULT_PRESENTATION_MODEL = CommutingTimePresentationModel(
    LantevexSearchBoxWithLocationUiModel(""),
    LantevexCommutingTimeSliderUiModel(5.0f),
    LantevexSegmentedButtonUiModel(0, TransportOptions.WALKING),
    LantevexMapPreviewUiModel(null, emptyList(), 0.0, 0.0, 0.0, 0.0, 0.0f),
    true,
    true,
)
