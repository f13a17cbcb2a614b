/*
 * Draws the cross drawable as an icon. Its null contentDescription makes accessibility services
 * treat it as decorative.
 */
package com.fenlelia.lantevex.suggest.presentation.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenlelia.lantevex.ui.components.R

@Composable
fun SuggestCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.icon_cross_active_m),
        contentDescription = null,
    )
}
