/*
 * Renders a bordered card with a title and a button for creating an alert, driven by a
 * MutableState that both the caller and this composable write. A tap marks the section as loading,
 * resets the state to Initial and calls onCreateAlertClick. When the state later becomes Success
 * or Error, the loading flag clears. Error also shows a red label under the card for
 * ERROR_LABEL_DELAY and then writes Initial back. Success swaps in a disabled outlined button.
 */
package com.fenlelia.lantevex.alerts.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import kotlinx.coroutines.delay

/**
 * Time in milliseconds that the error label stays visible. For example, 5000L keeps it for five
 * seconds before the state returns to Initial.
 */
private const val ERROR_LABEL_DELAY = 5000L

@Composable
fun CreateAlertSection(
    uiState: MutableState<CreateAlertState>,
    modifier: Modifier = Modifier,
    onCreateAlertClick: () -> Unit,
) {

    // Held only in this composable, so it is lost if the section leaves composition. It disables
    // the button and is passed as showContent while a request is pending.
    val isLoading = remember { mutableStateOf(false) }

    // Keyed on the state value, so a result (Success or Error) clears the loading flag and
    // re-enables the button. The Initial that a tap sets keeps the progress shown.
    LaunchedEffect(uiState.value) {
        if (uiState.value != CreateAlertState.Initial) isLoading.value = false
    }

    // True while the error label is shown. Its change of value is the key that starts or cancels
    // the timed reset below.
    val showError = remember { mutableStateOf(false) }

    // Hides the error label and resets the state once the delay has passed
    LaunchedEffect(showError.value) {
        if (showError.value) {
            // If showError turns false before the delay ends, for example because of a new tap,
            // the effect is cancelled and the reset below never runs.
            delay(ERROR_LABEL_DELAY)
            uiState.value = CreateAlertState.Initial
            showError.value = false
        }
    }

    Column {
        CreateAlertComponent(
            modifier = modifier
        ) {
            // Initial and Error share the same filled button, so a retry after an error looks the
            // same as a first attempt.
            when (uiState.value) {
                CreateAlertState.Initial, CreateAlertState.Error -> {
                    LantevexButtons.FilledLargeButton(
                        onClick = {
                            isLoading.value = true

                            showError.value = false
                            // A retry after an error starts from Initial, so a second error is a
                            // new state that the effects react to again.
                            uiState.value = CreateAlertState.Initial
                            onCreateAlertClick()
                        },
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        enabled = !isLoading.value,
                        text = stringResource(R.string.demand_create_alert),
                        showContent = isLoading.value
                    )
                    if (uiState.value == CreateAlertState.Error) {
                        // Keyed on Unit, so this runs once each time the Error branch enters
                        // composition. A tap writes Initial, which removes the branch, so the next
                        // Error starts the effect again.
                        LaunchedEffect(Unit) {
                            showError.value = true
                            isLoading.value = false
                        }
                    }
                }
                // The onClick does nothing and enabled is false, so while the state is Success
                // this section offers no way to start another request.
                CreateAlertState.Success ->
                    LantevexButtons.OutlinedLargeButton(
                        onClick = {},
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        enabled = false,
                        text = stringResource(R.string.demand_alert_created),
                        colors = LantevexButtons.outlinedSuccessButtonColors()
                    )
            }
        }
        // Drawn below the bordered box rather than inside it.
        if (showError.value) {
            Text(
                text = stringResource(R.string.create_alert_section_error_label),
                modifier = Modifier.padding(top = 8.dp),
                color = RETheme.colors.colorError,
                style = RETheme.typography.small
            )
        }
    }
}

@Composable
private fun CreateAlertComponent(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Column {
        // The caller's modifier goes on this inner column, so the border and the 16 dp padding
        // wrap both the title and the button.
        Column(
            modifier = modifier
                .border(
                    width = 1.dp,
                    color = RETheme.colors.colorOutline,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
        ) {
            CreateAlertSectionTitle()
            content()
        }
    }
}

@Composable
private fun CreateAlertSectionTitle() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // contentDescription is null, so accessibility services read only the title text for this
        // row.
        Icon(
            painter = painterResource(id = R.drawable.ic_create_alert_plus),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = RETheme.colors.colorPrimary
        )

        Text(
            text = stringResource(R.string.create_alert_section_title),
            modifier = Modifier.padding(start = 8.dp),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.subhead,
        )
    }
}

/**
 * Each preview remembers its own state with a no-op click. In an interactive preview, the Error
 * one resets itself to Initial after the delay.
 */
@CombinedThemesPreviews
@Composable
private fun CreateAlertInitialPreview() {
    LantevexThemePreview {
        CreateAlertSection(
            uiState = remember { mutableStateOf(CreateAlertState.Initial) },
            onCreateAlertClick = {}
        )
    }
}

@CombinedThemesPreviews
@Composable
private fun CreateAlertSuccessPreview() {
    LantevexThemePreview {
        CreateAlertSection(
            uiState = remember { mutableStateOf(CreateAlertState.Success) },
            onCreateAlertClick = {}
        )
    }
}

@CombinedThemesPreviews
@Composable
private fun CreateAlertErrorPreview() {
    LantevexThemePreview {
        CreateAlertSection(
            uiState = remember { mutableStateOf(CreateAlertState.Error) },
            onCreateAlertClick = {}
        )
    }
}
