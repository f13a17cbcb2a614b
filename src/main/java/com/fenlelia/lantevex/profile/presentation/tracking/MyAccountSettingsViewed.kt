/*
 * Defines a tracking screen event for viewing the account settings page, passing Screen a fixed
 * name, page, channel and one page_type pair.
 */
package com.fenlelia.lantevex.profile.presentation.tracking

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.Screen

public class MyAccountSettingsViewed : Screen(
    "My Account Settings Viewed",
    Page.MY_ACCOUNT_SETTINGS,
    Channel.MY_ACCOUNT,
    arrayOf("page_type" to "my_account_settings")
)
