/*
 * Holds two composable lambdas as object properties: the second draws
 * LantevexSearchBoxWithLocation with fixed texts and two empty lambdas, and passes it the first,
 * which shows a label above a 16 dp gap.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

internal object `ComposableSingletons$LantevexSearchBoxWithLocationKt` {
    val `lambda$-371067169`: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
            Text(
                "Dirección de referencia",
                style = RETheme.typography.smallSubhead,
            )
            Spacer(16.dp)
        }
    }

    /**
     * Reads the first property only when this lambda runs.
     */
    val `lambda$-1003038399`: @Composable () -> Unit = {
        LantevexSearchBoxWithLocation(
            Modifier,
            "Mataró",
            "Dirección del trabajo, escuela...",
            {},
            {},
            `lambda$-371067169`
        )
    }
}
