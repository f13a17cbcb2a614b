/*
 * Supplies two composable samples for the Lantevex Life section. One renders
 * NewHomeLantevexLifeComponent over a two-post LantevexLifeUiModel with click callbacks that do
 * nothing. The other renders a single LantevexLifePostItem. Both build their posts from inline
 * literals, so neither needs outside data.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.runtime.Composable

// Preview content for the Lantevex Life home section.
object `ComposableSingletons$HomeLantevexLifeComponentKt` {
    /**
     * Both posts have identical fields, so the list shows two equal entries. The two-parameter
     * item-click lambda ignores both arguments.
     */
    @Suppress("detekt:MaxLineLength")
    internal val `lambda$1057163851`: @Composable () -> Unit = {
        val model = LantevexLifeUiModel(
            listOf(
                LantevexLifePost(
                    title = "¿Qué ayudas a la vivienda se pueden pedir, además del bono joven?",
                    description = "MERCADO INMOBILIARIO",
                    urlImage = "https://picsum.photos/300/300",
                    deeplink = "https://www.google.es/",
                ),
                LantevexLifePost(
                    title = "¿Qué ayudas a la vivienda se pueden pedir, además del bono joven?",
                    description = "MERCADO INMOBILIARIO",
                    urlImage = "https://picsum.photos/300/300",
                    deeplink = "https://www.google.es/",
                ),
            ),
        )
        NewHomeLantevexLifeComponent(
            uiModel = model,
            onGetMoreInfoLantevexClick = {},
            onLifeItemClick = { _, _ -> },
        )
    }

    /**
     * This title is far longer than those above, so rendering it shows how LantevexLifePostItem
     * handles a lengthy title.
     */
    internal val `lambda$2044894621`: @Composable () -> Unit = {
        LantevexLifePostItem(
            post = LantevexLifePost(
                title = "Altaona, el proyecto de vivienta protegida de TM en Murcia en el que se han invertido más de 7,4 millores de euros",
                description = "MERCADO INMOBILIARIO",
                urlImage = "https://picsum.photos/300/300",
                deeplink = "https://www.google.es/",
            ),
        )
    }
}
