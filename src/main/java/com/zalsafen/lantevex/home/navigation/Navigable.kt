/*
 * Sealed, so HomeNavigation's when over handler kinds stays exhaustive.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Intent

sealed interface Navigable {

    fun canNavigate(intent: Intent): Boolean
}
