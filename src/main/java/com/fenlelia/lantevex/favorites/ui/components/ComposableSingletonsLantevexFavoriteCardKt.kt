/*
 * Keeps composable lambdas as fields of one singleton object, so each is created once and the same
 * instance is reused. Two of them emit nothing. One draws a favorite icon marked as favorite. The
 * last draws a LantevexFavoriteCard filled with fixed sample data and passes the empty lambda and
 * the icon lambda in as slots. Object fields initialize in declaration order, so any field that
 * another field refers to must be declared above it.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.favorites.ui.components.model.FavoriteCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$LantevexFavoriteCardKt` {
    /**
     * Empty composable that adds nothing to the layout when invoked.
     */
    internal val `lambda$-976365503`: @Composable () -> Unit = {
    }

    /**
     * Empty composable; the sample card below uses it as topContent, so nothing is drawn above the
     * card.
     */
    internal val `lambda$37583281`: @Composable () -> Unit = {
    }

    /**
     * The remember call keeps the same no-op click lambda across recompositions, so the icon gets
     * a stable onClick.
     */
    internal val `lambda$-2113899854`: @Composable () -> Unit = {
        LantevexFavoriteIcon(
            isFavorite = true,
            onClick = remember { {} },
        )
    }

    /**
     * Sample card with three photo URLs and prices passed as ready-made strings. A null
     * adContactedRowUiModel is passed for the contacted row, and every callback does nothing.
     */
    internal val `lambda$1328117446`: @Composable () -> Unit = {
        LantevexFavoriteCard(
            item =
                FavoriteCardUiModel(
                    carrouselPhotosPagerUiModel =
                        CarrouselPhotosPagerUiModel(
                            photos =
                                listOf(
                                    "https://picsum.photos/200/300",
                                    "https://picsum.photos/200/304",
                                    "https://picsum.photos/200/302",
                                ),
                            shouldShowDetailIconInsteadOfAdditionalPhotosIcon = true,
                            shouldShowAd = true,
                            shouldAutoScrollInfName = true,
                            isAdsVisible = true,
                        ),
                    price = "365.000€",
                    oldPrice = "10.000",
                    address = buildAnnotatedString {
                        // The bold span wraps no text, so the address renders only as the plain
                        // text appended next.
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        }
                        append("Carrer Marina, Eixample")
                    },
                    zone = "El Camp d’en Grassot i Gràcia Nova, Barce..",
                    features = "3 habs · 2 baños · 120 m · 2 planta · parking",
                    adContactedRowUiModel = null,
                ),
            topContent = `lambda$37583281`,
            favoriteIcon = `lambda$-2113899854`,
            onNavigateToItem = { },
            onDeleteClick = { },
            onFavoriteFeedbackClick = { },
            onPhotoClick = { },
        )
    }
}
