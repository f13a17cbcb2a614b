/*
 * Draws a themed spotlight banner with one step, whose highlighted rectangle is placed relative to
 * an anchor's position in the window. The caller passes the anchor's LayoutCoordinates and a
 * callback, which is wired as the banner's OK handler. The colours, typography and icons come from
 * LantevexTheme through getBannerStyles, which is read inside the same theme block.
 */
package com.zalsafen.lantevex.demands.view.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.composables.R
import com.fenlelia.android.composables.banner.BannerSpotlight
import com.fenlelia.android.composables.banner.BannerStyles
import com.fenlelia.android.composables.banner.BannerType
import com.fenlelia.android.composables.banner.DrawType
import com.fenlelia.android.composables.banner.SpotLightTargets
import com.fenlelia.android.composables.banner.SpotlightOffset
import com.fenlelia.android.composables.banner.SpotlightStep
import com.fenlelia.android.composables.banner.SpotlightTarget
import com.fenlelia.lantevex.theme.LantevexTheme
import com.zalsafen.lantevex.savedsearchui.R as SavedSearchR

@Composable
fun BannerWithSpotlight(layoutCoordinates: LayoutCoordinates, onAccept: () -> Unit) =
    LantevexTheme {
        val styles = getBannerStyles()

        // Highlighted area starts above and to the left of the anchor's window position
        val left = layoutCoordinates.positionInWindow().x - 50
        val top = layoutCoordinates.positionInWindow().y - 110
        // For example, an anchor at window position (200, 400) gives a 170 by 150 rectangle from
        // (150, 290) to (320, 440), drawn with 32-pixel rounded corners and no extra offset. Only
        // the resulting targetList is kept from the SpotLightTargets wrapper.
        val targetList = SpotLightTargets(
            "BANNER_SPOTLIGHT_CACHE_KEY",
            listOf(
                SpotlightTarget(
                    id = 0,
                    drawType = DrawType.Rectangle(
                        left,
                        top,
                        left + 170,
                        top + 150
                    ),
                    offset = SpotlightOffset(0, 0),
                    radius = 32f
                )
            )
        ).targetList

        // The single step pairs that target with a title, description and badge text from string
        // resources, and uses the NEUTRAL banner type.
        val steps = listOf(
            SpotlightStep(
                targetList,
                stringResource(id = SavedSearchR.string.demand_new_feature_spotlight_title),
                stringResource(id = SavedSearchR.string.demand_new_feature_spotlight_description),
                stringResource(id = SavedSearchR.string.demand_new_feature_spotlight_badge),
                null,
                BannerType.NEUTRAL
            )
        )

        // FAQs and the close button are both turned off, so onAccept, called on the OK press, is
        // the only callback this banner gets.
        BannerSpotlight(
            spotlightSteps = steps,
            modifier = Modifier.padding(top = 3.dp, bottom = 3.dp),
            styles = styles,
            showFaqs = false,
            showCloseButton = false,
            onOkButtonPress = onAccept
        )
    }

/**
 * This is a composable because it reads LantevexTheme's typography and colours from the
 * composition. Each list holds one colour, and the icon list holds six drawables in a fixed order,
 * with the info and error icons each appearing twice.
 */
@Composable
private fun getBannerStyles() =
    BannerStyles(
        titleStyle = LantevexTheme.typography.subhead,
        titleColor = LantevexTheme.colors.colorOnSurface,
        bodyStyle = LantevexTheme.typography.body,
        bodyColor = LantevexTheme.colors.colorOnSurface,
        button1Style = LantevexTheme.typography.caption1,
        button1Color = LantevexTheme.colors.colorOnPrimary,
        button2Style = LantevexTheme.typography.link1,
        button2Color = LantevexTheme.colors.colorPrimary,
        iconsColorList = listOf(LantevexTheme.colors.colorNeutralContainer),
        bgColorList = listOf(LantevexTheme.colors.colorAccent),
        iconImageList = listOf(
            R.drawable.composables_ic_close,
            R.drawable.composables_ic_info_cn,
            R.drawable.composables_ic_info_cn,
            R.drawable.composables_ic_success_cn,
            R.drawable.composables_ic_error_cn,
            R.drawable.composables_ic_error_cn
        )
    )
