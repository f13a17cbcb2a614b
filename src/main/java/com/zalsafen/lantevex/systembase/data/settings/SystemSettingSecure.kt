package com.zalsafen.lantevex.systembase.data.settings

import android.content.Context
import android.provider.Settings

/**
 * Reads the device's secure settings.
 */
class SystemSettingSecure(private val context: Context) {

    /**
     * The device's ANDROID_ID; empty when the system gives none.
     */
    fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
