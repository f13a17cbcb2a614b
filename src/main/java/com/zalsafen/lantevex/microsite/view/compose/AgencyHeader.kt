/*
 * Renders an agency's header as one composable: the logo beside two address lines, an optional
 * quality-seal section, and a row of two contact buttons. It holds no state of its own. Every
 * value arrives as a parameter, and every tap goes straight back out through one of the four
 * callbacks, so the caller handles navigation and contact. The seal and its divider appear
 * together, and only when showQualitySeal is true.
 */
package com.zalsafen.lantevex.microsite.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.propertycard.uicomponents.LantevexQualitySeal
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

/**
 * agencyLogo is passed to AsyncImage as its model, and agencyName is used only by the quality
 * seal, so it has no effect when the seal is hidden.
 */
@Composable
fun AgencyHeader(
    agencyName: String,
    agencyLogo: String,
    agencyAddress1: String,
    agencyAddress2: String,
    onAgencyAddressClicked: () -> Unit,
    showQualitySeal: Boolean,
    onQualitySealClicked: () -> Unit,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorSurface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // The logo is cropped to fill a fixed 80 by 40 dp box with 8 dp rounded corners, so
            // logos of any aspect ratio take the same space; a null contentDescription marks it as
            // decorative for accessibility services.
            AsyncImage(
                model = agencyLogo,
                contentDescription = null,
                modifier = Modifier
                    .size(width = 80.dp, height = 40.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(size = 8.dp)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only this first address line is clickable, and it uses the primary colour with
                // the link style to show that; the second line below is plain text.
                Text(
                    modifier = Modifier.clickable { onAgencyAddressClicked() },
                    text = agencyAddress1,
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.link2,
                )
                Text(
                    text = agencyAddress2,
                    style = RETheme.typography.small,
                )
            }
        }
        if (showQualitySeal) {
            // The divider sits inside the condition, so no stray line is left behind when the seal
            // is hidden; its vertical padding gives 16 dp above and below.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
            )
            LantevexQualitySeal(
                agencyName = agencyName,
                isMicrosite = true,
                onClick = { onQualitySealClicked() },
            )
        }
        // The top padding keeps 16 dp between the buttons and whatever sits above them, either the
        // address row or the seal.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.Top,
        ){
            // Both buttons take weight 1f, so they split the width left after the 16 dp spacer
            // equally: a 328 dp content width leaves 312 dp, giving 156 dp each.
            LantevexButtons.FilledMediumButton(
                onClick = onClickPhone,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                icon = R.drawable.ic_icons_bold_phone_small,
                text = stringResource(R.string.phoneCall),
            )
            Spacer(size = 16.dp)
            LantevexButtons.FilledMediumButton(
                onClick = onClickMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                icon = R.drawable.ic_email_action_unread,
                text = stringResource(R.string.title_activity_contact),
            )
        }
    }
}
