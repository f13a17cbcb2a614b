/*
 * Renders the first phone-validation step: a description, a text field with a phone keyboard, and
 * a continue button. The field reads and writes the caller's MutableState directly and also
 * reports every edit through onPhoneChange. The button passes the field's current text to
 * onRegisterPhoneClicked and uses a remembered timestamp to suppress rapid repeat taps.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.screens

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.baseui.R as BaseUiR

@Composable
fun StepFillPhoneScreen(
    phone: MutableState<String>,
    onRegisterPhoneClicked: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
) {
    // remember keeps the phone state object from the first composition, so a different state
    // passed on a later recomposition is not picked up.
    val localPhone = remember { mutableStateOf(phone) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorSurface)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.validate_phone_step1_description),
            color = RETheme.colors.colorNeutralDim1,
            style = RETheme.typography.body2,
        )

        // Each edit is written to the shared state before onPhoneChange runs, so the callback and
        // the shown value agree.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .padding(horizontal = 8.dp),
            value = localPhone.value.value,
            onValueChange = {
                localPhone.value.value = it
                onPhoneChange(it)
            },
            label = {
                Text(
                    text = stringResource(R.string.detail_validate_phone),
                    style = RETheme.typography.captionItalic,
                    color = RETheme.colors.colorNeutralDim1
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone
            ),
            singleLine = true,
        )

        val text = stringResource(BaseUiR.string.continue_next)
        // This starts at 0 and uptime counts from boot, so the first tap passes once the device
        // has been up for more than a second.
        val lastTimeClicked = remember { mutableLongStateOf(0L) }
        LantevexButtons.FilledLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            onClick = {
                // Ignore clicks that come within a second of the previous one
                val uptimeMillis = SystemClock.uptimeMillis()
                if (uptimeMillis - lastTimeClicked.longValue > 1000L) {
                    // The timestamp is updated even when a tap is ignored, so steady tapping keeps
                    // blocking: taps at 5000, 5600 and 6400 ms fire only the first, because each
                    // gap to the previous tap is under 1000 ms.
                    onRegisterPhoneClicked(localPhone.value.value)
                }
                lastTimeClicked.longValue = uptimeMillis
            },
            text = text
        )
    }
}
