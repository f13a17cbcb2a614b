/*
 * Lays out ChangePasswordComponent at the top-start of a column that fills all available space and
 * is painted with the theme surface colour, as one shared lambda.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

// Composable lambdas of ChangePasswordComponent, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ChangePasswordComponentKt` {
    internal val `lambda$984006722`: @Composable () -> Unit = composableLambdaInstance(
      key = 984006722,
      tracked = false
    ) @Composable {
        // Padding comes after background, so the 16 dp inset sits inside the coloured area and the
        // whole area stays filled.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RETheme.colors.colorSurface)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The error code state is remembered, so it keeps its value across recompositions; it
            // starts as null and the password callback does nothing.
            ChangePasswordComponent(
                errorCode = remember { mutableStateOf(null) },
                onPasswordChanged = {}
            )
        }
    } as @Composable () -> Unit
}
