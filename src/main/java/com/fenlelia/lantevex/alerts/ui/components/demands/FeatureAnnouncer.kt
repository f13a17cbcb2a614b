/*
 * Draws a full-screen feature announcement. A dimmed scrim reports taps as dismissal, and an
 * info-coloured panel at the top holds a badge, a title, a description, an illustration and an
 * outlined action button. Beneath the panel, a filled half-ellipse in the same colour gives the
 * panel a curved lower edge. Callers supply all text, the painter and both callbacks, and the
 * component keeps no state of its own. The preview renders it with sample copy inside RETheme,
 * whose colours and typography the component reads.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.android.composables.ADVBadge
import com.fenlelia.android.composables.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * onDismissClicked is bound only to taps on the scrim, and onAcceptClicked only to the action
 * button.
 */
@Composable
fun FeatureAnnouncer(
    badgeText: String,
    title: String,
    description: String,
    actionText: String,
    image: Painter,
    onDismissClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
) {
    // Black at 60% alpha dims the screen behind. Because the surface fills the screen and is
    // clickable, a tap anywhere on the scrim calls onDismissClicked.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                onClick = { onDismissClicked() },
            ),
        color = Color.Black.copy(alpha = 0.6F),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Background comes before padding, so the colour also fills the padded margins. There
            // is no bottom padding, so the panel meets the arc directly.
            Column(
                modifier = Modifier
                    .background(color = RETheme.colors.colorInfo)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp),
            ) {
                ADVBadge(
                    badgeText = badgeText,
                    badgeType = BadgeType.ERROR,
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = title,
                    style = RETheme.typography.title1,
                    color = RETheme.colors.colorOnInfo,
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = description,
                    style = RETheme.typography.subhead,
                    color = RETheme.colors.colorOnInfo,
                )
                // Height is set before padding, so the 16dp top padding sits inside the 222dp and
                // leaves 206dp for the image. A null contentDescription marks the image as
                // decorative for accessibility services.
                Image(
                    modifier = Modifier
                        .height(222.dp)
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    painter = image,
                    contentDescription = null,
                )
                // align overrides the column's default start alignment for the button alone.
                LantevexButtons.OutlinedLargeButton(
                    text = actionText,
                    onClick = onAcceptClicked,
                    enabled = true,
                    colors = LantevexButtons.outlinedInfoButtonColors(),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                )
            }
            // Reserves 120dp below the panel for the arc.
            Column(
                modifier = Modifier.height(120.dp),
            ) {
                // The colour is read here in composition because onDraw runs in a DrawScope, not a
                // composable scope.
                val info = RETheme.colors.colorInfo
                // Sizes here are pixels, not dp. For a 400px-wide canvas, the ellipse spans x from
                // -200 to 600 and y from size.height-300 to size.height+300, so its horizontal
                // diameter lies on size.height. Only the lower half is drawn, as a filled shape:
                // it is 800px wide at that line, fully covering the canvas width, and reaches
                // 300px below it.
                Canvas(
                    modifier = Modifier.fillMaxWidth(),
                    onDraw = {
                        // Half-ellipse twice as wide as the canvas, centred horizontally below the info block
                        val arcSize = Size(
                            width = size.width * 2,
                            height = ARC_HEIGHT,
                        )
                        val arcOffset = Offset(
                            x = -(size.width / 2),
                            y = size.height - HEIGHT_OFFSET,
                        )

                        drawArc(
                            color = info,
                            size = arcSize,
                            topLeft = arcOffset,
                            startAngle = START_ANGLE,
                            sweepAngle = SWEEP_ANGLE,
                            useCenter = false,
                        )
                    },
                )
            }
        }
    }
}

@Preview
@Composable
fun SpotlightAnnouncerPreview() {
    RETheme {
        FeatureAnnouncer(
            badgeText = "NEW",
            title = "Activa y gestiona tus alertas desde un solo lugar",
            description = "Accede a 3 carpetas indispensables y no pierdas de vista el objetivo en tu búsqueda.",
            actionText = "Cerrar",
            onDismissClicked = {},
            onAcceptClicked = {},
            image = painterResource(id = com.fenlelia.lantevex.R.drawable.il_segmentation_buydemand_onboarding),
        )
    }
}

/**
 * Angles are in degrees, measured clockwise from 3 o'clock, so a 0 start with a 180 sweep passes
 * through 6 o'clock and draws the lower half.
 */
private const val START_ANGLE = 0f
private const val SWEEP_ANGLE = 180f

/**
 * Half of ARC_HEIGHT, which keeps the ellipse's centre line on the canvas's bottom edge.
 */
private const val HEIGHT_OFFSET = 300
private const val ARC_HEIGHT = 600f

const val FEATURE_ANNOUNCER_CACHE_KEY = "feature_announcer_cache_key"
