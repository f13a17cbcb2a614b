/*
 * Starts my properties from a Context, or sends the user to authentication.
 */
package com.zalsafen.lantevex.navigation.myproperties

import android.content.Context

interface MyPropertiesNavigation {

    fun startFrom(context: Context)
    fun goToAuth(context: Context)
}
