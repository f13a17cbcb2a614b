/*
 * Pairs a text colour with a background colour for a banner and offers four presets: info,
 * warning, success and error. Each preset is built from the matching container and on-container
 * colours of RETheme.colors.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlelia.realestate.theme.RETheme

data class BannerViewType(
    val textColor: Color,
    val backgroundColor: Color
) {
    companion object {
        val info: BannerViewType
            @Composable
            get() {
                return BannerViewType(
                    textColor = RETheme.colors.colorOnInfoContainer,
                    backgroundColor = RETheme.colors.colorInfoContainer
                )
            }

        /**
         * The warning preset uses the theme's alert container pair.
         */
        val warning: BannerViewType
            @Composable
            get() {
                return BannerViewType(
                    textColor = RETheme.colors.colorOnAlertContainer,
                    backgroundColor = RETheme.colors.colorAlertContainer
                )
            }

        val success: BannerViewType
            @Composable
            get() {
                return BannerViewType(
                    textColor = RETheme.colors.colorOnSuccessContainer,
                    backgroundColor = RETheme.colors.colorSuccessContainer
                )
            }

        val error: BannerViewType
            @Composable
            get() {
                return BannerViewType(
                    textColor = RETheme.colors.colorOnErrorContainer,
                    backgroundColor = RETheme.colors.colorErrorContainer
                )
            }
    }
}
