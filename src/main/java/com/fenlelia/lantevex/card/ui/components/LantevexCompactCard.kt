package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

internal object LantevexCompactCard {
    @Composable
    fun ActionDivider() {
        VerticalDivider(
            modifier = Modifier.height(16.dp).width(1.dp),
            color = RETheme.colors.colorOutline,
        )
    }
}
