/*
 * Shows a modal for an autologin credential error. Its only action is a full-width button that
 * passes the given email to the change-password navigation callback. Visibility lives in the
 * caller's showCredentialLoginErrorModal, which is handed to LantevexModal as its state. The
 * button, the close action and dismissal each set it back to false.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal

@Composable
fun AutologinCredentialsErrorModal(
    email: String,
    showCredentialLoginErrorModal: MutableState<Boolean>,
    onNavigateToChangePassword: (String) -> Unit,
) {
    val title = stringResource(R.string.credential_manager_invalid_pwd_title)
    LantevexModal(
        modalState = showCredentialLoginErrorModal,
        title = title,
        content = {},
        footer = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val textButton = stringResource(R.string.credential_manager_invalid_pwd_cta)
                LantevexButtons.FilledLargeButton(
                    onClick = {
                        onNavigateToChangePassword(email)
                        showCredentialLoginErrorModal.value = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = textButton,
                )
            }
        },
        onCloseClick = { showCredentialLoginErrorModal.value = false },
        onDismiss = { showCredentialLoginErrorModal.value = false },
    )
}
