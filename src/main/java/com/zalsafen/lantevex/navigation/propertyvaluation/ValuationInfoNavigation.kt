/*
 * Starts valuation info from a Context and takes no other arguments.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import android.content.Context

interface ValuationInfoNavigation {

    fun startFrom(context: Context)
}
