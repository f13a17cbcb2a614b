/*
 * Shows a vertical list of cards for choosing a Google Maps display type (normal, satellite or
 * hybrid) and reports the choice to the caller. The picker keeps its own selected value, seeded
 * from mapType, and marks the card whose type equals it. Tapping a card sets that value and then
 * passes the new type to onChange. Each card's picture and label come from two helpers that map
 * the type constant to a drawable and a string resource.
 */
package com.zalsafen.lantevex.interestPoints.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.GoogleMap
import com.zalsafen.lantevex.poismap.R

@Composable
fun MapTypePickerComponent(
        modifier: Modifier = Modifier,
        mapType: Int,
        onChange: (Int) -> Unit
) {

    // The list order sets the top-to-bottom card order. A mapType outside these three values, such
    // as MAP_TYPE_TERRAIN, leaves every card unselected until the user taps one.
    val mapTypes =
            listOf(
                    GoogleMap.MAP_TYPE_NORMAL,
                    GoogleMap.MAP_TYPE_SATELLITE,
                    GoogleMap.MAP_TYPE_HYBRID
            )
    // remember has no key, so mapType is read only on first composition. After that, the selection
    // follows taps, not later mapType values passed by the caller.
    var typeSelected by remember { mutableIntStateOf(mapType) }

    LazyColumn(modifier = modifier) {
        // The first card gets 16dp of top padding and each later one gets 12dp. The start and end
        // padding are 8dp for all cards.
        itemsIndexed(mapTypes) { index, map ->
            MapTypeCardComponent(
                    modifier =
                            Modifier.padding(
                                    top = if (index == 0) 16.dp else 12.dp,
                                    start = 8.dp,
                                    end = 8.dp,
                            ),
                    mapType = map,
                    selected = (typeSelected == map),
                    onSelect = {
                        typeSelected = map
                        onChange(map)
                    }
            )
        }
    }
}

@Composable
private fun MapTypeCardComponent(
        modifier: Modifier = Modifier,
        mapType: Int,
        selected: Boolean,
        onSelect: () -> Unit,
) {
    // Tapping the surface of the already selected card does nothing. The radio button below calls
    // onSelect without this check.
    Surface(
            onClick = { if (!selected) onSelect() },
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
    ) {
        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {

            // The image has no content description. The type's name is shown by the text next to
            // the radio button.
            Image(
                    painter = getMapTypeImagePainter(mapType = mapType),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
            )

            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button only shows the selected flag it is given. Its selected color comes
                // from the theme's primary color.
                RadioButton(
                        selected = selected,
                        onClick = onSelect,
                        colors =
                                RadioButtonDefaults
                                        .colors(
                                                selectedColor = RETheme.colors.colorPrimary,
                                        ),
                )
                Text(
                        text = getMapTypeName(mapType),
                        style = RETheme.typography.body,
                )
            }
        }
    }
}

@Composable
private fun getMapTypeImagePainter(mapType: Int): Painter {

    // Only satellite and hybrid have their own images. Every other value, including
    // MAP_TYPE_NORMAL, gets the street image.
    return painterResource(
            id =
                    when (mapType) {
                        GoogleMap.MAP_TYPE_SATELLITE -> R.drawable.map_type_satellite
                        GoogleMap.MAP_TYPE_HYBRID -> R.drawable.map_type_hybrid
                        else -> R.drawable.map_type_street
                    }
    )
}

@Composable
private fun getMapTypeName(mapType: Int): String {
    // This uses the same mapping as the image helper, so normal and unknown types are both
    // labelled as street.
    return stringResource(
            id =
                    when (mapType) {
                        GoogleMap.MAP_TYPE_SATELLITE -> R.string.MapTypeSatellite
                        GoogleMap.MAP_TYPE_HYBRID -> R.string.MapTypeHybrid
                        else -> R.string.MapTypeStreet
                    }
    )
}
