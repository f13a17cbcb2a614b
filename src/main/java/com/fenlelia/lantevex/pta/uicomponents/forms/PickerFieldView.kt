/*
 * Provides a form field whose value is picked elsewhere. It only displays labelValue and reports
 * taps through onClick, holding no state, so the caller must pass a new labelValue after a choice.
 * The field sits in the shared form container, which receives the error text.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.realestate.theme.RETheme

/**
 * A field whose value is chosen in a dialog: the field's title, then a bordered row with the
 * current value (or the hint) and a chevron. A tap calls onClick, which opens the choice; the
 * error, if any, shows below.
 */
@Composable
fun PickerFieldComponent(
    labelValue: String,
    labelText: String,
    onClick: () -> Unit,
    errorText: String? = null,
) {
    PtaComponentContainer(error = errorText) {
        TitleFieldComponent(title = labelText)
        // Modifier order matters here. The outer padding comes first, so the 52dp box plus 4dp
        // above and below takes 60dp in total. Border and clickable follow, so the ripple and hit
        // area cover the bordered box but not the outer inset. The inner padding comes last and
        // only spaces the text and chevron inside the border.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .height(52.dp)
                .fillMaxWidth()
                .border(1.dp, RETheme.colors.colorOnSurfaceDim5, RoundedCornerShape(8.dp))
                .clickable { onClick() }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the value take the width left after the chevron, cut to one line
            // with an ellipsis.
            Text(
                modifier = Modifier.weight(1f),
                text = labelValue,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
            Image(
                modifier = Modifier.height(16.dp),
                painter = painterResource(id = R.drawable.chevrondown),
                contentDescription = null
            )
        }
    }
}
