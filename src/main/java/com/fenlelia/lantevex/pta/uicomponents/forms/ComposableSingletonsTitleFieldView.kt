/*
 * Holds two composable lambdas that render TitleFieldComponent and TitleFieldsetComponent with the
 * same title text.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal object ComposableSingletonsTitleFieldView {
    val titleFieldLambda = @Composable {
        TitleFieldComponent(
            title = "Características básicas"
        )
    }

    val titleFieldsetLambda = @Composable {
        TitleFieldsetComponent(
            title = "Características básicas"
        )
    }
}
