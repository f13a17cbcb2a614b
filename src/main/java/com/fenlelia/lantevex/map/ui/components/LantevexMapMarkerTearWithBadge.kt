/*
 * Draws a map marker icon with a small notification bubble overlapping its top-end corner, both
 * placed in one ConstraintLayout. The marker is centred in the layout, and the badge is anchored
 * to the marker's own edges, so it follows wherever the marker ends up. The badge colour comes
 * from the given BadgeType, and its text is shown as given.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexMapMarkerTearWithBadge(
    badgeText: String,
    badgeType: BadgeType,
    @DrawableRes painterResourceId: Int
) {
    ConstraintLayout(
        modifier = Modifier
    ) {
        // Both references must exist before constrainAs runs, because the badge's constraints read
        // the marker's reference.
        val (markerTearResource, badgeResource) = createRefs()

        Image(
            painter = painterResource(id = painterResourceId),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(markerTearResource) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(
                    width = 18.dp,
                    height = 24.dp
                )
        )

        // Badge centred on the top-end corner of the marker tear
        LantevexBubble(
            modifier = Modifier
                .constrainAs(badgeResource) {
                    // Linking both top and bottom to the marker's top line, with the default bias,
                    // centres the 16 dp badge on that line, 8 dp above and 8 dp below; the
                    // start/end pair does the same horizontally.
                    top.linkTo(markerTearResource.top)
                    bottom.linkTo(markerTearResource.top)
                    start.linkTo(markerTearResource.end)
                    end.linkTo(markerTearResource.end)
                }
                .size(16.dp)
                .offset(
                    x = (-2).dp,
                    y = 2.dp
                ),
            bubbleType = BubbleType.Notification(backgroundColor = badgeType.backgroundColor),
            text = badgeText
        )
    }
}

/**
 * Preview with a single-digit count, for checking where the badge lands on the marker.
 */
@Preview
@Composable
fun PreviewLantevexMapMarkerTearWithBadge() {
    RETheme {
        LantevexMapMarkerTearWithBadge(
            badgeText = "1",
            badgeType = BadgeType.Normal,
            painterResourceId = R.drawable.ic_rd_map_marker
        )
    }
}
