/*
 * Declares a single entry point that starts system information from any Context.
 */
package com.zalsafen.lantevex.navigation.systeminformation

import android.content.Context

interface SystemInformationNavigation {

    fun startFrom(context: Context)

}
