/*
 * Holds two composable lambdas for a Material 3 slider: a 20 dp circular thumb and a 4 dp track,
 * both coloured from RETheme. Each lambda is built once as a property of the object, so the same
 * instance is kept for as long as the object lives. Both receive the current SliderState; the
 * thumb ignores it, while the track passes it on to SliderDefaults.Track.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsLantevexCommutingTimeSliderKt {
    // Slider thumb: a circle filled with the primary colour
    internal val thumb: @Composable (SliderState) -> Unit = { Box(modifier = Modifier.size(20.dp).background(color = RETheme.colors.colorPrimary, shape = CircleShape)) }

    /**
     * Tick marks are drawn only when the slider has steps. Active ticks use the on-primary colour
     * with the alpha of colorPrimaryDim2, so they stay visible on the primary-coloured active
     * track. Inactive ticks use the primary colour on the dimmer colorPrimaryDim5 track.
     */
    internal val track: @Composable (SliderState) -> Unit = { sliderState ->
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = Modifier.height(4.dp),
            colors = SliderDefaults.colors(
                activeTrackColor = RETheme.colors.colorPrimary,
                activeTickColor = RETheme.colors.colorOnPrimary.copy(alpha = RETheme.colors.colorPrimaryDim2.alpha),
                inactiveTrackColor = RETheme.colors.colorPrimaryDim5,
                inactiveTickColor = RETheme.colors.colorPrimary,
            ),
        )
    }
}
