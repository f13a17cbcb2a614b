/*
 * Provides three composable lambdas kept as vals on one object, so each is created once and
 * reused: a tooltip text padded by 12 dp and styled from RETheme, a DemandCard built from a fixed
 * UI model with listeners that do nothing, and a wrapper that renders that card inside RETheme.
 * The wrapper only calls the card lambda. Calling the card lambda directly leaves it without the
 * RETheme wrapper.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.alerts.ui.components.demands.model.DemandCardUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Internal Composable singletons class for [DemandCard].
 */
internal object `ComposableSingletons$DemandCardKt` {
    /**
     * Tooltip text for the notification channels.
     */
    internal val `lambda$-1904457822`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.demand_cards_channels_tooltip),
            modifier = Modifier.padding(
                all = 12.dp
            ),
            color = RETheme.colors.colorOnSecondaryVariant,
            style = RETheme.typography.subhead
        )
    }

    /**
     * Sample [DemandCard] with no-op listeners.
     */
    internal val `lambda$-1709504578`: @Composable () -> Unit = {
        DemandCard(
            demandCardUiModel = DemandCardUiModel(
                demandTitle = "L'Antiga Esquerra de l’Eixample de Barcelona (Barcelona)",
                demandDescription = "Comprar, vivienda, desde 250.000€, hasta 320.000€, 3+ habs, desde 120 m², terraza, piscina, a reformar.",
                notificationMessage = "Inmediatas en tu e-mail y móvil",
                notificationDate = "Ver anuncios",
                isPushEnabled = true,
                isWhatsAppEnabled = true,
                isEmailEnabled = true,
                isDemandNotificationEnabled = true
            ),
            onTooltipDismissed = {
            },
            onSeeAdsClickListener = {
            },
            onPreviewClickListener = { _ -> },
            onDeleteClickListener = { _ -> }
        )
    }

    /**
     * The sample card wrapped in [RETheme].
     */
    internal val `lambda$-272901932`: @Composable () -> Unit = {
        RETheme {
            // Runs the card lambda as RETheme's content, so the card composes inside the theme
            // block and not outside it.
            `lambda$-1709504578`()
        }
    }
}
