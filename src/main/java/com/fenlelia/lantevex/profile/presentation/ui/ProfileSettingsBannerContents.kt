package com.fenlelia.lantevex.profile.presentation.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalsafen.lantevex.profile.ui.components.R

/** Text of the banner shown on the settings screen after the password was changed. */
@Composable
internal fun PasswordModifiedBannerContent() {
    Text(text = stringResource(R.string.changed_succesfully_banner))
}

/** Text of the banner shown on the settings screen when an action of it failed. */
@Composable
internal fun GlobalErrorBannerContent() {
    Text(text = stringResource(R.string.takeout_error))
}
