/*
 * Holds four composable lambdas that render the same SwitchFieldComponent sample in the checked
 * and unchecked states. Each state appears once on its own and once wrapped in RETheme. All four
 * keep enabled true, use a no-op change handler and pass a two-line supporting text. The label is
 * long enough that it may wrap.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

@Suppress("FunctionNaming")
internal object ComposableSingletonsSwitchFieldView {
    /**
     * checked is fixed at true and the handler ignores its argument, so nothing in this lambda
     * changes the checked value.
     */
    val switchFieldLambda = @Composable {
        SwitchFieldComponent(
            label = "Publicar mi anuncio gratis en habitaclia este texto es super largo",
            checked = true,
            onCheckedChange = { },
            enabled = true,
            supportingText = "Error\nError 2"
        )
    }

    /**
     * Matches switchFieldLambda, except that the component is drawn inside RETheme, so it takes
     * its theme values from that wrapper.
     */
    val themedSwitchFieldLambda = @Composable {
        RETheme() {
            SwitchFieldComponent(
                label = "Publicar mi anuncio gratis en habitaclia este texto es super largo",
                checked = true,
                onCheckedChange = { },
                enabled = true,
                supportingText = "Error\nError 2"
            )
        }
    }

    /**
     * Matches switchFieldLambda, except that checked is false.
     */
    val switchFieldOffLambda = @Composable {
        SwitchFieldComponent(
            label = "Publicar mi anuncio gratis en habitaclia este texto es super largo",
            checked = false,
            onCheckedChange = { },
            enabled = true,
            supportingText = "Error\nError 2"
        )
    }

    /**
     * The unchecked state drawn inside RETheme; otherwise it matches switchFieldOffLambda.
     */
    val themedSwitchFieldOffLambda = @Composable {
        RETheme() {
            SwitchFieldComponent(
                label = "Publicar mi anuncio gratis en habitaclia este texto es super largo",
                checked = false,
                onCheckedChange = { },
                enabled = true,
                supportingText = "Error\nError 2"
            )
        }
    }
}
