/*
 * Renders a single-line, borderless, rounded search field that holds its own query text and
 * reports every edit to the caller through onQueryChanged. The text lives in remembered local
 * state, so the caller is told about changes but has no parameter to set or reset the value from
 * outside. Focus events on the modifier update a focus flag. Together with the query, that flag
 * decides whether the trailing clear button fades in or out. Clearing empties the local query
 * first and then reports it, so the callback sees the same value the field shows.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun GeoAdvisorSuggestSearchField(
    modifier: Modifier = Modifier,
    onQueryChanged: (String) -> Unit
) {
    // Initialised empty and not derived from any parameter, so recomposition with a new callback
    // keeps the typed text.
    var currentQuery by remember { mutableStateOf("") }
    // Starts false, so the clear button stays hidden until onFocusEvent first reports focus.
    var isFocused by remember { mutableStateOf(false) }

    // In onValueChange, local state is updated before the callback runs, so the field shows each
    // keystroke whatever the caller does with it.
    OutlinedTextField(
        value = currentQuery,
        onValueChange = {
            currentQuery = it
            onQueryChanged(it)
        },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        placeholder = { Text(stringResource(R.string.geoadvisor_search_placeholder)) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            // The clear button is only shown while the field is focused and has text
            AnimatedVisibility(
                visible = isFocused && currentQuery.isNotEmpty(),
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(animationSpec = tween(300))
            ) {
                // The callback reads currentQuery after it is reset, so it receives the cleared
                // value. The now-empty query also hides the button with a 300 ms fade.
                IconButton(onClick = {
                    currentQuery = ""
                    onQueryChanged(currentQuery)
                }) {
                    // The caller's modifier is extended rather than replaced, so any sizing the
                    // caller passed in still applies alongside focus tracking.
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        },
        modifier = modifier.onFocusEvent { isFocused = it.isFocused },
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = RETheme.colors.colorOnSurface,
            unfocusedTextColor = RETheme.colors.colorOnSurface,
            focusedContainerColor = RETheme.colors.colorOutlineHigh,
            unfocusedContainerColor = RETheme.colors.colorOutlineHigh,
            cursorColor = RETheme.colors.colorOnSurface,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            focusedLeadingIconColor = RETheme.colors.colorOnSurface,
            unfocusedLeadingIconColor = RETheme.colors.colorOnSurface,
            focusedPlaceholderColor = RETheme.colors.colorOnSurfaceDim3,
            unfocusedPlaceholderColor = RETheme.colors.colorOnSurfaceDim3
        )
    )
}
