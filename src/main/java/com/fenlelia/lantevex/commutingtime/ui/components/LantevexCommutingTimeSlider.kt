/*
 * Draws a caller-supplied header above a Material 3 slider with a custom handle icon and a thin
 * track. The slider is controlled: it holds no value of its own and shows whatever float the
 * caller keeps in `sliderValueState`. Each drag movement is passed out through `onValueChanged`,
 * and the caller must write it back into that state. When the drag ends, the value is reported
 * again through `onValueChangeFinished`. The preview wires this up with a remembered float state
 * and a minutes label.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

@Composable
internal fun LantevexCommutingTimeSlider(
    modifier: Modifier = Modifier,
    steps: Int,
    sliderValueState: State<Float>,
    sliderRange: ClosedFloatingPointRange<Float>,
    topContent: @Composable () -> Unit,
    onValueChanged: (Float) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
) {
    // The header sits above the slider, and the `modifier` parameter is applied to the Slider
    // only, not to this Column.
    Column {
        topContent()

        // The finished callback reads `sliderValueState`, not the last drag value, so it only
        // reports the final position if `onValueChanged` has already stored it; the 9dp vertical
        // padding inside the 20dp track height leaves a 2dp visible bar.
        Slider(
            value = sliderValueState.value,
            onValueChange = { onValueChanged(it) },
            modifier = modifier.height(SliderHeight),
            onValueChangeFinished = { onValueChangeFinished(sliderValueState.value) },
            valueRange = sliderRange,
            steps = calculateSteps(steps),
            thumb = {
                Icon(
                    painter = painterResource(R.drawable.core_ic_slider_handle),
                    contentDescription = null
                )
            },
            track = {
                SliderDefaults.Track(
                    it,
                    modifier = Modifier
                        .height(SliderHeight)
                        .padding(vertical = 9.dp)
                        .fillMaxWidth()
                )
            },
        )
    }
}

/**
 * Turns a count of all stops, endpoints included, into the Slider's count of stops between the
 * endpoints; e.g. 12 over 5..60 gives 10, so the stops are 5, 10, … 60 in 5-minute jumps.
 * `totalSteps` must be at least 2 so the result is not negative.
 */
private fun calculateSteps(totalSteps: Int) = totalSteps - 2

@Preview
@Composable
fun LantevexCommutingTimeSliderPreview() {
    // Starts at 0f, which lies below the 5..60 range, so it stands for "not yet chosen".
    val sliderValueState = remember {
        mutableFloatStateOf(0f)
    }
    RETheme {
        LantevexCommutingTimeSlider(
            sliderValueState = sliderValueState,
            steps = 12,
            sliderRange = 5f..60f,
            topContent = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(SliderHeight)
                ) {
                    Text(
                        text = LantevexCommutingTimeSliderValues.MAX_TRAVEL_TIME,
                        modifier = Modifier.weight(1f),
                        style = RETheme.typography.smallSubhead
                    )
                    // Hides the minutes label until the first drag moves the value into the range;
                    // it is rounded only for display.
                    if (sliderValueState.floatValue != 0f) {
                        Text(
                            text = "${sliderValueState.floatValue.roundToInt()} minutos",
                            style = RETheme.typography.small
                        )
                    }
                }
                Spacer(16.dp)
            },
            onValueChanged = { value ->
                sliderValueState.floatValue = value
            },
            onValueChangeFinished = {}
        )
    }
}

/**
 * Header text for the preview.
 */
private object LantevexCommutingTimeSliderValues {
    const val MAX_TRAVEL_TIME = "Tiempo máximo de viaje"
}

/**
 * Shared by the slider, its track and the preview header row, so they all stay the same height.
 */
private val SliderHeight = 20.dp
