/*
 * Shows a modal bottom sheet confirming that a guest alert was created, with an illustration, a
 * title, two check-marked summary lines taken from the model, a description and two buttons.
 * GuestAlertCreatedBottomSheet owns the visibility flag and the Material3 sheet state.
 * GuestAlertCreatedContent draws the body and receives a hide action from it. Each button first
 * starts hiding the sheet and then calls its own model callback. ContentRow draws each summary
 * line.
 */
package com.zalsafen.lantevex.properties.view.ui.guestalert

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel

import kotlinx.coroutines.launch

/**
 * The opt-in is needed because rememberModalBottomSheetState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuestAlertCreatedBottomSheet(model: GuestAlertCreatedBottomSheetUiModel) {
    val coroutine = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet has no half-open stop and is either fully expanded
    // or hidden.
    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The flag starts true, so the sheet shows as soon as it is composed, and remember keeps it
    // across recompositions. Nothing in this file sets it back to true once it is false.
    val sheetState = remember { mutableStateOf(true) }

    RETheme {
        LantevexModalBottomSheetLayout(
            isVisible = sheetState.value,
            onDismiss = { sheetState.value = false },
            sheetState = modalSheetState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            GuestAlertCreatedContent(model) {
                // collapse is started in a coroutine because it runs outside composition; a scope
                // from rememberCoroutineScope is cancelled when this composable leaves
                // composition. The lambda clears the visibility flag so the layout stops showing
                // the sheet.
                coroutine.launch {
                    modalSheetState.collapse { sheetState.value = false }
                }
            }
        }
    }
}

@Composable
private fun GuestAlertCreatedContent(
    model: GuestAlertCreatedBottomSheetUiModel,
    onAction: () -> Unit
) {
    Column {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.illustration_guest_alert_created),
            contentDescription = null,
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth()
        )
        Text(
            text = stringResource(R.string.alert_guest_created_title),
            style = RETheme.typography.headline1,
            color = RETheme.colors.colorOnBackground,
            modifier = Modifier.padding(top = 24.dp)
        )
        Column(
            modifier = Modifier.padding(top = 16.dp)
        ) {
            ContentRow(model.location)
            ContentRow(model.transactionAndPropertyType)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.alert_guest_created_description),
                style = RETheme.typography.smallSubhead
            )
        }

        // onAction only launches the collapse and returns at once, so model.onAccept runs while
        // the sheet is still animating away, not after it is gone.
        LantevexButtons.FilledLargeButton(
            onClick = {
                onAction.invoke()
                model.onAccept.invoke()
            },
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            text = stringResource(com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button)
        )

        // This uses the same order as the accept button: hiding starts first, then
        // model.onDeleteAlert is called.
        LantevexButtons.FlatLargeButton(
            onClick = {
                onAction.invoke()
                model.onDeleteAlert.invoke()
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.demand_created_cancel_button)
        )
    }
}

@Composable
private fun ContentRow(text: String) {
    // The 32dp minimum height keeps short lines evenly spaced; longer text can make a row taller
    // than 32dp.
    Row(
        modifier = Modifier.heightIn(min = 32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, sized to 16dp and tinted with the theme's primary colour so
        // every row shows the same check mark.
        Icon(
            painter = painterResource(R.drawable.ic_check_primary),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = RETheme.colors.colorPrimary
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = RETheme.typography.body1
        )
    }
}
