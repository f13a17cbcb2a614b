/*
 * A handler that acts on an accepted intent without being given the referrer.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Intent

interface Navigate : Navigable {
    fun navigateTo(intent: Intent)
}
