/*
 * Renders a location form field: an optional geolocation info banner, a titled search bar and,
 * once a location is set, a row with an icon and a flat button showing that location. The caller
 * owns all behavior. Taps on the search bar and on the location button only call the given
 * callbacks. The shown location comes from the MutableState passed in, so writing that state from
 * outside is what makes the row appear or change.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexPropertiesSearchBar
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.formbuilderui.R

/**
 * The default locationText is a fresh empty state, so the location row below stays hidden unless
 * the caller passes in a state it keeps and updates.
 */
@Composable
fun LocationFieldComposeComponent(
    searchText: String,
    onSearchClicked: () -> Unit,
    locationText: MutableState<String> = mutableStateOf(""),
    showGeolocationInfo: Boolean? = false,
    onButtonClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
    ) {
        // showGeolocationInfo is nullable; comparing with true hides the banner for both null and
        // false.
        if (showGeolocationInfo == true) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .background(
                        color = RETheme.colors.colorInfoContainer,
                        shape = RoundedCornerShape(12.dp)
                    ),
            ) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(R.string.custom_zone_geolocalization_title),
                    style = RETheme.typography.small,
                    color = RETheme.colors.colorOnInfoContainer,
                )
            }
        }
        androidx.compose.material3.Text(
            text = stringResource(R.string.search_card_title),
            style = RETheme.typography.title3,
            modifier = Modifier.padding(top = 16.dp)
        )
        LantevexPropertiesSearchBar(
            searchText = searchText,
            onSearchClicked = {
                onSearchClicked()
            },
            modifier = Modifier.padding(top = 16.dp)
        )
        // Blank text such as "" or "  " hides the whole row, icon included. Reading
        // locationText.value here makes this composable recompose when the state changes, so
        // setting a value shows the row.
        if(!locationText.value.isBlank()) {
            Row(modifier = Modifier.padding(top = 8.dp)) {
                Icon(
                    painter = painterResource(R.drawable.field_child),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
                // The button's label is the location text itself. Tapping it only calls
                // onButtonClick and leaves locationText unchanged.
                LantevexButtons.FlatSmallButton(
                    text = locationText.value,
                    onClick = {
                        onButtonClick()
                    },
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically))
            }
        }
    }
}
