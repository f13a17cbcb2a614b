package com.fenlelia.lantevex.commutingtime.presentation.installed

import com.fenlelia.lantevex.commutingtime.presentation.installed.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.installed.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel

/**
 * Default presentation model for the CommutingTime feature.
 *
 * This model represents the initial state of the CommutingTime screen, including
 * default values for the search box, sliders, and other UI components.
 *
 * @property LantevexSearchBoxWithLocationUiModel The search box with location UI model, initialized with a default empty query.
 * @property LantevexCommutingTimeSliderUiModel The commuting time slider UI model, initialized with a default of 5.0.
 * @property LantevexSegmentedButtonUiModel The segmented button UI model, initialized with a default transport option of WALKING
 * @property LantevexMapPreviewUiModel The map preview UI model, initialized with empty and zero values.
 */
private val DEFAULT_PRESENTATION_MODEL = CommutingTimePresentationModel(
    searchBoxModel = LantevexSearchBoxWithLocationUiModel(
        ""
    ),
    commutingTimeSliderUiModel = LantevexCommutingTimeSliderUiModel(
        5.0f
    ),
    segmentedButtonUiModel = LantevexSegmentedButtonUiModel(
        0,
        TransportOptions.WALKING,
    ),
    mapPreviewUiModel = LantevexMapPreviewUiModel(
        null,
        emptyList(),
        0.0,
        0.0,
        0.0,
        0.0,
        0.0f,
    ),
    isStartMapPosition = true,
    isReturnTimeActive = true
)
