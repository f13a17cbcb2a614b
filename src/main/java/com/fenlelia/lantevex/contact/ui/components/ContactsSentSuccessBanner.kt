package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REAutoDismiss

/**
 * The same MutableState is given to REAutoDismiss and to the banner's visible, so both read
 * and change one visibility flag rather than two that could disagree.
 */
@Composable
@Suppress("UKI_COMPOSABLE_NAMING")
fun ContactsSentSuccessBanner(modifier: Modifier = Modifier, visible: MutableState<Boolean>) {
    REAutoDismiss(visible = visible) {
        RETheme {
            LantevexBanner(
                modifier = modifier,
                visible = visible,
                bannerType = BannerType.topSuccess,
                iconRes = R.drawable.ic_message_sent,
                content = { Text(text = stringResource(id = R.string.contacts_sent_success_banner_views)) }
            )
        }
    }
}
