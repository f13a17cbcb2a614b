/*
 * Declares one entry point that starts property valuation from a Context.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import android.content.Context

interface PropertyValuationNavigation {

    fun startFrom(context: Context)
}
