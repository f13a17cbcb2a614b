/*
 * Holds one composable lambda that renders ErrorComponent with an error text split into two lines
 * by a newline.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal object ComposableSingletonsErrorComponent {
    val errorLambda = @Composable {
        ErrorComponent(
            errorText = "Error 1\nError 2"
        )
    }
}
