/*
 * Keeps four composable lambdas as single instances on an object, so each is built once and
 * reused. Two of them draw the HighlightedBlock card and the other two pass those cards as content
 * to RETheme with false as its first argument.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.theme.RETheme

// Shared preview content for HighlightedBlock, with and without a description.
object `ComposableSingletons$HighlightedBlockKt` {

  internal val `lambda$_771947067`: @Composable () -> Unit = composableLambdaInstance(-771947067,
      false, @Composable {
        // The background colour is read from RETheme.colors while composing, so this card takes it
        // from the RETheme that the next lambda wraps around it.
        HighlightedBlock(Modifier.background(RETheme.colors.colorBackground),
            R.drawable.ic_ftc_logo, "Multimedia card title", "Multimedia card description")
    }) as @Composable () -> Unit

  internal val `lambda$1853997935`: @Composable () -> Unit = composableLambdaInstance(1853997935,
      false, @Composable {
        RETheme(false, `lambda$_771947067`)
    }) as @Composable () -> Unit

  internal val `lambda$_519336660`: @Composable () -> Unit = composableLambdaInstance(-519336660,
      false, @Composable {
        // This card is the same as the first but leaves out the description argument, so only the
        // title is set.
        HighlightedBlock(Modifier.background(RETheme.colors.colorBackground),
            R.drawable.ic_ftc_logo, "Multimedia card title")
    }) as @Composable () -> Unit

  internal val `lambda$13940162`: @Composable () -> Unit = composableLambdaInstance(13940162,
      false, @Composable {
        RETheme(false, `lambda$_519336660`)
    }) as @Composable () -> Unit
}
