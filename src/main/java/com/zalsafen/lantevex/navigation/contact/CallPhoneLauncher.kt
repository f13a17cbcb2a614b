/*
 * Launches dialing a phone number; the callback defaults to a no-op.
 */
package com.zalsafen.lantevex.navigation.contact

import android.content.Context

interface CallPhoneLauncher {
    fun startFrom(context: Context, phone: String, onDialLaunched: () -> Unit = {})
}
