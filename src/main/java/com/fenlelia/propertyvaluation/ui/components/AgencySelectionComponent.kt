/*
 * Draws one selectable agency row with a checkbox, a rounded and bordered logo, and the agency
 * name, laid out left to right with 16 dp gaps. The checkbox writes directly into the MutableState
 * the caller passes in. The caller therefore reads the selection from that same object rather than
 * through a callback. Two previews render the row unchecked and checked, in both light and dark
 * themes.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.propertyvaluation.ui.components.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun AgencySelectionComponent(
    agencyName: String,
    isSelected: MutableState<Boolean>,
    imageUrl: String?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // Toggling replaces isSelected.value, which recomposes this row and every other composable
        // reading the same state.
        Checkbox(
            checked = isSelected.value,
            onCheckedChange = { checked -> isSelected.value = checked },
            colors = CheckboxDefaults.colors(
                checkedColor = RETheme.colors.colorPrimary,
                uncheckedColor = RETheme.colors.colorOnBackground
            ),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        Spacer(16.dp)
        // Only a null imageUrl uses the local placeholder; no error image is supplied for a URL
        // that fails to load.
        AsyncImage(
            model = imageUrl ?: R.drawable.no_logo_placeholder,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = RETheme.colors.colorOnSurfaceDim5,
                    shape = RoundedCornerShape(8.dp)
                )
                .width(104.dp)
                .height(56.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(16.dp)
        // The name column is centred against the taller image, because the Row itself uses its
        // default top alignment.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            Text(
                text = agencyName,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
        }
    }
}

@PreviewLightDark
@Composable
internal fun AgencyNoSelectedComponentPreview() {
    RETheme {
        // Each preview remembers its own state, so ticking the box in interactive preview toggles
        // it.
        AgencySelectionComponent(
            agencyName = "Agency image name",
            imageUrl = "https://picsum.photos/200/300",
            isSelected = remember { mutableStateOf(false) }
        )
    }
}

@PreviewLightDark
@Composable
internal fun AgencySelectedComponentPreview() {
    RETheme {
        AgencySelectionComponent(
            agencyName = "Agency image name",
            imageUrl = "https://picsum.photos/200/300",
            isSelected = remember { mutableStateOf(true) }
        )
    }
}
