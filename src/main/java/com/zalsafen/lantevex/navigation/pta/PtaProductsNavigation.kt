/*
 * Declares how to open the products screen from a Context for one property id.
 */
package com.zalsafen.lantevex.navigation.pta

import android.content.Context

interface PtaProductsNavigation {

    fun startFrom(context: Context, propertyId: String)
}
