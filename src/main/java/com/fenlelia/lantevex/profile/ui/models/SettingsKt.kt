/*
 * Builds the fixed profile settings menu as an ordered list, each entry pairing a title string
 * resource with its Settings value; the JvmName keeps the Java-facing class name SettingsKt.
 */
@file:JvmName("SettingsKt")

package com.fenlelia.lantevex.profile.ui.models

import com.zalsafen.lantevex.profile.ui.components.R

/**
 * Holds one entry per Settings value, in the enum's declaration order; internal hides it outside
 * the module, and the titles come from the imported components R.
 */
internal val availableSettings = listOf(
    ProfileSettingUiModel(
        title = R.string.menu_preferences_modify_personal_data,
        settings = Settings.MODIFY_USER_DATA
    ),
    ProfileSettingUiModel(
        title = R.string.menu_preferences_change_password,
        settings = Settings.CHANGE_PASSWORD
    ),
    ProfileSettingUiModel(
        title = R.string.your_phone,
        settings = Settings.VALIDATE_PHONE
    ),
    ProfileSettingUiModel(
        title = R.string.menu_preferences_comms_and_ads,
        settings = Settings.COMMS_AND_ADS
    ),
    ProfileSettingUiModel(
        title = R.string.menu_preferences_download_data,
        settings = Settings.DOWNLOAD_MY_DATA
    ),
)
