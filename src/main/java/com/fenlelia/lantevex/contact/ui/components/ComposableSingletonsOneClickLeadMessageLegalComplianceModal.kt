/*
 * Supplies row-scoped checkbox label texts and preview entry points for the legal-compliance
 * modal. The themed preview wraps the bare preview in RETheme. The bare preview opens the modal
 * through remembered state and passes three empty callbacks.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.fenlelia.realestate.theme.RETheme

/**
 * The 8 dp start padding separates the label from the preceding element in the Row, such as a
 * checkbox.
 */
internal val legalComplianceCheckboxLabelLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.one_click_lead_message_legal_modal_checkbox_label),
        modifier = Modifier.padding(start = 8.dp),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.smallExtra,
    )
}

/**
 * Same styling as the label above; only the string resource differs.
 */
internal val legalComplianceCreateAlertCheckboxLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.one_click_lead_message_legal_modal_create_alert_checkbox_label),
        modifier = Modifier.padding(start = 8.dp),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.smallExtra,
    )
}

internal val legalComplianceThemedPreviewLambda: @Composable () -> Unit = {
    RETheme {
        // Referencing a val declared further down is fine, because this body runs only at
        // composition, after all top-level vals are initialized.
        legalComplianceModalPreviewLambda()
    }
}

/**
 * remember keeps the open flag across recompositions, so any change the modal writes to it
 * persists instead of resetting to true.
 */
internal val legalComplianceModalPreviewLambda: @Composable () -> Unit = {
    val isOpenState = remember { mutableStateOf(true) }
    OneClickLeadMessageLegalComplianceModal(
        isOpenState,
        {},
        {},
        {},
    )
}
