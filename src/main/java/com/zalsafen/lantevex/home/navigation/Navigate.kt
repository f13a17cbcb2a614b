/*
 * Handlers that use only the intent; HomeNavigation tracks them first.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Intent

interface Navigate : Navigable {
    fun navigateTo(intent: Intent)
}
