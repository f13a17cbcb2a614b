/*
 * Common test HomeNavigation uses to pick a handler for an intent.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Intent

sealed interface Navigable {
    fun canNavigate(intent: Intent): Boolean
}
