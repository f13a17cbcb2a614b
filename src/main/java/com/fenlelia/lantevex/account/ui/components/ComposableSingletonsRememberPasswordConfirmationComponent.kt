/*
 * Draws RememberPasswordConfirmationComponent at the top-start of a column that fills all
 * available space and is painted with the theme surface colour, with empty login and close
 * handlers, as one shared lambda.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.theme.RETheme

// Composable lambdas of RememberPasswordConfirmationComponent, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$RememberPasswordConfirmationComponentKt` {
    internal val `lambda$367447782`: @Composable () -> Unit = composableLambdaInstance(
      key = 367447782,
      tracked = false
    ) @Composable {
        // No padding is applied, so the component reaches the column edges and the column fills
        // all the space its parent allows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RETheme.colors.colorSurface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both handlers are empty, so login and close actions have no effect.
            RememberPasswordConfirmationComponent(
                onLogin = {},
                onCloseClicked = {}
            )
        }
    } as @Composable () -> Unit
}
