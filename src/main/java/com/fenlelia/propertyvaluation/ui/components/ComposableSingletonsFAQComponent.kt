/*
 * Exposes one composable lambda that calls FAQComponent with a fixed Spanish question and a long,
 * multi-sentence answer string.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable

/**
 * The getter returns a new lambda expression each time the property is read, so callers never
 * share one instance.
 */
internal val faqPreview: @Composable (() -> Unit)
    get() = {
        FAQComponent(
            question = "¿Qué se tiene en cuenta para calcular la tasación online?",
            answer = "Esta tasación de vivienda online tiene en cuenta la ubicación del inmueble, las características del mismo, su tamaño y la temperatura del mercado en la zona. Dependiendo del momento en que quieras realizar la transacción, del lugar donde se ubique el inmueble y cómo sea dicha vivienda, el precio aproximado podría variar."
        )
    }
