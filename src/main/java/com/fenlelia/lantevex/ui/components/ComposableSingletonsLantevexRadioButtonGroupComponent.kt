/*
 * Defines four composable lambdas around LantevexRadioButtonGroupComponent. Two build the same
 * three icon radio buttons, one without and one with preselectedOption set to 1. The other two
 * wrap each of those in RETheme by passing it as content. Every callback handed to the component
 * is an empty lambda.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.model.RadioButtonItemUiModel
import com.fenlelia.realestate.theme.RETheme
import kotlin.collections.listOf

internal object `ComposableSingletons$LantevexRadioButtonGroupComponentKt` {
    /**
     * Each item has its own identifier string ("1", "2", "3") and icon, and all three share the
     * contentDescription "a11y". The two trailing empty lambdas are passed by position, so they
     * bind to the component's second and third parameters in declaration order.
     */
    @Suppress("ktlint")
    internal val `lambda$1049032821`: @Composable () -> Unit = {
        LantevexRadioButtonGroupComponent(
            radioButtonsItems = listOf(
                RadioButtonItemUiModel.IconRadioButton(
                    identifier = "1",
                    icon = R.drawable.ic_email_action_unread,
                    contentDescription = "a11y"
                ),
                RadioButtonItemUiModel.IconRadioButton(
                    identifier = "2",
                    icon = R.drawable.ic_icon_3d,
                    contentDescription = "a11y"
                ),
                RadioButtonItemUiModel.IconRadioButton(
                    identifier = "3",
                    icon = R.drawable.icon_cross,
                    contentDescription = "a11y"
                )
            ),
            {},
            {}
        )
    }

    /**
     * The referenced property is read only when this lambda runs, so the group renders inside
     * RETheme.
     */
    @Suppress("ktlint")
    internal val `lambda$86897035`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$1049032821`
        )
    }

    /**
     * Same three items and empty callbacks as the first lambda; only preselectedOption differs,
     * passed by name after the positional arguments.
     */
    @Suppress("ktlint")
    internal val `lambda$_641892234`: @Composable () -> Unit = {
        LantevexRadioButtonGroupComponent(
            radioButtonsItems = listOf(
                RadioButtonItemUiModel.IconRadioButton(
                    identifier = "1",
                    icon = R.drawable.ic_email_action_unread,
                    contentDescription = "a11y"
                ),
                RadioButtonItemUiModel.IconRadioButton(
                    identifier = "2",
                    icon = R.drawable.ic_icon_3d,
                    contentDescription = "a11y"
                ),
                RadioButtonItemUiModel.IconRadioButton(
                    identifier = "3",
                    icon = R.drawable.icon_cross,
                    contentDescription = "a11y"
                )
            ),
            {},
            {},
            preselectedOption = 1
        )
    }

    /**
     * Wraps the preselected variant in RETheme, the same way the earlier wrapper does.
     */
    @Suppress("ktlint")
    internal val `lambda$1859897100`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$_641892234`
        )
    }
}
