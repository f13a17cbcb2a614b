package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.fenlelia.realestate.theme.RETheme

/**
 * The private constructor limits instances to the presets below. Each preset pairs a container
 * colour with its matching on-container content colour.
 */
data class BannerType private constructor(
    val backgroundColor: Color,
    val contentColor: Color,
    val shape: Shape,
) {

    companion object {

        val BottomSuccess
            @Composable
            get() = BannerType(
                RETheme.colors.colorSuccessContainer,
                RETheme.colors.colorOnSuccessContainer,
                bottomShape,
            )

        val TopSuccess
            @Composable
            get() = BannerType(
                RETheme.colors.colorSuccessContainer,
                RETheme.colors.colorOnSuccessContainer,
                topShape,
            )

        val BottomInfo
            @Composable
            get() = BannerType(
                RETheme.colors.colorInfoContainer,
                RETheme.colors.colorOnInfoContainer,
                bottomShape,
            )

        val TopInfo
            @Composable
            get() = BannerType(
                RETheme.colors.colorInfoContainer,
                RETheme.colors.colorOnInfoContainer,
                topShape,
            )

        /**
         * Warning presets use the alert colour roles.
         */
        val BottomWarning
            @Composable
            get() = BannerType(
                RETheme.colors.colorAlertContainer,
                RETheme.colors.colorOnAlertContainer,
                bottomShape,
            )

        val TopWarning
            @Composable
            get() = BannerType(
                RETheme.colors.colorAlertContainer,
                RETheme.colors.colorOnAlertContainer,
                topShape,
            )

        val BottomError
            @Composable
            get() = BannerType(
                RETheme.colors.colorErrorContainer,
                RETheme.colors.colorOnErrorContainer,
                bottomShape,
            )

        val TopError
            @Composable
            get() = BannerType(
                RETheme.colors.colorErrorContainer,
                RETheme.colors.colorOnErrorContainer,
                topShape,
            )
    }
}
