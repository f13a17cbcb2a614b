/*
 * Holds a composable lambda that draws the close drawable as a Material Icon.
 */
package com.fenlelia.android.composables.banner

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.android.composables.R

val BannerCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.composables_ic_close
        ),
        contentDescription = stringResource(
            R.string.composables_accessibility_icon_close
        )
    )
}
