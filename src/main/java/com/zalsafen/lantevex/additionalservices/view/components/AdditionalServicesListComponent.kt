/*
 * Lays out a column of service cards, one for each entry in the given list. Clicks and first
 * display of each card are reported to an AdditionalServicesViewModel that Koin provides. Both
 * calls pass the entry's type together with the entry itself.
 */
package com.zalsafen.lantevex.additionalservices.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServiceUiModel
import com.zalsafen.lantevex.additionalservices.view.viewmodel.AdditionalServicesViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AdditionalServicesListComponent(
    modifier: Modifier = Modifier,
    additionalServices: List<AdditionalServiceUiModel.AdditionalServiceUiModelInfo>,
) {
    val context = LocalContext.current
    // Koin gets the view model with the current Android context as its creation parameter.
    val viewModel = koinViewModel<AdditionalServicesViewModel> { parametersOf(context) }

    // Cards are start-aligned with 8dp gaps between them, and an empty list gives an empty column
    // with no tracking calls.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        additionalServices.forEach { services ->
            AdditionalServicesBigIconsComponent(
                logo = services.serviceLogo,
                onClick = { viewModel.onServicePressed(services.type, services) },
                title = services.serviceTitle,
                body = services.serviceBody,
                buttonText = services.buttonText
            )
            // This runs once when the item is first displayed, and again only if the item changes.
            LaunchedEffect(services) {
                viewModel.trackServiceShowed(services.type, services)
            }
        }
    }
}
