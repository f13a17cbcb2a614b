/*
 * Keeps one shared composable, created once as an object field, that draws a
 * LantevexFavoritesFiltersCard from fixed sample data. The sample has one photo URL, a title and
 * an ad-count subtitle.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesFiltersUiModel

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$LantevexFavoritesFiltersCardKt` {
    /**
     * The remember call keeps the no-op onClick the same instance across recompositions.
     */
    internal val `lambda$830289606`: @Composable () -> Unit = {
        LantevexFavoritesFiltersCard(
            model =
                FavoritesFiltersUiModel(
                    photo = "https://picsum.photos/300/300",
                    title = "No contactados",
                    subtitle = "10 anuncios",
                ),
            onClick = remember { {} },
        )
    }
}
