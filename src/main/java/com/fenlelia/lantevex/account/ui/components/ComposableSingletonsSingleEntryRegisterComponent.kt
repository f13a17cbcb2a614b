/*
 * Draws SingleEntryRegisterComponent with a fixed initial email, 16 dp padding, empty handlers and
 * remembered states for the email error, the password error and email validity, as one shared
 * lambda.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas of SingleEntryRegisterComponent, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SingleEntryRegisterComponentKt` {
    internal val `lambda$1683390512`: @Composable () -> Unit = composableLambdaInstance(
      key = 1683390512,
      tracked = false
    ) @Composable {
        val modifier = Modifier
                .padding(16.dp)
            // errorCodePassword is a null constant, so the password error state starts as null,
            // while the email error starts as an empty string.
            val errorCodePassword = null
            // Email validity starts as false, and all three states are remembered across
            // recompositions.
            SingleEntryRegisterComponent(
                initialEmail = "user@gmail.com",
                initialErrorCodeEmail = remember { mutableStateOf("") },
                initialErrorCodePassword = remember { mutableStateOf(errorCodePassword) },
                modifier = modifier,
                onPasswordChanged = {  },
                onLoginClicked = {  },
                onRegisterUser = {},
                goBack = {},
                isEmailValid = remember { mutableStateOf(false) }
            )
    } as @Composable () -> Unit
}
