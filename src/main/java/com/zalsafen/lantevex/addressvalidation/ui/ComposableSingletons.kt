/*
 * Holds composable lambdas as shared instances: a close icon, an empty content slot and a sample
 * ValidateAddressScreen rendering. Because they are vals in an object, each lambda is created once
 * and reused, not rebuilt on every composition.
 */
package com.zalsafen.lantevex.addressvalidation.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.addressvalidation.presentation.ValidateAddressState
import com.zalsafen.lantevex.addressvalidation.view.model.AddressUIModel

internal object ComposableSingletons {

    val lambda11720978: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Cerrar",
        )
    }

    /**
     * Its parameter type is Nothing, so no call can ever supply an argument.
     */
    val lambda860207621: @Composable (Nothing) -> Unit = {}

    /**
     * Renders the screen with fixed sample data and no-op callbacks. The coordinates are zero, and
     * the address in the state differs from addressName.
     */
    private val lambda992715272: @Composable () -> Unit = {
        ValidateAddressScreen(
            modifier = Modifier,
            loadLocation = { _, latitude, longitude -> },
            onAddressValidated = {},
            closeScreen = {},
            viewState = BaseViewModel.UiState.Success(
                data = ValidateAddressState.Success(
                    address = AddressUIModel(
                        latitude = 0.0,
                        longitude = 0.0,
                        addressName = "Calle Rue del Percebe",
                    ),
                ),
            ),
            addressName = "Calle Falsa, 123",
        )
    }
}
