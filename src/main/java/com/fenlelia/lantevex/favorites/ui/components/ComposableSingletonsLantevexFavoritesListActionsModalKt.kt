/*
 * Keeps one shared composable that draws LantevexFavoritesListActionsModal with all three actions
 * wired to no-op callbacks.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$LantevexFavoritesListActionsModalKt` {
    /**
     * Each remember keeps its no-op lambda stable across recompositions.
     */
    internal val `lambda$1128610444`: @Composable () -> Unit = {
        LantevexFavoritesListActionsModal(
            onChangeCoverPhoto = remember { {} },
            onRenameList = remember { {} },
            onDeleteList = remember { {} },
        )
    }
}
