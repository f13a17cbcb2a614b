package com.fenlelia.lantevex.phonevalidation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal

/**
 * Asks whether to leave the phone validation. Shown while showState is true: the close button calls
 * onBackButtonClicked, the omit button onExit, and a tap outside or back press onDismiss.
 */
@Composable
fun SkipPhoneValidationModal(
    showState: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onBackButtonClicked: () -> Unit,
    onExit: () -> Unit,
) {
    LantevexModal(
        modalState = showState,
        content = skipPhoneValidationMessage,
        footer = {
            LantevexButtons.FilledLargeButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.phone_validation_omit_validation),
                onClick = {
                    showState.value = false
                    onExit()
                },
            )
        },
        onCloseClick = onBackButtonClicked,
        onDismiss = onDismiss,
    )
}
