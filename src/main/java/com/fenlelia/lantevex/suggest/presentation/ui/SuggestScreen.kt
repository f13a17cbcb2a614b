/*
 * Shows an address-suggestion picker: a close button, a search field and a scrollable list of the
 * addresses it is given. Text edits and picks are passed straight to the caller through callbacks,
 * so the caller supplies the list and decides what each typed value should show. After the first
 * composition the search field receives focus.
 */
package com.fenlelia.lantevex.suggest.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.suggest.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme

/**
 * Any modifier passed in is applied only to the outer column, which fills the available space.
 */
@Composable
fun SuggestScreen(
    modifier: Modifier = Modifier,
    addresses: List<String>,
    onAddressClicked: (String) -> Unit,
    onTextChanged: (String) -> Unit,
    onClosePressed: () -> Unit,
) {
    // Kept with remember so that the field and the effect below use the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    RETheme {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only reports the press through onClosePressed; closing the screen is left to the
            // caller.
            IconButton(
                onClick = { onClosePressed() },
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp)
                    .size(40.dp),
            ) {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = "Close"
                )
            }
            Spacer(16.dp)
            // Each edit is forwarded unchanged, and the list is not filtered here, so results
            // change only when the caller passes new addresses.
            TextFieldOutlinedWithIconComposeComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester),
                label = stringResource(R.string.suggest_hint),
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                onValueChange = { onTextChanged(it) }
            )
            // An empty list shows nothing below the field.
            LazyColumn {
                // A tap passes the exact displayed string back to the caller.
                items(addresses) { address ->
                    Text(
                        text = address,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAddressClicked(address) }
                            .padding(16.dp),
                    )
                }
            }
        }
    }
    // Focus the search field once when the screen is first composed
    LaunchedEffect(null) {
        // This works because the effect runs after composition, when the requester is already
        // attached to the field above.
        focusRequester.requestFocus()
    }
}

/**
 * Renders the screen with one sample address and callbacks that do nothing.
 */
@Composable
internal fun PreviewSuggestScreen() {
    SuggestScreen(
        addresses = listOf("Calle Aljibe"),
        onAddressClicked = {},
        onTextChanged = {},
        onClosePressed = {}
    )
}
