/*
 * Renders a full-width contact button, then a dimmed policy warning text, with gaps before and
 * after the text. On click, the button checks name, email and phone in that order. It either
 * raises the error flag of the first empty field or passes a LeadInfoUiModel to onContactClicked.
 * All form state belongs to the caller as MutableState holders, which this code reads and writes.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.propertyvaluation.ui.components.model.AgencyUiModel
import com.fenlelia.propertyvaluation.ui.components.model.LeadInfoUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Error flags are only ever set to true here; clearing them is left to the caller.
 */
@Composable
internal fun SendMandateComponent(
    onContactClicked: (LeadInfoUiModel) -> Unit,
    privacyPolicyAccepted: MutableState<Boolean>,
    name: MutableState<String>,
    phone: MutableState<String>,
    email: MutableState<String>,
    showNameError: MutableState<Boolean>,
    showPhoneError: MutableState<Boolean>,
    showEmailError: MutableState<Boolean>,
    agencies: List<AgencyUiModel>,
    contactButtonText: String,
    policyWarningText: String,
    modifier: Modifier = Modifier,
) {
    // The click lambda is cached until one of the holders, the callback or the agency list is
    // replaced. It reads .value at click time, so it always sees the current text. The button is
    // enabled only with at least one agency and accepted policy.
    LantevexButtons.FilledMediumButton(
        onClick =
            remember(
                name,
                showNameError,
                email,
                showEmailError,
                phone,
                showPhoneError,
                onContactClicked,
                agencies,
                privacyPolicyAccepted,
            ) {
                {
                    // Flags the first empty field; only sends the lead when all fields are filled
                    if (name.value.isEmpty()) {
                        // One flag per click: with name and email both empty, only showNameError
                        // is set.
                        showNameError.value = true
                    } else if (email.value.isEmpty()) {
                        showEmailError.value = true
                    } else if (phone.value.isEmpty()) {
                        showPhoneError.value = true
                    } else {
                        // Field values are passed as they are, without trimming, so
                        // whitespace-only input counts as filled.
                        onContactClicked(
                            LeadInfoUiModel(
                                name.value,
                                email.value,
                                phone.value,
                                agencies,
                                consentAccepted = privacyPolicyAccepted.value,
                            ),
                        )
                    }
                }
            },
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        enabled = agencies.isNotEmpty() && privacyPolicyAccepted.value,
        text = contactButtonText,
    )
    Spacer(size = 12.dp)
    // The caller's modifier is applied again here, so its settings affect both the button and this
    // text.
    Text(
        text = policyWarningText,
        modifier =
            modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        style = RETheme.typography.smallExtra,
        color = RETheme.colors.colorOnSurfaceDim2,
    )
    Spacer(size = 24.dp)
}
