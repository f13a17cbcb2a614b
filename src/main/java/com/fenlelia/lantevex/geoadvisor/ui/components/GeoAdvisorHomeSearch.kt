/*
 * Draws a search header for the home screen: a primary-coloured panel with rounded bottom corners,
 * holding a centred headline, a description, a search field and a search button stacked in one
 * column. The field acts only as a tap target and hands control to the caller through
 * onOpenSuggest. The button hands the text held in local state to onSearchClick. That state lives
 * in remember, so it survives recomposition but starts again as an empty string when the
 * composable re-enters the composition.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun GeoAdvisorHomeSearch(
    modifier: Modifier = Modifier,
    onOpenSuggest: () -> Unit,
    onSearchClick: (String) -> Unit
) {
    // Held locally rather than passed in, so a caller can only read it through onSearchClick and
    // cannot set its starting value.
    var searchText by remember {
        mutableStateOf("")
    }
    // Only the bottom corners are rounded (40.dp each), so the panel reads as a header hanging
    // from the top edge.
    Surface(
        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 40.dp, bottomStart = 40.dp),
        color = RETheme.colors.colorPrimary
    ) {
        // The caller's modifier goes to this column, not to the Surface, so any padding or size
        // the caller sets applies inside the coloured area.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All vertical spacing comes from fixed spacers (60, 32, 42, 16 and 50 dp), since the
            // column arranges its children at the top with no gaps between them.
            Spacer(modifier = Modifier.height(60.dp))
            Text(
                text = "Encuentra tu barrio\n ideal para vivir \nen España",
                modifier = Modifier.fillMaxWidth(),
                color = RETheme.colors.colorOnPrimary,
                textAlign = TextAlign.Center,
                style = RETheme.typography.headline
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = "Lantevex te ofrece toda la información que necesitas para que puedas decidir si un barrio es adecuado para ti y para los tuyos.",
                modifier = Modifier.fillMaxWidth(),
                color = RETheme.colors.colorOnPrimary,
                textAlign = TextAlign.Center,
                style = RETheme.typography.body
            )
            Spacer(modifier = Modifier.height(42.dp))
            // The field itself is disabled; tapping it opens the suggestion screen instead
            OutlinedTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusable(enabled = false)
                    .clickable {
                        // With the field disabled, read-only and not focusable, this handler is
                        // its only response to a tap, and it passes control entirely to
                        // onOpenSuggest.
                        onOpenSuggest()
                    },
                enabled = false,
                readOnly = true,
                placeholder = {
                    Text(text = "En qué zona buscas vivienda")
                },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = "") },
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = RETheme.colors.colorBackground,
                    unfocusedContainerColor = RETheme.colors.colorBackground,
                    disabledContainerColor = RETheme.colors.colorBackground
                )
            )

            Spacer(modifier = Modifier.height(16.dp))
            // The lambda reads searchText each time the button is clicked, not when the lambda is
            // built, so it sends the value held at click time.
            LantevexButtons.FilledLargeButton(
                onClick = { onSearchClick(searchText) },
                modifier = Modifier.fillMaxWidth(),
                text = "Buscar",
                colors = ButtonDefaults.buttonColors(
                    containerColor = RETheme.colors.colorSecondary,
                    contentColor = RETheme.colors.colorPrimary
                )
            )
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun GeoAdvisorHomeSearchPreview() {
    // The header reads its colours and typography from RETheme, so the preview must run inside it;
    // both callbacks do nothing, so taps in the preview have no effect.
    RETheme {
        GeoAdvisorHomeSearch(
            onSearchClick = { },
            onOpenSuggest = { }
        )
    }
}
