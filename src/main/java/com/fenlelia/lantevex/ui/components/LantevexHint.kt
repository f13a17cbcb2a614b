package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.HintColors
import com.zalsafen.realestate.ui.components.HintShape
import com.zalsafen.realestate.ui.components.HintTextStyle
import com.zalsafen.realestate.ui.components.REHint
import com.zalsafen.realestate.ui.components.REHintDefaults
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * Each public variant differs only in its container and content color pair, taken from
 * RETheme.colors.
 */
object LantevexHint {
    @Composable
    private fun lantevexHintShape(): HintShape {
        // All variants share these 16.dp rounded corners. Changing the value here restyles every
        // hint.
        return REHintDefaults.hintShape(shape = RoundedCornerShape(16.dp))
    }

    @Composable
    private fun lantevexHintTextStyle(): HintTextStyle {
        // Title and subtitle use separate typography. The subtitle style only matters where a
        // subtitle is passed.
        return REHintDefaults.hintTextStyle(
            textStyle = RETheme.typography.subheadM3,
            titleStyle = RETheme.typography.small,
        )
    }

    /**
     * Lightweight informational element, displays an informative message to the user.
     *
     *   _____________________________________________
     *  |   _____                                     |
     *  |  |     |     Text                           |
     *  * (_____) __________________________________ *
     *  |                                             |
     *  ----------------------------------------------
     *
     * @param text the title text used in the subcomponent.
     * @param modifier the Modifier to be applied to the hint.
     */
    @Composable
    fun Info(text: String, modifier: Modifier = Modifier ) {
        Hint(
            text = text,
            colors = REHintDefaults.hintColors(
                containerColor = RETheme.colors.colorInfoContainer,
                contentColor = RETheme.colors.colorOnInfoContainer
            ),
            modifier = modifier,
            )
    }

    /**
     * Lightweight informational element, displays a warning message to the user.
     *
     *   _____________________________________________
     *  |   _____                                     |
     *  |  |     |     Text                           |
     *  * (_____) __________________________________ *
     *  |                                             |
     *  ----------------------------------------------
     *
     * @param text the title text used in the subcomponent.
     * @param modifier the Modifier to be applied to the hint.
     */
    @Composable
    fun Warning(text: String, modifier: Modifier = Modifier) {
        Hint(
            text = text,
            colors = REHintDefaults.hintColors(
                containerColor = RETheme.colors.colorAlertContainer,
                contentColor = RETheme.colors.colorOnAlertContainer,
            ),
            modifier = modifier,
            )
    }

    /**
     * Lightweight informational element, displays a success message to the user.
     *
     *   _____________________________________________
     *  |   _____                                     |
     *  |  |     |     Text                           |
     *  * (_____) __________________________________ *
     *  |                             Text            |
     *  ----------------------------------------------
     *
     * @param text the title text used in the subcomponent.
     * @param subtitle the optional subtitle text used in the subcomponent.
     * @param modifier the Modifier to be applied to the hint.
     */
    @Composable
    fun Success(text: String, subtitle: String? = null, modifier: Modifier = Modifier ) {
        // Only this variant forwards a subtitle. When it is null, Hint passes null on to REHint.
        Hint(
            text = text,
            subtitle = subtitle,
            colors = REHintDefaults.hintColors(
                containerColor = RETheme.colors.colorSuccessContainer,
                contentColor = RETheme.colors.colorOnSuccessContainer
            ),
            modifier = modifier,
            )
    }

    /**
     * Styled-text variant of Success. Unlike the String overload it cannot show a subtitle.
     */
    @Composable
    fun Success(text: AnnotatedString, modifier: Modifier = Modifier) {
        Hint(
            text = text,
            colors = REHintDefaults.hintColors(
                containerColor = RETheme.colors.colorSuccessContainer,
                contentColor = RETheme.colors.colorOnSuccessContainer
            ),
            modifier = modifier,
        )
    }

    /**
     * Lightweight informational element, displays an error message to the user.
     *
     *   _____________________________________________
     *  |   _____                                     |
     *  |  |     |     Text                           |
     *  * (_____) __________________________________ *
     *  |                                             |
     *  ----------------------------------------------
     *
     * @param text the title text used in the subcomponent.
     * @param modifier the Modifier to be applied to the hint.
     */
    @Composable
    fun Error(text: String, modifier: Modifier = Modifier) {
        Hint(
            text = text,
            colors = REHintDefaults.hintColors(
                containerColor = RETheme.colors.colorErrorContainer,
                contentColor = RETheme.colors.colorOnErrorContainer,
            ),
            modifier = modifier,
            )
    }

    /**
     * Public entry point for custom colors. Shape and text style stay fixed to the shared 16.dp
     * corners and subheadM3/small typography, so every variant looks alike apart from color.
     */
    @Composable
    fun Hint(
        text: String,
        subtitle: String? = null,
        colors: HintColors,
        modifier: Modifier = Modifier,
    ) {
        // Shape and text style are built inside this RETheme block, so their RETheme values come
        // from it. The colors are built by the caller before this point, outside the block.
        RETheme {
            REHint(
                text = text,
                title = subtitle,
                modifier = modifier,
                colors = colors,
                shape = lantevexHintShape(),
                style = lantevexHintTextStyle(),
            )
        }
    }

    /**
     * The AnnotatedString overload has no subtitle, so styled text can only fill the title line.
     */
    @Composable
    fun Hint(
        text: AnnotatedString,
        colors: HintColors,
        modifier: Modifier = Modifier,
    ) {
        RETheme {
            REHint(
                text = text,
                modifier = modifier,
                colors = colors,
                shape = lantevexHintShape(),
                style = lantevexHintTextStyle(),
            )
        }
    }
}

/**
 * Shows every hint state in both light and dark themes on the theme surface, with 8dp between
 * them, so the variants can be compared side by side.
 */
@PreviewLightDark
@Composable
private fun HabitacliaHintPreviews() {
    // RETheme must wrap the column because both its background and the hints read RETheme.colors.
    RETheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .background(RETheme.colors.colorSurface)
                .padding(16.dp)
        ) {
            LantevexHint.Info(text = "Hint text")
            LantevexHint.Error(text = "Hint text Error")
            LantevexHint.Success(text = "Hint text Success")
            LantevexHint.Warning(text = "Hint text Warning")
        }
    }
}
