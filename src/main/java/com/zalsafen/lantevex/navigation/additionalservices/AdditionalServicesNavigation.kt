/*
 * Declares a single entry point that starts from a caller-supplied Context.
 */
package com.zalsafen.lantevex.navigation.additionalservices

import android.content.Context

interface AdditionalServicesNavigation {
    fun startFrom(context: Context)
}
