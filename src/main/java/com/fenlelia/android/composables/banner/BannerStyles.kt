/*
 * Bundles the text styles, colors and lists a banner uses into one immutable value, so a whole
 * style set can be compared or copied at once.
 */
package com.fenlelia.android.composables.banner

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class BannerStyles(
    val titleStyle: TextStyle,
    val titleColor: Color,
    val textStyle: TextStyle,
    val textColor: Color,
    val badgeStyle: TextStyle,
    val badgeColor: Color,
    val buttonsStyle: TextStyle,
    val buttonsColor: Color,
    val backgroundColors: List<Color>,
    val badgeBackgroundColors: List<Color>,
    val icons: List<Int>
)
