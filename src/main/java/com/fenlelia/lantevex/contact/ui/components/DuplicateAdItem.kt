/*
 * Draws one selectable row for a duplicate ad: a cropped photo, the agency name, and a price line
 * that gets a price-down icon and label only when the ad's prices report a drop. The row's checked
 * state is not held here; it lives in the caller's checkboxStates map, which is passed to
 * LantevexCheckboxRow together with the ad's propertyId as key.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.ui.components.LantevexCheckboxRow
import com.fenlelia.realestate.theme.RETheme

@Composable
@Suppress("UKI_COMPOSABLE_NAMING")
fun DuplicateAdItem(uiModel: DuplicateAdUiModel, checkboxStates: MutableMap<String, Boolean>) {
    LantevexCheckboxRow(key = uiModel.propertyId, checkboxStates = checkboxStates) {
        // The padding comes before size and clip, so the 56 dp square and its 16 dp rounded
        // corners apply to the image itself, and Crop fills that square whatever the photo's
        // aspect ratio.
        AsyncImage(
            model = uiModel.photo,
            contentDescription = "Duplicate ad photo",
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .size(56.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column the row's remaining width after the photo, which takes 56
        // dp plus 16 dp start and 8 dp end padding, 80 dp in all.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = (uiModel.agency),
                style = RETheme.typography.subhead
            )
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = uiModel.prices.priceDescription,
                    style = RETheme.typography.small
                )
                // The icon and the lower-price text appear together or not at all; when
                // hasAmountDrop is false the line holds only the price description.
                if (uiModel.prices.hasAmountDrop) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_price_down_s),
                        contentDescription = "Duplicate ad price down",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                    Text(
                        text = stringResource(
                            id = R.string.duplicated_contacts_price_lower
                        ),
                        modifier = Modifier.padding(start = 2.dp),
                        color = RETheme.colors.colorSecondaryVariant,
                        style = RETheme.typography.smallSubhead
                    )
                }
            }
        }
    }
}
