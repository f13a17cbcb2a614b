/*
 * Sends badge counts to the ShortcutBadger library, using the Context given when the object is
 * built.
 */
package com.zalsafen.lantevex.notifications.utils

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

internal class ShortcutBadgerWrapperImpl(private val context: Context) : ShortcutBadgerWrapper {

    override fun applyCount(count: Int) {
        ShortcutBadger.applyCount(context, count)
    }
}
