/*
 * Previews LantevexAYCECard with a fully populated PropertyCardAYCEUiModel: a carousel of three
 * photo URLs, price and reduction strings, a bold AnnotatedString title, and eight of its eleven
 * boolean flags set to true. The two card slots are top-level lambdas that draw nothing. They are
 * passed in by reference, so the preview adds no slot content of its own. CarouselPreview applies
 * no theme itself. ThemedCardPreview calls it inside RETheme to show the same card under the app
 * theme.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAYCEUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.theme.RETheme

/** Empty first card slot. */
private val cardSlotOne: @Composable () -> Unit = {}

/** Empty second card slot. */
private val cardSlotTwo: @Composable () -> Unit = {}

/** Preview of LantevexAYCECard with an AnnotatedString title. */
@Composable
private fun CarouselPreview() {
    // investBlockedSaveId and blockedSaveId are empty lambdas, so save interactions in this
    // preview do nothing.
    LantevexAYCECard(
        data = PropertyCardAYCEUiModel(
            carouselPhotosPagerUiModel = CarrouselPhotosPagerUiModel(
                listOf(
                    "https://picsum.photos/200/300",
                    "https://picsum.photos/200/304",
                    "https://picsum.photos/200/302",
                ),
                showFavorite = true,
                isFavorite = true,
                showSwitchFilterType = true,
                investAllowVariableFavorite = true,
            ),
            price = "365.000€",
            priceReduction = "10.000",
            tag = "Novedad",
            title = AnnotatedString.Builder().apply {
                // The bold SpanStyle covers only the text appended before pop(), so the whole
                // title string is bold.
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append("Carrer Marina, Eixample")
                pop()
            }.toAnnotatedString(),
            subtitle = "El Camp d’en Grassot i Gràcia Nova, Barce..",
            property = "3 habs · 2 baños · 120 m · 2 planta · parking",
            onClickCard = {},
            showPrice = true,
            logoAgency = "https://n-economia.com/wp-content/uploads/housell_newlogo_positivo.png",
            showButtonList = true,
            isFindMorePropThreeExp = true,
            isCreativeWorkCase = true,
            isOnHold = false,
            openCard = false,
            isDiscarded = false,
        ),
        showBorder = true,
        cardSlotOne = cardSlotOne,
        cardSlotTwo = cardSlotTwo,
        investBlockedSaveId = {},
        blockedSaveId = {},
    )
}

/** Themed wrapper around [CarouselPreview] using [RETheme]. */
@Composable
private fun ThemedCardPreview() {
    // CarouselPreview runs inside the RETheme content lambda, which makes this the themed variant
    // of the same card.
    RETheme {
        CarouselPreview()
    }
}
