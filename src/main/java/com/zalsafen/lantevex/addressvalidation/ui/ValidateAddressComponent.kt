/*
 * Shows a confirmation screen that sets the address the user typed beside the address found by
 * validation, and lets them send the found one or go back and edit. ValidateAddressScreen hands
 * its UI state to LantevexScaffold, whose success slot unwraps that state into a
 * ValidateAddressState.Success and renders SuccessContent. The error slot draws nothing. The three
 * callbacks pass through unchanged. Only the send button builds arguments, and it takes them from
 * the found address (detail, latitude, longitude), never from userAddress.
 */
package com.zalsafen.lantevex.addressvalidation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.addressvalidation.presentation.ValidateAddressState
import com.zalsafen.lantevex.pta.R

/**
 * The success slot ignores its lambda parameter and reads uiState again with two casts. uiState
 * must be a UiState.Success whose data is a ValidateAddressState.Success whenever that slot runs,
 * or the casts throw ClassCastException.
 */
@Composable
fun ValidateAddressScreen(
    modifier: Modifier = Modifier,
    onAddressValidated: (address: String, latitude: Double, longitude: Double) -> Unit,
    onCancelAddressValidation: () -> Unit,
    onCloseAddressValidation: () -> Unit,
    uiState: BaseViewModel.UiState<Nothing, ValidateAddressState>,
    userAddress: String
) {
    // With errorContent left empty, an error state renders nothing of its own. The screen offers
    // no close or retry control in that case.
    LantevexScaffold(
        modifier = modifier,
        uiState = uiState,
        successContent = { _ ->
            val data = (uiState as BaseViewModel.UiState.Success<ValidateAddressState>).data
            SuccessContent(
                state = data as ValidateAddressState.Success,
                onAddressValidated = onAddressValidated,
                onCancelAddressValidation = onCancelAddressValidation,
                onCloseAddressValidation = onCloseAddressValidation,
                userAddress = userAddress
            )
        },
        errorContent = { }
    )
}

/**
 * Lays out the top bar, the user's text, the found address and the two action buttons. The close
 * icon calls onCloseAddressValidation and the modify button calls onCancelAddressValidation, so
 * the two exits stay separate for the caller.
 */
@Composable
internal fun SuccessContent(
    state: ValidateAddressState.Success,
    onAddressValidated: (address: String, latitude: Double, longitude: Double) -> Unit,
    onCancelAddressValidation: () -> Unit,
    onCloseAddressValidation: () -> Unit,
    userAddress: String
) {
    // The outer column only paints the background and stacks the top bar above the padded body.
    Column(
        modifier = Modifier
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is left empty and there are no actions, so the bar shows only its close
        // control.
        TopBarComponent(
            title = RawString(""),
            onBackClick = onCloseAddressValidation,
            navigationIcon = { Icon(imageVector = Icons.Filled.Close, contentDescription = "") }
        )

        // The body fills the space under the bar with 16dp padding on every side. That padding
        // adds to each child's own top and bottom padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(R.string.address_not_editable_once_published),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title2,
            )

            Text(
                text = stringResource(R.string.address_written),
                modifier = Modifier
                    .padding(top = 16.dp),
                style = RETheme.typography.body,
            )

            // userAddress is shown exactly as the caller passed it. It is display-only and never
            // reaches any callback.
            Text(text = userAddress,
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        bottom = 8.dp
                    ),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.smallSubhead,
            )

            Text(
                text = stringResource(R.string.address_found),
                modifier = Modifier
                    .padding(top = 16.dp),
                style = RETheme.typography.body,
            )

            // The card's 16dp rounded shape frames the found address with an 8dp gap above it.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                // The info-container colour is set on the Box inside the card rather than on the
                // card itself.
                Box(
                    modifier = Modifier
                        .background(RETheme.colors.colorInfoContainer),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This is the same detail string that the send button passes as the address
                    // argument, so the user confirms exactly the text that is sent.
                    Text(
                        text = state.address.detail,
                        modifier = Modifier
                            .padding(8.dp),
                        style = RETheme.typography.smallSubhead,
                    )
                }
            }

            Text(
                text = stringResource(R.string.address_found_disclaimer),
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        bottom = 8.dp
                    ),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body,
            )

            // This column fills the height left to it and arranges its children at the bottom.
            // That keeps both buttons at the foot of the screen, 16dp above the edge plus the
            // body's own padding, however short the text above is.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {

                // Modify address leaves validation through the cancel callback and passes no data
                // back.
                LantevexButtons.OutlinedLargeButton(
                    onClick = onCancelAddressValidation,
                    text = stringResource(R.string.modify_address),
                    modifier = Modifier.fillMaxWidth()
                )

                // The lambda reads state.address at click time and forwards detail, latitude and
                // longitude in that order, matching the callback's (address, latitude, longitude)
                // signature.
                LantevexButtons.FilledLargeButton(
                    onClick = {
                        onAddressValidated(
                            state.address.detail,
                            state.address.latitude,
                            state.address.longitude
                        )
                    },
                    text = stringResource(R.string.send_address_to_publish),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )
            }
        }
    }
}
