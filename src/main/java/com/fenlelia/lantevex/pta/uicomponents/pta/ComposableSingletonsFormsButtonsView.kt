/*
 * Defines two FormsButtonsView variants, one with rounded top corners and one rectangular on the
 * background colour. Each variant has a second lambda that passes it to RETheme as content, so the
 * view is composed with the theme available.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$FormsButtonsViewKt` {
    /**
     * Only the top two corners get a 16 dp radius and the bottom corners stay square. No color is
     * passed, so the view's own default is used.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$2115767610`: @Composable () -> Unit =
        {
            FormsButtonsView(
                shape = RoundedCornerShape(topStart = 16.0.dp, topEnd = 16.0.dp),
                enabled = true,
            )
        }

    // Rounded variant wrapped in the app theme
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1389875868`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$2115767610`)
        }

    /**
     * This lambda reads RETheme.colors.colorBackground itself, so composing it without the wrapper
     * below needs the theme from elsewhere.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-973633077`: @Composable () -> Unit =
        {
            FormsButtonsView(
                shape = RectangleShape,
                color = RETheme.colors.colorBackground,
                enabled = true,
            )
        }

    // Rectangular variant wrapped in the app theme
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1413711093`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$-973633077`)
        }
}
