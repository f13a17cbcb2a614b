/*
 * Stacks caller-supplied form content in a full-width column and, when a message is given, adds
 * ErrorComponent with that message directly beneath it. The preview renders Test, a single-text
 * column, inside RETheme.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fenlelia.realestate.theme.RETheme

@Composable
fun ErrorContainer(
    errorMessage: String? = null,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Content is emitted before the error because Column lays children out top to bottom, so
        // the error always appears under the field.
        content()
        // Only null hides the error; an empty string still renders ErrorComponent.
        if (errorMessage != null) {
            ErrorComponent(errorMessage)
        }
    }
}

@Preview
@Composable
fun PreviewErrorContainer() {
    RETheme {
        Test()
    }
}

@Composable
fun Test() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Hola")
    }
}
