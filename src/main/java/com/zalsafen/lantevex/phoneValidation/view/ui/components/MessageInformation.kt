/*
 * Shows a full-width info banner: a message on a dimmed info background, with a cross icon that
 * calls onCloseClick when tapped. The text takes all the width the icon leaves, so long messages
 * wrap while the icon stays at the right edge. The banner keeps no visibility state of its own;
 * the caller decides whether to show it.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

@Composable
fun MessageInformation(message: String, onCloseClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorInfoDim4)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text the width left after the icon is measured.
        // align(CenterVertically) overrides the row's Top alignment for this child only.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(8.dp)
                .align(Alignment.CenterVertically),
            text = message,
            style = RETheme.typography.body2,
            color = RETheme.colors.colorPrimary,
        )
        // clickable comes after padding, so only the icon area inside its 8dp padding responds to
        // taps.
        Image(
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterVertically)
                .clickable(onClick = onCloseClick),
            contentDescription = "",
            painter = painterResource(id = R.drawable.icon_cross_active_m),
        )
    }
}
