package com.zalsafen.lantevex.systembase.data.settings

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Reads the device's id from the system's secure settings (ANDROID_ID); empty when there is none.
 */
class SystemSettingSecure(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
