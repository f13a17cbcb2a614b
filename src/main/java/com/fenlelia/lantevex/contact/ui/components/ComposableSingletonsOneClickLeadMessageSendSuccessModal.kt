/*
 * Provides a cross icon, a checkbox label and two preview composables for the one-click lead
 * send-success modal. Both previews pass the same message text, logo URL and initial create-alert
 * state with four empty callbacks. They differ only in their two boolean flags, which are swapped.
 * The themed wrapper renders only the alternate preview.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Decorative icon: a null contentDescription keeps it out of accessibility announcements.
 */
internal val sendSuccessCloseIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(com.fenlelia.lantevex.ui.components.R.drawable.icon_cross_active_m),
        contentDescription = null,
    )
}

/**
 * Uses the small style, unlike the legal-compliance labels, which use smallExtra.
 */
internal val sendSuccessCheckboxLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.one_click_lead_message_modal_checkbox_label),
        modifier = Modifier.padding(start = 8.dp),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.small,
    )
}

internal val sendSuccessThemedPreviewLambda: @Composable () -> Unit = {
    RETheme {
        // Wrapping in RETheme supplies the colors and typography that RETheme.colors and
        // RETheme.typography read inside the modal.
        sendSuccessPreviewAlternateLambda()
    }
}

/**
 * These states are created without remember, unlike in the legal-compliance preview. Every
 * recomposition therefore builds fresh ones, so the modal shows as open again with the Initial
 * alert state.
 */
internal val sendSuccessPreviewLambda: @Composable () -> Unit = {
    val isOpenState = mutableStateOf(true)
    val model = OneClickContactUiModel(
        "Contacto enviado a Inmobiliaria Ejemplo",
        "https://images.example/agency_logo.png",
        true,
        false,
    )
    val createAlertState = mutableStateOf(CreateAlertState.Initial)
    OneClickLeadMessageSendSuccessModal(
        isOpenState,
        createAlertState,
        model,
        {},
        {},
        {},
        {},
    )
}

/**
 * Same as the preview above, with the flags true, false swapped to false, true to show the other
 * combination.
 */
internal val sendSuccessPreviewAlternateLambda: @Composable () -> Unit = {
    val isOpenState = mutableStateOf(true)
    val model = OneClickContactUiModel(
        "Contacto enviado a Inmobiliaria Ejemplo",
        "https://images.example/agency_logo.png",
        false,
        true,
    )
    val createAlertState = mutableStateOf(CreateAlertState.Initial)
    OneClickLeadMessageSendSuccessModal(
        isOpenState,
        createAlertState,
        model,
        {},
        {},
        {},
        {},
    )
}
