/*
 * Draws a fixed-height search toolbar row with a back arrow, a search field that shows the model's
 * text, and a mode-switch button. The model supplies the search field's text and the button's
 * label, icon and enabled state. Each tappable area reports through its own callback, and the
 * composable holds no state of its own. To change what it shows, the caller passes a new model.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.properties.ui.components.model.LantevexSearchToolbarUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle

@Composable
fun LantevexSearchToolbar(
    uiModel: LantevexSearchToolbarUiModel,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onChangeModeClicked: () -> Unit,
) {
    // The 64dp height minus 8dp padding on the top and bottom leaves 48dp for content, so the 40dp
    // icons fit.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The size is set before the padding, so the arrow draws at 24dp inside a 40dp box.
        // Because the click modifier comes after the padding, it covers that inner area.
        Image(
            painter = painterResource(id = com.fenlelia.lantevex.ui.components.R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp)
                .clickableSingle(onClick = onBackClicked),
        )
        Spacer(size = 4.dp)
        // Weight 1 gives the search field all the width left after the arrow, the spacers and the
        // mode button are measured.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickableSingle(onClick = onSearchClicked)
                .background(color = RETheme.colors.colorBackgroundVariant, shape = RoundedCornerShape(8.dp))
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search_small),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .padding(8.dp),
            )
            // Weight 1 with one line and an ellipsis shortens long search text instead of pushing
            // the icon aside.
            Text(
                text = uiModel.searchText,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RETheme.typography.body,
            )
        }
        Spacer(size = 8.dp)
        // enabled comes from the ui model.
        LantevexButtons.ImageButtonWithTextBelow(
            textRes = uiModel.changeModeText,
            iconRes = uiModel.changeModeIcon,
            onClick = onChangeModeClicked,
            enabled = uiModel.isChangeModeEnabled,
        )
    }
}
