/*
 * Compose screens for an in-app update: a downloading screen and an error screen, both built on a
 * shared top sheet that slides in and holds a logo, a status image, a title, a progress bar and a
 * description. Each screen passes a progress lambda down through the top sheet to the bar, which
 * reads it to split its row into filled and empty weights. The error screen shows a full bar and,
 * after a longer delay, two buttons that call back to the caller. Each delayed reveal is
 * remembered local state flipped by a LaunchedEffect keyed on Unit, so it runs once each time the
 * composable enters composition.
 */
package com.zalsafen.lantevex.main.view.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import kotlinx.coroutines.delay

/**
 * Shows download progress as the ratio of the two byte counts, using the secondary color for the
 * bar.
 */
@Composable
fun UpdateDownloadingScreen(
    downloaded: Float,
    total: Float,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.background(RETheme.colors.colorNeutralContainer),
        contentAlignment = Alignment.TopStart
    ) {
        // The lambda divides downloaded by total, so 30f of 120f gives 0.25. When both counts are
        // 0f, the result is NaN, which is mapped to 0f so the bar's weights stay valid.
        UpdateTopSheet(
            R.drawable.img_app_update_downloading,
            title = stringResource(R.string.in_app_updates_app_up_to_date),
            description = stringResource(R.string.in_app_updates_downloading),
            color = RETheme.colors.colorSecondary,
            progress = {
                val p = downloaded / total
                if (p.isNaN()) 0f else p
            }
        )
    }
}

@Composable
fun UpdateErrorScreen(
    modifier: Modifier = Modifier,
    onNavToPlayStore: () -> Unit,
    onContinue: () -> Unit
) {
    // Starts false, so the buttons are absent on first composition and fade in only once the
    // effect below sets the flag.
    var buttonsVisible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // 600 ms is the top sheet's 300 ms start delay plus its 300 ms slide, so the buttons
        // appear about when the sheet has settled.
        delay(600)
        buttonsVisible = true
    }

    Column(
        modifier = modifier.background(RETheme.colors.colorNeutralContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A constant 1f fills the whole bar, shown in the alert color, to mark the failed state.
        UpdateTopSheet(
            R.drawable.img_app_update_error,
            title = stringResource(R.string.in_app_updates_error_occurred),
            description = stringResource(R.string.in_app_updates_error_description),
            color = RETheme.colors.colorAlert,
            progress = { 1f }
        )
        AnimatedVisibility(
            visible = buttonsVisible,
            enter = fadeIn()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(24.dp))
                LantevexButtons.FilledLargeButton(
                    onClick = onContinue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.in_app_updates_continue_without_update)
                )
                Spacer(Modifier.height(16.dp))
                // This button, labelled as a retry, invokes onNavToPlayStore.
                LantevexButtons.OutlinedLargeButton(
                    onClick = onNavToPlayStore,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.in_app_updates_try_again)
                )
            }
        }
    }
}

/**
 * Draws a 12 dp pill whose inner row gives the colored segment a weight equal to the progress and
 * a spacer the rest. For example, progress 0.25 gives weights 0.25 and 0.75, so the segment fills
 * a quarter of the inner width.
 */
@Composable
private fun UpdateProgress(
    modifier: Modifier = Modifier,
    color: Color = RETheme.colors.colorSecondary,
    progress: () -> Float
) {
    Surface(
        modifier = modifier
            .height(12.dp),
        shape = RoundedCornerShape(16.dp),
        color = RETheme.colors.colorSurface,
        border = BorderStroke(1.dp, RETheme.colors.colorOutline)
    ) {
        Row(
            modifier = Modifier.padding(2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight is floored at 0.05 because Compose rejects non-positive weights, and so
            // the segment stays visible at zero. At progress 0, the weights are 0.05 and 1, so the
            // segment takes about 5 percent of the width.
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .weight(progress().coerceAtLeast(0.05f))
                    .background(color, RoundedCornerShape(16.dp))
            )
            // The spacer is skipped once progress reaches 1f, since its weight would then be zero
            // or negative. The colored segment then takes the full width. The lambda is read here
            // twice more, after the read above.
            if (1f - progress() > 0f) Spacer(Modifier.weight(1f - progress()))
        }
    }
}

/**
 * Renders the fixed-height sheet shared by both screens. It is hidden until 300 ms after it enters
 * composition, then slides in vertically over a 300 ms tween.
 */
@Composable
private fun UpdateTopSheet(
    @DrawableRes imageRes: Int,
    title: String, description: String,
    color: Color, progress: () -> Float
) {
    var visible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        delay(300)
        visible = true
    }

    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(300))
    ) {
        // Fixed at 495 dp with only the bottom corners rounded, so it reads as a sheet hanging
        // from the top edge.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(495.dp),
            shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
            color = RETheme.colors.colorPrimaryVariant
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(56.dp))
                Image(
                    painter = painterResource(R.drawable.logo_lantevex_new_home),
                    contentDescription = "Lantevex",
                    modifier = Modifier
                        .width(140.dp)
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.height(72.dp))
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 140.dp, height = 128.dp)
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.height(32.dp))
                Text(
                    text = title, color = RETheme.colors.colorOnPrimary,
                    style = RETheme.typography.title3
                )
                Spacer(Modifier.height(16.dp))
                // Forwards the lambda itself rather than its value, so UpdateProgress reads the
                // current progress when it composes.
                UpdateProgress(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    progress = progress,
                    color = color
                )
                Spacer(Modifier.height(16.dp))
                // Only the description is centered; the title keeps the default text alignment.
                Text(
                    text = description, color = RETheme.colors.colorOnPrimary,
                    style = RETheme.typography.small, textAlign = TextAlign.Center
                )
            }
        }
    }
}
