/*
 * Supplies banner styles that each pair a theme container color, its matching content color and a
 * shape, for four statuses in top and bottom placements. The getters read RETheme.colors, so they
 * are @Composable, may only be used during composition, and build a new value on each read that
 * follows the current theme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.fenlelia.realestate.theme.RETheme

/**
 * The private constructor leaves the companion getters as the only way to make one, so every
 * banner uses a matching color pair.
 */
data class BannerType private constructor(
    val backgroundColor: Color,
    val contentColor: Color,
    val shape: Shape,
) {

    companion object {

        /**
         * Top and bottom variants of a status share both colors and differ only in topShape versus
         * bottomShape.
         */
        val bottomSuccess
            @Composable
            get() = BannerType(
                RETheme.colors.colorSuccessContainer,
                RETheme.colors.colorOnSuccessContainer,
                bottomShape,
            )

        val topSuccess
            @Composable
            get() = BannerType(
                RETheme.colors.colorSuccessContainer,
                RETheme.colors.colorOnSuccessContainer,
                topShape,
            )

        val bottomInfo
            @Composable
            get() = BannerType(
                RETheme.colors.colorInfoContainer,
                RETheme.colors.colorOnInfoContainer,
                bottomShape,
            )

        val topInfo
            @Composable
            get() = BannerType(
                RETheme.colors.colorInfoContainer,
                RETheme.colors.colorOnInfoContainer,
                topShape,
            )

        /**
         * Warning banners take the alert container colors, as no warning-named color is used.
         */
        val bottomWarning
            @Composable
            get() = BannerType(
                RETheme.colors.colorAlertContainer,
                RETheme.colors.colorOnAlertContainer,
                bottomShape,
            )

        val topWarning
            @Composable
            get() = BannerType(
                RETheme.colors.colorAlertContainer,
                RETheme.colors.colorOnAlertContainer,
                topShape,
            )

        val bottomError
            @Composable
            get() = BannerType(
                RETheme.colors.colorErrorContainer,
                RETheme.colors.colorOnErrorContainer,
                bottomShape,
            )

        val topError
            @Composable
            get() = BannerType(
                RETheme.colors.colorErrorContainer,
                RETheme.colors.colorOnErrorContainer,
                topShape,
            )
    }
}
