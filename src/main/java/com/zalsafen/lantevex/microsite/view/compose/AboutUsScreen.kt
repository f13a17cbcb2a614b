/*
 * Renders an agency's about-us page as a horizontally padded lazy list built from one
 * AboutUsUiModel: an expandable description, an optional video card, an optional services list, a
 * contact block with an optional map, and spacing items between them. The screen holds only the
 * expand/collapse flag; every other value is read from the model. The three callbacks receive the
 * video URL, email or phone string when the matching element is tapped, so navigation is left to
 * the caller. Sections are emitted as separate list items in a fixed order. The video and services
 * items are skipped entirely when their data is empty, and the map is skipped when the coordinates
 * are null.
 */
package com.zalsafen.lantevex.microsite.view.compose

import android.graphics.Bitmap
import android.graphics.Canvas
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.zalsafen.lantevex.microsite.R
import com.zalsafen.lantevex.microsite.view.model.AboutUsUiModel
import com.zalsafen.lantevex.microsite.view.model.CoordinatesUiModel
import com.zalsafen.realestate.ui.components.ExpandableItem

@Composable
fun AboutUsScreen(
    aboutUsUiModel: AboutUsUiModel,
    onVideoClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit
) {
    // Remembered at screen level rather than inside the lazy item, so the flag persists while the
    // description scrolls out of view. It starts collapsed again once the screen leaves
    // composition.
    var expanded: Boolean by remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        item {
            Spacer(24.dp)

            // The action label flips between the see-less and see-more strings from the same flag,
            // and onStateChange writes the new value back. ExpandableItem therefore drives the
            // change while this screen owns the state.
            ExpandableItem(
                expanded = expanded,
                actionText = stringResource(
                    if (expanded) {
                        R.string.microsite_see_less
                    } else {
                        R.string.microsite_see_more
                    }
                ),
                collapsedHeight = 38,
                onStateChange = {
                    expanded = it
                }
            ) {
                // The modifier the content lambda receives is passed straight to the Text; the
                // description carries no other modifier.
                Text(
                    modifier = it,
                    text = aboutUsUiModel.description,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body1
                )
            }
        }

        item {
            AgencyQualityIndicatorsItem()
        }

        // With an empty videoUrl no item is emitted, so the card and its trailing 24dp gap both
        // disappear.
        if (aboutUsUiModel.videoUrl.isNotEmpty()) {
            item {
                VideoCardItem(
                    agencyName = aboutUsUiModel.agencyName
                ) {
                    // The click lambda reads the model's videoUrl, the same value the guard above
                    // checked as non-empty.
                    onVideoClick(aboutUsUiModel.videoUrl)
                }
                Spacer(24.dp)
            }
        }

        // The divider and its gaps live in the same item as the services, so an empty list removes
        // the separator as well as the heading.
        if (aboutUsUiModel.services.isNotEmpty()) {
            item {
                HorizontalDivider(
                    color = RETheme.colors.colorOutline,
                    thickness = 1.dp
                )

                Spacer(24.dp)

                ServicesItem(
                    services = aboutUsUiModel.services
                )
                Spacer(16.dp)
            }
        }

        // Emitted unconditionally, so its divider separates the contact block from what precedes
        // it whether or not the video or services items exist.
        item {
            AgencyImagesItem()
        }

        item {
            WhereWeAreItem(
                location = aboutUsUiModel.location,
                email = aboutUsUiModel.email,
                phone = aboutUsUiModel.phoneNumber,
                coordinatesUiModel = aboutUsUiModel.coordinatesUiModel,
                onEmailClick = onEmailClick,
                onPhoneClick = onPhoneClick
            )
            Spacer(24.dp)
        }

        item {
            LoanByPromocomItem()
        }
    }
}

// The three fixed list items hold no data of their own; their content is that of the screen's
// capture-free item lambdas in ComposableSingletonsAboutUsScreenKt, in the same order.
@Composable
private fun AgencyQualityIndicatorsItem() {
    // Adds a 16dp gap after the description item.
    Spacer(16.dp)
}

@Composable
private fun AgencyImagesItem() {
    // Forms the separator directly above the where-we-are section.
    HorizontalDivider(
        thickness = 1.dp,
        color = RETheme.colors.colorOutline
    )
    Spacer(24.dp)
}

@Composable
private fun LoanByPromocomItem() {
    // Closing 50dp gap at the end of the list.
    Spacer(50.dp)
}

@Composable
internal fun VideoCardItem(
    agencyName: String,
    onClick: () -> Unit
) {
    // Formatted with agencyName, the same string is shown as the card title and set as the merged
    // accessibility description.
    val imgDescription = stringResource(id = R.string.microsite_discover_agency, agencyName)
    // fillMaxWidth and height come first, so the clickable area and the rounded background cover
    // the whole 212dp card. Padding is applied last, so it only insets the column inside.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(212.dp)
            .clickable(onClick = onClick)
            .background(
                color = RETheme.colors.colorOnSurface,
                shape = RoundedCornerShape(16.dp)
            )
            .semantics(mergeDescendants = true) { contentDescription = imgDescription }
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = imgDescription,
                modifier = Modifier.padding(bottom = 24.dp),
                color = RETheme.colors.colorSurface,
                textAlign = TextAlign.Center,
                style = RETheme.typography.display4
            )
            // A 41dp circle whose 3dp border draws the ring around the 32dp play icon; the
            // transparent fill lets the card's background show inside the ring.
            Box(
                modifier = Modifier
                    .size(41.dp)
                    .clip(CircleShape)
                    .background(color = Color.Transparent)
                    .border(width = 3.dp, color = RETheme.colors.colorSurface, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Left without a description because the card's merged semantics already announce
                // the whole control.
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = RETheme.colors.colorSurface
                )
            }
        }
    }
}

