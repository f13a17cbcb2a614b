/*
 * Renders a full-screen password-creation prompt driven by Compose state that the caller owns and
 * passes in. Reading the MutableState flags here means that when the caller changes one, this
 * screen recomposes. In this file, only the success modal's button writes to a flag. The image,
 * texts, error flag and onCreatePasswordClicked go straight to LoginAfterContactRegister.
 */
package com.fenlelia.lantevex.contact.presentation.screen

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
import com.zalsafen.lantevex.baseui.R as baseUiR

/**
 * Column children stack in declaration order, so the loader and the success modal, when shown,
 * come before the close icon and the form.
 */
@Composable
fun LoginAfterContactScreen(
    image: Int,
    title: String,
    body: String,
    isPasswordError: MutableState<Boolean>,
    displayPasswordChanged: MutableState<Boolean>,
    showLoading: MutableState<Boolean>,
    onDismissModal: () -> Unit,
    onCreatePasswordClicked: (String) -> Unit,
    onCloseClicked: () -> Unit,
) {
    RETheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reading .value subscribes this composable to the flag, so the loader appears or
            // disappears on the next recomposition after the caller changes it.
            if (showLoading.value) {
                LantevexLoading()
            }

            if (displayPasswordChanged.value) {
                // The button first clears displayPasswordChanged, so the modal goes away on
                // recomposition, then calls onDismissModal. Without the reset, the modal would
                // stay on screen.
                ModalFullScreenWithBackground(
                    textId = R.string.complete_password_success,
                    buttonTextId = baseUiR.string.DialogAddDemandBtn1,
                    onButtonClick = {
                        displayPasswordChanged.value = false
                        onDismissModal()
                    }
                )
            }

            Icon(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(28.dp)
                    .align(Alignment.Start)
                    .clickable { onCloseClicked() },
                painter = painterResource(id = baseUiR.drawable.ic_close),
                contentDescription = "cerrar"
            )
            LoginAfterContactRegister(
                imageRes = image,
                title = title,
                body = body,
                isPasswordError = isPasswordError,
                onCreatePasswordClicked = onCreatePasswordClicked
            )
        }
    }
}
