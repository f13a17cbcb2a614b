/*
 * Shows a registration-completion step where the user must tick a legal-conditions checkbox before
 * continuing. The screen owns two remembered flags, acceptance and error visibility, and passes
 * both as MutableState to the private checkbox row, which writes them directly. Tapping Continue
 * reads the acceptance flag: when it is set, onContinueClicked runs; otherwise the error flag is
 * raised and the warning text appears. Any checkbox change clears the error again, while the link
 * texts and the decline button only forward to the caller's callbacks.
 */
package com.fenlelia.lantevex.account.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.presentation.installed.R
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.baseui.R as baseR

@Composable
fun AcceptRegistrationConsentsScreen(
    modifier: Modifier = Modifier,
    onDoNotAcceptClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
) {
    // Starts unticked each time the screen enters composition; remember keeps the value across
    // recompositions but not after the composable leaves composition.
    val legalConditionAccepted = remember { mutableStateOf(false) }
    // Only a rejected Continue tap sets this, and only a checkbox change clears it. For example,
    // Continue while unticked sets it to true; ticking the box sets acceptance to true and this to
    // false; Continue then calls onContinueClicked.
    val isErrorShown = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.complete_register),
            modifier = Modifier.padding(bottom = 8.dp),
            style = LantevexTheme.typography.title3,
        )
        Text(
            text = stringResource(id = R.string.complete_register_body),
            modifier = Modifier.padding(bottom = 8.dp),
            style = LantevexTheme.typography.small,
        )

        LegalConditionsCheckbox(
            legalConditionAccepted = legalConditionAccepted,
            onLegalNoticeClicked = onLegalNoticeClicked,
            onPrivacyPolicyClicked = onPrivacyPolicyClicked,
            isErrorShown = isErrorShown,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // This text is composed only while the flag is true, so it pushes the buttons below it
        // further down the column.
        if (isErrorShown.value) {
            Text(
                text = stringResource(id = R.string.must_accept_consent),
                modifier = Modifier.padding(
                    start = 8.dp,
                    bottom = 16.dp,
                ),
                color = LantevexTheme.colors.colorError,
                style = LantevexTheme.typography.smallSubhead,
            )
        }

        // The button is never disabled, and the check runs inside onClick, so an unticked tap
        // shows the warning instead of being ignored.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            onClick = {
                if (legalConditionAccepted.value) {
                    onContinueClicked()
                } else {
                    isErrorShown.value = true
                }
            },
            text = stringResource(id = baseR.string.continue_next),
        )
        // Declining ignores both flags and always calls the callback.
        LantevexButtons.CompactFlatButton(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .align(Alignment.CenterHorizontally),
            onClick = onDoNotAcceptClicked,
            text = stringResource(id = R.string.no_accept),
        )
    }
}

/**
 * Takes the parent's MutableState objects rather than plain values, so it updates the shared flags
 * itself and the parent recomposes from the same state.
 */
@Composable
private fun LegalConditionsCheckbox(
    legalConditionAccepted: MutableState<Boolean>,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    isErrorShown: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The handler ignores the new value it is given and negates the current one, then clears
        // the error, so unticking the box also hides the warning.
        Checkbox(
            checked = legalConditionAccepted.value,
            onCheckedChange = {
                legalConditionAccepted.value = !legalConditionAccepted.value
                isErrorShown.value = false
            },
            colors = CheckboxDefaults.colors(
                checkedColor = LantevexTheme.colors.colorPrimary,
                uncheckedColor = LantevexTheme.colors.colorOnBackground,
            ),
        )
        Text(
            text = stringResource(id = com.zalsafen.lantevex.legalconditions.base.R.string.legalConditionsAccept),
            style = LantevexTheme.typography.small,
        )
        // Only the two link texts respond to taps; the lead-in and separator texts do not, and
        // tapping a link does not change the checkbox.
        Text(
            text = stringResource(id = com.zalsafen.lantevex.legalconditions.base.R.string.legalUseConditions),
            modifier = Modifier
                .clickable {
                    onLegalNoticeClicked()
                },
            color = LantevexTheme.colors.colorPrimary,
            style = LantevexTheme.typography.link2,
        )
        Text(
            text = stringResource(id = com.zalsafen.lantevex.legalconditions.base.R.string.legalConditionAndSeparator),
            style = LantevexTheme.typography.small,
        )
        Text(
            text = stringResource(id = com.zalsafen.lantevex.legalconditions.base.R.string.legalPrivate),
            modifier = Modifier
                .clickable {
                    onPrivacyPolicyClicked()
                },
            color = LantevexTheme.colors.colorPrimary,
            style = LantevexTheme.typography.link2,
        )
    }
}
