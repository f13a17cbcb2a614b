/*
 * Models the options on a preferences screen: a plain link that carries only a title, or a grid
 * tile with a description, a drawable icon, an optional badge count and a pair of color tokens.
 * The tokens become real colors only inside composition, because color() reads RETheme.
 */
package com.fenlelia.lantevex.preferences.ui.components.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlelia.realestate.theme.RETheme

sealed class PreferenceOptionUiModel(open val title: String) {

    data class Link(
        override val title: String
    ) : PreferenceOptionUiModel(title)

    data class Grid(
        override val title: String,
        val description: String,
        @DrawableRes val icon: Int,
        val badgeCount: Int? = null,
        val colors: Pair<ColorToken, ColorToken>
    ) : PreferenceOptionUiModel(title) {
        sealed class ColorToken {
            @Composable
            fun color(alpha: Double=1.0): Color = when (this) {
                Transparent -> Color.Transparent
                Primary -> RETheme.colors.colorPrimary.copy(alpha = alpha.toFloat())
                Error -> RETheme.colors.colorError.copy(alpha = alpha.toFloat())
                Success -> RETheme.colors.colorSuccess.copy(alpha = alpha.toFloat())
                Warning -> RETheme.colors.colorAlert.copy(alpha = alpha.toFloat())
            }

            data object Transparent : ColorToken()
            data object Primary : ColorToken()
            data object Error : ColorToken()
            data object Success : ColorToken()
            data object Warning : ColorToken()

        }
    }

}
