/*
 * Declares one method that builds an Intent from a caller-supplied Context.
 */
package com.zalsafen.lantevex.navigation.app

import android.content.Context
import android.content.Intent

interface MainNavigation {
    fun getIntentFor(context: Context): Intent
}
