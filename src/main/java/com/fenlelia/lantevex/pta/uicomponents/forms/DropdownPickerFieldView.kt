/*
 * Renders a labelled dropdown field: a bordered box shows the current text beside a chevron, and
 * tapping the row toggles a Material 3 menu listing each item's text. Picking an item shows that
 * item's text in place of the label, closes the menu and passes the item to the caller. The error
 * message is handed to PtaComponentContainer. A preview renders the field with three sample items.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.forms.models.DropdownOptionUiModel
import com.fenlelia.realestate.theme.RETheme

@Composable
fun DropDownPickerFieldComponent(
    label: String,
    items: List<DropdownOptionUiModel>,
    onClick: (DropdownOptionUiModel) -> Unit,
    errorMessage: String? = null,
) {
    // Local remembered state drives the menu. It opens only from the row click and closes on
    // dismiss or on a selection.
    var isDropdownVisible by remember { mutableStateOf(false) }
    // Starts as the label and then holds the text of the last chosen item. Because remember has no
    // key, a new label passed in after the first composition is not shown.
    var currentText by remember { mutableStateOf(label) }
    PtaComponentContainer(error = errorMessage) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                .height(52.dp)
                .fillMaxWidth()
                .border(
                    1.dp, RETheme.colors.colorOnSurfaceDim5, RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The click toggles rather than sets true, so tapping the row while the menu is open
            // closes it again.
            Row(modifier = Modifier.padding(16.dp).fillMaxWidth().clickable { isDropdownVisible = !isDropdownVisible }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = currentText,
                        fontSize = 14.sp,
                        color = RETheme.colors.colorOnSurface
                    )
                }
                Image(
                    modifier = Modifier.height(16.dp),
                    painter = painterResource(id = R.drawable.chevrondown),
                    contentDescription = ""
                )
            }
            // The menu anchors to the enclosing Box. Dismissal only happens while the menu is
            // expanded, so the toggle in onDismissRequest always sets the flag back to false.
            DropdownMenu(modifier = Modifier.background(color = RETheme.colors.colorSurface),
                expanded = isDropdownVisible,
                onDismissRequest = { isDropdownVisible = !isDropdownVisible }) {
                // An empty list still lets the menu open, but it shows no entries. For each entry,
                // the shown text is updated and the menu is closed before the caller's onClick
                // receives the item.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(item.text)
                        },
                        onClick = {
                            currentText = item.text
                            isDropdownVisible = !isDropdownVisible
                            onClick(item)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Uses an empty label, so the field shows no text until one of a, b or c is picked.
 */
@Preview
@Composable
fun PreviewDropDownPickerFieldComponent() {
    RETheme {
        DropDownPickerFieldComponent(
            label = "",
            items = listOf(
                DropdownOptionUiModel("a", "a"),
                DropdownOptionUiModel("b", "b"),
                DropdownOptionUiModel("c", "c")
            ),
            onClick = {}
        )
    }
}
