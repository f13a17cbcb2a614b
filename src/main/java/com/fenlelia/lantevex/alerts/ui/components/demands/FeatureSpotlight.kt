/*
 * Shows a single-step spotlight banner that highlights a rounded rectangle placed relative to a
 * given layout element. BannerWithSpotlight reads the element's window position and builds a
 * fixed-size rectangle from it, using the offset constants and getVerticalOffset. It wraps that
 * rectangle in one SpotlightStep with localized texts and hands it to BannerSpotlight, styled by
 * getBannerStyles. Closing the banner calls onAccept.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.composables.banner.BannerSpotlight
import com.fenlelia.android.composables.banner.BannerStyles
import com.fenlelia.android.composables.banner.BannerType
import com.fenlelia.android.composables.banner.DrawType
import com.fenlelia.android.composables.banner.SpotLightTargets
import com.fenlelia.android.composables.banner.SpotlightOffset
import com.fenlelia.android.composables.banner.SpotlightStep
import com.fenlelia.android.composables.banner.SpotlightTarget
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.realestate.theme.RETheme

const val FEATURE_SPOTLIGHT_CACHE_KEY = "FEATURE_SPOTLIGHT_CACHE_KEY"
/**
 * Rectangle size in the same units as positionInWindow. For an element at window (100, 500) with
 * offset 125, the spotlight spans x 70 to 270 and y 375 to 615.
 */
const val SPOTLIGHT_WIDTH = 200
const val SPOTLIGHT_HEIGHT = 240
const val HORIZONTAL_OFFSET = 30
const val VERTICAL_OFFSET = 125

/**
 * The rectangle is computed from layoutCoordinates at composition time, so it reflects the
 * element's position when this recomposes.
 */
@Composable
fun BannerWithSpotlight(
    layoutCoordinates: LayoutCoordinates,
    onAccept: () -> Unit,
) {
    // Everything below reads RETheme values, including getBannerStyles, so it must stay inside
    // this block.
    RETheme {
        val bannerStyles = getBannerStyles()
        // Spotlight rectangle anchored to the target's window position, shifted by the fixed offsets
        val spotlightTarget = SpotLightTargets(
            FEATURE_SPOTLIGHT_CACHE_KEY, listOf(
                SpotlightTarget(
                    type = 0,
                    drawType = DrawType.Rectangle(
                        x1 = layoutCoordinates.positionInWindow().x - HORIZONTAL_OFFSET,
                        y1 = layoutCoordinates.positionInWindow().y - getVerticalOffset(layoutCoordinates),
                        x2 = (layoutCoordinates.positionInWindow().x - HORIZONTAL_OFFSET) + SPOTLIGHT_WIDTH,
                        y2 = (layoutCoordinates.positionInWindow().y - getVerticalOffset(layoutCoordinates)) + SPOTLIGHT_HEIGHT,
                    ),
                    spotlightOffset = SpotlightOffset(0, 0),
                    cornerRadius = 32F,
                ),
            )
        ).targetList

        // Exactly one step is built, so the spotlight shows a single banner. Its call-to-action
        // text comes from the badge string.
        val steps = listOf(
            SpotlightStep(
                targets = spotlightTarget,
                title = stringResource(R.string.demand_new_feature_spotlight_title),
                description = stringResource(R.string.demand_new_feature_spotlight_description),
                ctaText = stringResource(R.string.demand_new_feature_spotlight_badge),
                contentDrawables = null,
                bannerType = BannerType.NEUTRAL
            )
        )

        // onAccept is passed as onClose, so it runs whenever BannerSpotlight closes. The close
        // icon is hidden and animation is off.
        BannerSpotlight(
            modifier = Modifier
                .padding(top = 3.dp, bottom = 3.dp),
            steps = steps,
            onClose = onAccept,
            showCloseIcon = false,
            bannerStyles = bannerStyles,
            shouldAnimate = false
        )
    }
}

/**
 * Reads RETheme typography and colors, so it is only callable inside RETheme. The info and error
 * icons each appear twice in contentDrawables, and the list is passed through unchanged.
 */
@Composable
private fun getBannerStyles() = BannerStyles(
    titleTextStyle = RETheme.typography.subhead,
    titleTextColor = RETheme.colors.colorOnSurface,
    descriptionTextStyle = RETheme.typography.body,
    descriptionColor = RETheme.colors.colorOnSurface,
    ctaTextStyle = RETheme.typography.caption1,
    ctaTextColor = RETheme.colors.colorOnPrimary,
    shareTextStyle = RETheme.typography.link1,
    shareTextColor = RETheme.colors.colorPrimary,
    cta = listOf(RETheme.colors.colorNeutralContainer),
    shareCta = listOf(RETheme.colors.colorAccent),
    contentDrawables = listOf(
        com.fenlelia.android.composables.R.drawable.composables_ic_close,
        com.fenlelia.android.composables.R.drawable.composables_ic_info_cn,
        com.fenlelia.android.composables.R.drawable.composables_ic_info_cn,
        com.fenlelia.android.composables.R.drawable.composables_ic_success_cn,
        com.fenlelia.android.composables.R.drawable.composables_ic_error_cn,
        com.fenlelia.android.composables.R.drawable.composables_ic_error_cn,
    ),
)

// Above API 33 the target's own height is added to the fixed vertical offset
fun getVerticalOffset(layoutCoordinates: LayoutCoordinates): Int {
    // The check is strict, so it applies to API 34 and up. For an element 48 tall, the offset is
    // 173 there and 125 on API 33 or lower.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        layoutCoordinates.size.height + VERTICAL_OFFSET
    } else {
        VERTICAL_OFFSET
    }
}
