/*
 * Shows a tappable card that asks the user to turn on notifications: a decorative icon on the
 * left, and on the right the caller's message above a settings button. The card and its inner
 * button both call the same onClick, so a tap anywhere on the banner starts one action. Colors and
 * text style come from RETheme, so the banner must be drawn inside that theme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun NotificationPermissionsBanner(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = Card(
    onClick = onClick,
    modifier = modifier.fillMaxWidth(),
    shape = RoundedCornerShape(16.dp),
    colors = CardDefaults.cardColors(
        containerColor = RETheme.colors.colorInfoContainer
    )
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_enable_notifications),
            contentDescription = null,
            modifier = Modifier.padding(start = 20.dp)
        )
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .widthIn(max = 200.dp)
                    .padding(bottom = 8.dp),
                color = RETheme.colors.colorOnInfoContainer,
                textAlign = TextAlign.Start,
                style = RETheme.typography.body2
            )
            // This shares the card's onClick, so tapping the button does the same thing as tapping
            // the card. Its label always comes from a string resource, not from the text
            // parameter.
            LantevexButtons.OutlinedSmallButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onClick,
                innerModifier = Modifier.padding(horizontal = 16.dp),
                icon = R.drawable.ic_settings,
                text = stringResource(id = R.string.notification_permission_banner_button)
            )
        }
    }
}
