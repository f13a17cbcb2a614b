/*
 * Provides an extended floating action button for creating an alert, with an animated bell icon
 * hosted in an AndroidView. When animate is true, each view update sets isAnimating. One effect
 * then waits a second and starts the drawable, and a second effect clears the flag once the
 * drawable is seen stopped. The State enum switches between the expanded and collapsed forms.
 */
package com.fenlelia.lantevex.properties.ui.components

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlelia.realestate.theme.RETheme
import kotlinx.coroutines.delay

/**
 * UI tests find the button by this tag, which is attached through its modifier.
 */
const val CREATE_ALERT_FAB_TEST_TAG = "create_alert_fab"

/**
 * The number of milliseconds between isAnimating becoming true and the drawable starting.
 */
private const val ICON_ANIM_DELAY = 1000L

object CreateAlertFloatingButton {
    enum class State {
        Expanded, Collapsed
    }
}

@Composable
fun CreateAlertFloatingButton(
    state: CreateAlertFloatingButton.State,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    animate: Boolean = true,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    var isAnimating by remember { mutableStateOf(false) }
    // The drawable is created once and cast to AnimationDrawable, and the cast throws for any
    // other drawable type. The factory, update and both effects share this one instance, so
    // start() acts on the drawable the ImageView shows.
    val drawable = remember {
        AppCompatResources
            .getDrawable(context, R.drawable.icon_alarm_bell_anim)
            .let { it as AnimationDrawable }
    }
    // The effect restarts only when isAnimating changes. A change to false cancels a pending
    // delay, so start() is skipped, and setting true again while it is already true schedules
    // nothing.
    LaunchedEffect(key1 = isAnimating) {
        if (isAnimating) {
            delay(ICON_ANIM_DELAY)
            drawable.start()
        }
    }
    // isRunning is read as a plain value during composition and is not observed. The effect below
    // therefore resets isAnimating only when a recomposition sees the drawable stopped, which lets
    // a later update start it again.
    val isRunning = drawable.isRunning
    LaunchedEffect(key1 = isRunning) {
        if (!drawable.isRunning) {
            isAnimating = false
        }
    }

    // enabled only decides whether onClick is forwarded, and the button still receives taps when
    // it is false.
    ExtendedFloatingActionButton(
        text = { Text(text = stringResource(id = R.string.switchSearchTypeBar_alert)) },
        onClick = { if (enabled) onClick() },
        icon = {
            AndroidView(
                factory = {
                    ImageView(it).apply {
                        setImageDrawable(drawable)
                        contentDescription = it.getString(R.string.switchSearchTypeBar_alert)
                    }
                },
                update = {
                    if (animate) {
                        it.setImageDrawable(drawable)
                        // The drawable is set again and the flag raised on every update with
                        // animate true. Only a change from false to true schedules a new start.
                        isAnimating = true
                    } else {
                        // With animate false, a static idle image replaces the drawable and
                        // isAnimating is left unchanged.
                        it.setImageResource(R.drawable.ic_alarm_bell_anim_idle)
                    }
                },
            )
        },
        expanded = state == CreateAlertFloatingButton.State.Expanded,
        shape = CircleShape,
        containerColor = RETheme.colors.colorPrimary,
        contentColor = RETheme.colors.colorOnPrimary,
        modifier = modifier
            .testTag(CREATE_ALERT_FAB_TEST_TAG)
    )
}
