/*
 * Draws a clickable feature card: a bordered, rounded surface with a 48 dp image above a centered
 * title. The whole card is a single click target, and its semantics are merged and announced as a
 * button, so the title text labels it.
 */
package com.fenlelia.lantevex.home.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.home.ui.components.model.FeatureEntryPointUiModel
import com.fenlelia.realestate.theme.RETheme

@Composable
fun FeatureEntryPoint(
    uiModel: FeatureEntryPointUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The transparent fill lets the parent background show through, so only the 1 dp neutral
    // border outlines the card.
    Surface(
        onClick = onClick,
        modifier = modifier.semantics(mergeDescendants = true) { role = Role.Button },
        shape = RoundedCornerShape(16.dp),
        color = Color.Transparent,
        border = BorderStroke(
            width = 1.dp,
            color = RETheme.colors.colorNeutralContainer
        )
    ) {
        // heightIn comes before padding, so the 124 dp minimum includes the 12 dp padding on each
        // side. A one-line title gives about 12 + 48 + 12 + one line + 12, and the card is
        // stretched up to 124 dp if that is shorter.
        Column(
            modifier = Modifier
                .heightIn(min = 124.dp)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has no content description because it is decorative; the merged title text
            // already describes the button.
            Image(
                modifier = Modifier.size(48.dp),
                painter = painterResource(uiModel.image),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Long titles are cut to two lines with an ellipsis, so the card grows by at most two
            // lines of text.
            Text(
                text = uiModel.title,
                style = RETheme.typography.link1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
