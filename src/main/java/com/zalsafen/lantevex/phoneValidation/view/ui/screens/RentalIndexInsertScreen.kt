/*
 * Shows a full-screen form where the user types a height and an electric counter reading, under a
 * close icon, a title, a body text and three tappable link texts. RentalIndexInsertScreen supplies
 * the surface background, the close button and a scrolling container, and hosts
 * RentalIndexInsertView, which holds both field values as local state. Each edit passes a filter
 * that either keeps it or discards it. The values leave the composable only when the continue
 * button calls onContinueClick(height, electricCounter), and every other action is passed to a
 * caller-supplied lambda.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.pta.R as PtaR

@Composable
fun RentalIndexInsertScreen(
    onLink1Clicked: () -> Unit,
    onLink2Clicked: () -> Unit,
    onLink3Clicked: () -> Unit,
    onContinueClick: (String, String) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The Box layers the close icon and the form in the same space, so the form must reserve room
    // at its top for the icon.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorSurface),
        contentAlignment = Alignment.TopStart
    ) {
        // clickable comes after padding in the chain, so the tappable area is the inner 32dp, not
        // the full 48dp.
        Image(
            painter = painterResource(id = R.drawable.ic_icons_bold_close_small),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .size(48.dp)
                .padding(8.dp)
                .align(Alignment.TopStart)
                .clickable { onCloseClick() }
        )
        // The last 48dp top padding is applied inside the scrolling content, so at rest the form
        // starts below the close icon, but it moves up with the scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState())
                .align(Alignment.TopCenter)
                .padding(top = 48.dp)
        ) {
            RentalIndexInsertView(
                onLink1Clicked,
                onLink2Clicked,
                onLink3Clicked,
                onContinueClick
            )
        }
    }
}

@Composable
fun RentalIndexInsertView(
    onLink1Clicked: () -> Unit,
    onLink2Clicked: () -> Unit,
    onLink3Clicked: () -> Unit,
    onContinueClick: (String, String) -> Unit
) {
    // Both values start empty and live here rather than in the caller, so the caller sees them
    // only through onContinueClick; remember keeps them across recompositions of this view.
    val height = remember { mutableStateOf("") }
    val electricCounter = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = PtaR.string.rental_index_insert_modal_title),
            modifier = Modifier
                .fillMaxWidth(), style = RETheme.typography.title2
        )
        Text(
            text = stringResource(id = PtaR.string.rental_index_insert_modal_body),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            style = RETheme.typography.small
        )
        Text(
            text = stringResource(id = PtaR.string.rental_index_link1),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable {
                    onLink1Clicked()
                },
            style = RETheme.typography.link2,
            color = RETheme.colors.colorPrimary
        )
        Text(
            text = stringResource(id = PtaR.string.rental_index_link2),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    onLink2Clicked()
                },
            style = RETheme.typography.link2,
            color = RETheme.colors.colorPrimary
        )
        Text(
            text = stringResource(id = PtaR.string.rental_index_link3),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    onLink3Clicked()
                },
            style = RETheme.typography.link2,
            color = RETheme.colors.colorPrimary
        )
        OutlinedTextField(
            value = height.value,
            onValueChange = { newValue ->
                if (validateDecimalInput(newValue, 5, 2)) {
                    height.value = newValue
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            label = { Text(text = "Height") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal
            ),
            singleLine = false
        )
        OutlinedTextField(
            value = electricCounter.value,
            onValueChange = { newValue ->
                // Validar que el valor no exceda 5 caracteres
                if (newValue.length <= 5) {
                    electricCounter.value = newValue
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            label = { Text(text = "Electric counter") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = false,
            maxLines = 1
        )

        // Both strings are passed exactly as typed, so either may be empty, and the height may end
        // in a bare point such as "12.".
        LantevexButtons.FilledLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(id = R.string.continue_next),
            onClick = {
                onContinueClick(height.value, electricCounter.value)
            }
        )
    }
}

/**
 * Returns true when input has up to digitsBeforeDecimal digits, optionally followed by a dot and
 * up to digitsAfterDecimal digits. Both digit runs may be empty, so "" and "." pass. Only a dot
 * works as the separator, so "1,5" fails. The pattern is rebuilt from the two counts on every
 * call.
 */
fun validateDecimalInput(input: String, digitsBeforeDecimal: Int, digitsAfterDecimal: Int): Boolean {
    val regex = Regex("^\\d{0,$digitsBeforeDecimal}(\\.\\d{0,$digitsAfterDecimal})?$")
    return regex.matches(input)
}
