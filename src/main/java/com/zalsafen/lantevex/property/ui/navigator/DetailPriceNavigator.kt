/*
 * Keeps the Activity it is built with and declares no methods.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity

class DetailPriceNavigator(private val activity: Activity)
