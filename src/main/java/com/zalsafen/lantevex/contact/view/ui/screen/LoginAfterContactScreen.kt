/*
 * Lays out a full-screen, top-aligned column for the login-after-contact step: an optional loading
 * indicator, an optional success modal, a close icon, then the password registration form. The
 * visibility and error flags come in as MutableState owned by the caller, so changing them from
 * outside recomposes the screen. The screen writes to displayPasswordChanged itself when the modal
 * is dismissed. The password entered in the form flows back out through onCreatePasswordClicked.
 */
package com.zalsafen.lantevex.contact.view.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.contact.ui.components.LoginAfterContactRegister
import com.fenlelia.lantevex.contact.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.ModalFullScreenWithBackground
import com.zalsafen.lantevex.baseui.R as BaseUiR

@Composable
internal fun LoginAfterContactScreen(
  code: Int,
  title: String,
  body: String,
  isPasswordError: MutableState<Boolean>,
  displayPasswordChanged: MutableState<Boolean>,
  showLoading: MutableState<Boolean>,
  onDismissModal: () -> Unit,
  onCreatePasswordClicked: (String) -> Unit,
  onCloseClicked: () -> Unit
) {
  RETheme {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The loading and modal flags are checked independently, so both can show in the same frame.
      if (showLoading.value) {
        LantevexLoading()
      }
      if (displayPasswordChanged.value) {
        ModalFullScreenWithBackground(
          R.string.complete_password_success,
          BaseUiR.string.DialogAddDemandBtn1
        ) {
          // Cleared before notifying the caller, so the modal goes away on the next recomposition
          // even if onDismissModal leaves this state alone.
          displayPasswordChanged.value = false
          onDismissModal()
        }
      }
      Icon(
        modifier = Modifier
          .padding(horizontal = 12.dp)
          .size(28.dp)
          .align(Alignment.Start)
          .clickable { onCloseClicked() },
        painter = painterResource(BaseUiR.drawable.ic_close),
        contentDescription = "cerrar"
      )
      // The code parameter is forwarded unchanged as imageRes. The shared isPasswordError state
      // lets the form and the caller read and set the same error flag.
      LoginAfterContactRegister(
        onCreatePasswordClicked = onCreatePasswordClicked,
        imageRes = code,
        title = title,
        body = body,
        isPasswordError = isPasswordError
      )
    }
  }
}
