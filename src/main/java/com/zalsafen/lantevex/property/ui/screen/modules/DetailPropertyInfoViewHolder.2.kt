package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
private fun DetailPropertyInfoComponent(
    @DrawableRes iconId: Int,
    description: String
) {
    // Merging descendants makes the icon and text one accessibility node that reads the
    // description once.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = description },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null because the parent Column already carries the description, so it is not announced
        // twice.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = RETheme.colors.colorOnBackground
        )

        Text(
            text = description,
            style = RETheme.typography.small,
            modifier = Modifier.padding(top = 6.dp),
            color = RETheme.colors.colorOnBackground
        )
    }
}
