/*
 * A bordered, multi-line text input for Compose with a live "used/max" character counter in its
 * bottom-right corner and an optional error message underneath. The caller owns the MutableState:
 * the field and counter both read it, and edits within the limit are passed to onValueChanged
 * rather than stored directly. Edits that would exceed maxLength are not forwarded. Instead, the
 * state is cut to the limit in place.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.pta.uicomponents.forms.ErrorComponent
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.RETextField
import com.zalsafen.realestate.ui.components.RETextFieldDefaults

@Composable
fun TextFieldComponent(
    inputValue: MutableState<String>,
    onValueChanged: (String) -> Unit,
    maxLength: Int,
    placeholder: String,
    errorMessage: String? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outlined box is at least 156dp tall and can grow with its content. Children sit at
        // the top-start, except the counter, which aligns itself to the bottom-end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 156.dp)
                .border(
                    1.dp,
                    RETheme.colors.colorOnSurfaceDim5,
                    RoundedCornerShape(8.dp)
                )
                .background(RETheme.colors.colorSurface),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RETextField(
                    value = inputValue,
                    onValueChange = { text ->
                        // Input beyond the limit is rejected and the current value is kept within the limit
                        if (text.length > maxLength) {
                            // An over-limit edit never reaches onValueChanged. With maxLength 20,
                            // a paste that would make 25 characters leaves the prior text as it
                            // was. take only shortens a value that is already longer than 20.
                            inputValue.value = inputValue.value.take(maxLength)
                        } else {
                            // This branch does not write the text itself, so the caller's handler
                            // decides whether the edit is kept.
                            onValueChanged(text)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                    placeholder = placeholder,
                    colors = RETextFieldDefaults.textFieldColors(
                        backgroundColor = RETheme.colors.colorSurface,
                        disabledOnBackgroundColor = RETheme.colors.colorOnSurfaceDim4,
                        onBackgroundColor = RETheme.colors.colorOnBackground,
                        primaryColor = RETheme.colors.colorOnBackgroundDim2
                    ),
                    textStyles = RETextFieldDefaults.textFieldTextStyles(
                        textStyle = RETheme.typography.body1,
                        placeholderStyle = RETheme.typography.body1
                    )
                )
                // Leaves room below the text so typed lines do not run under the counter drawn at
                // the box's bottom edge.
                Spacer(size = 40.dp)
            }
            // The counter reads the shared state, so it follows every stored change. For example,
            // "hello" with a limit of 20 shows "5/20".
            Text(
                text = "${inputValue.value.length}/$maxLength",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.small
            )
        }

        // A null, empty or whitespace-only message shows nothing and adds no 8dp gap.
        if (!errorMessage.isNullOrBlank()) {
            Spacer(size = 8.dp)
            ErrorComponent(errorMessage)
        }
    }
}

/**
 * Renders the field empty with a limit of 20 and a callback that discards edits.
 */
@Preview
@Composable
fun PreviewTextFieldComponent() {
    RETheme {
        val inputValue = remember { mutableStateOf("") }
        TextFieldComponent(
            inputValue = inputValue,
            onValueChanged = {},
            maxLength = 20,
            placeholder = "HINT"
        )
    }
}
