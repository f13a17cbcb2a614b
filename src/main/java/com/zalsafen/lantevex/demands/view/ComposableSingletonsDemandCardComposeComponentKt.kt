/*
 * Holds ready-made composable lambdas that render the demand card components with fixed sample
 * text, plus two theme-tinted icons. Each lambda is a mutable property, so reassigning one changes
 * what every caller that invokes it renders. Each lambda has to run inside a composition because
 * it calls composable functions.
 */
package com.zalsafen.lantevex.demands.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenlelia.lantevex.theme.LantevexTheme
import com.zalsafen.lantevex.baseui.R

// Shared composable lambdas used by the demand card components.
internal object ComposableSingletonsDemandCardComposeComponentKt {
    /**
     * Renders the full card with a frequency section and a "Ver anuncios" button; every click
     * handler and both trailing callbacks are empty, so taps do nothing.
     */
    var lambda_1: @Composable () -> Unit = {
        DemandCardComposeComponent(
            2,
            "L'Antiga Esquerra de l’Eixample",

            "Comprar, vivienda, desde 250.000€, hasta 320.000€, 3+ habs, desde 120 m², terraza, piscina, a reformar.",
            DemandCardComposeComponent.FrequencySection(
                "Recibes novedades:",
                "Inmediatas en tu e-mail y móvil",
                DemandCardComposeComponent.Button("Cambiar\nfrecuencia") {}
            ),
            DemandCardComposeComponent.Button("Ver anuncios") {},
            true,
            {},
            {},
        )
    }

    /**
     * Uses the same title and description as lambda_1 but has no frequency section and no boolean
     * flag.
     */
    var lambda_2: @Composable () -> Unit = {
        NewDemandCardComposeComponent(
            2,
            "L'Antiga Esquerra de l’Eixample",

            "Comprar, vivienda, desde 250.000€, hasta 320.000€, 3+ habs, desde 120 m², terraza, piscina, a reformar.",

            DemandCardComposeComponent.Button("Ver anuncios") {},
            {},
        )
    }

    /**
     * Renders only the frequency block, with the same texts and button label that lambda_1 embeds.
     */
    var lambda_3: @Composable () -> Unit = {
        ConfigureFrequencyComposeComponent(
            "Recibes novedades:",
            "Inmediatas en tu e-mail y móvil",
            DemandCardComposeComponent.Button("Cambiar\nfrecuencia") {},
        )
    }

    /**
     * The null contentDescription means accessibility services get no label for this bin icon.
     */
    var lambda_4: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_icons_bold_bin), contentDescription = null,
            tint = LantevexTheme.colors.colorPrimary,
        )
    }

    /**
     * The tint is read from LantevexTheme, so the icon follows the current theme's primary color.
     */
    var lambda_5: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_icon_pencil_uikit_active),
            contentDescription = null,
            tint = LantevexTheme.colors.colorPrimary,
        )
    }
}