@Composable
private fun ServicesItem(
    services: List<String>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.microsite_our_services),
            style = RETheme.typography.headline1,
            color = RETheme.colors.colorOnMainContainer
        )

        Spacer(16.dp)

        // One row is built per string, in list order, and duplicate strings produce duplicate
        // rows. Merging each row's semantics with the service as its description makes the check
        // icon and the text read as one element.
        services.forEach { service ->
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) { contentDescription = service }
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = RETheme.colors.colorOnSurface
                )

                Text(
                    text = service,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body2
                )
            }
        }
    }
}

@Composable
private fun WhereWeAreItem(
    location: String,
    email: String,
    phone: String,
    coordinatesUiModel: CoordinatesUiModel?,
    onEmailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit
) {
    // Captured here because the marker-icon drawable lookup inside the map content needs a
    // Context.
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.microsite_where_we_are),
            style = RETheme.typography.headline1,
            color = RETheme.colors.colorOnMainContainer
        )

        Spacer(16.dp)

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )

            Spacer(12.dp)

            Text(
                text = location,
                style = RETheme.typography.caption,
                color = RETheme.colors.colorOverlay
            )
        }

        Spacer(8.dp)

        // The whole row is the tap target, and it passes the raw email string to the caller.
        Row(
            modifier = Modifier.clickable { onEmailClick(email) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_about_email),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )

            Spacer(12.dp)

            Text(
                text = email,
                style = RETheme.typography.caption,
                color = RETheme.colors.colorPrimary
            )
        }

        Spacer(8.dp)

        // The tap passes phone to the caller, but the row shows a fixed label from the base
        // resources rather than the number itself.
        Row(
            modifier = Modifier.clickable { onPhoneClick(phone) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_about_phone),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )

            Spacer(12.dp)

            Text(
                text = stringResource(com.zalsafen.lantevex.baseui.R.string.phoneCall),
                style = RETheme.typography.caption,
                color = RETheme.colors.colorPrimary
            )
        }

        // When coordinates are null, the map, its marker and both surrounding 24dp gaps are
        // omitted, so the block ends at the phone row.
        coordinatesUiModel?.let {
            val location = LatLng(
                it.latitude,
                it.longitude
            )

            // The initializer runs only when the state is first created, so the camera starts
            // centered on the location at zoom 13.0 + 1.5 = 14.5. Later changes to the coordinates
            // do not move the camera, although the marker follows them.
            val cameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(
                    location,
                    13.0f + 1.5f
                )
            }

            Spacer(24.dp)

            // Clipping with the same 16dp shape as the background keeps the map tiles inside the
            // rounded corners.
            GoogleMap(
                modifier = Modifier
                    .background(
                        color = RETheme.colors.colorOnSurface,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .height(180.dp),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(
                    mapType = MapType.NORMAL
                ),
                uiSettings = buildZoomableMapUiSettings(),
                onMapClick = { }
            ) {
                // rememberUpdatedMarkerState writes the position again on each recomposition,
                // which keeps the marker on the current coordinates even while the camera stays
                // where it was.
                val markerState = rememberUpdatedMarkerState(
                    position = location
                )
                // Render the POI drawable into a bitmap at its intrinsic size for the marker icon
                val icon: BitmapDescriptor? =
                    ContextCompat.getDrawable(context, com.zalsafen.lantevex.baseui.R.drawable.ic_map_poi_light)
                        ?.let { drawable ->
                            val bitmap = Bitmap.createBitmap(
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            // The Canvas wraps the bitmap, so drawing onto it writes pixels
                            // straight into the bitmap.
                            val canvas = Canvas(bitmap)
                            // A Drawable paints only inside its bounds, which start empty; without
                            // this call nothing would be drawn and the bitmap would stay
                            // transparent.
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)
                            BitmapDescriptorFactory.fromBitmap(bitmap)
                        }
                // If getDrawable returns null, the let block is skipped and icon stays null, which
                // the Marker treats as the default pin.
                Marker(
                    state = markerState,
                    icon = icon
                )
            }
            Spacer(24.dp)
        }
    }
}

/**
 * Only panning, pinch zoom and the on-screen zoom buttons are enabled. Rotation and tilt are off,
 * so the map stays flat at its starting bearing. Panning is also suspended while a rotate or zoom
 * gesture is in progress.
 */
private fun buildZoomableMapUiSettings(): MapUiSettings = MapUiSettings(
    compassEnabled = false,
    indoorLevelPickerEnabled = false,
    mapToolbarEnabled = false,
    myLocationButtonEnabled = false,
    rotationGesturesEnabled = false,
    scrollGesturesEnabled = true,
    scrollGesturesEnabledDuringRotateOrZoom = false,
    tiltGesturesEnabled = false,
    zoomControlsEnabled = true,
    zoomGesturesEnabled = true
)
