/*
 * Holds composable lambdas as fixed objects: the products header title in the headline1 style, and
 * a themed preview of the products screen.
 */
package com.zalsafen.lantevex.pta.products.view.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.pta.R

internal object ComposableSingletonsPtaProductsScreenKt {
    /**
     * The title text comes from a string resource, so it is resolved during composition for the
     * current configuration.
     */
    val headerTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.PTAHeaderadvPay),
            style = RETheme.typography.headline1,
        )
    }

    // Products screen filled with sample data
    private val previewContent: @Composable () -> Unit = {
        PtaProductsScreen(
            "Referencia lantevex-insert",
            {},
            {},
        )
    }

    /**
     * Wraps the sample content in RETheme so it renders inside the app theme.
     */
    private val preview: @Composable () -> Unit = {
        RETheme {
            previewContent()
        }
    }
}
