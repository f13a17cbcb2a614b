/*
 * Shows two single-line texts side by side inside the app theme, the left in a subhead style and
 * the right in a smaller style. Both get weight 1f, so each is held to at most half the row: in a
 * 300 dp row each gets up to 150 dp.
 */
package com.fenlelia.lantevex.propertycard.uicomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.fenlelia.realestate.theme.RETheme

@Suppress("MagicNumber")
@Composable
fun TextBranding(leftText: String, rightText: String) {
    // The RETheme typography styles used below are read inside this theme wrapper.
    RETheme {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Because fill is false, this text may be narrower than its half of the row. It has no
            // ellipsis, so long text is cut at one line.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = leftText,
                lineHeight = 16.sp,
                style = RETheme.typography.smallExtraSubhead,
                maxLines = 1,
            )

            // This text fills its half of the row. Text that is too long ends in an ellipsis.
            Text(
                modifier = Modifier.weight(1f),
                text = rightText,
                lineHeight = 16.sp,
                style = RETheme.typography.smallExtra,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
