/*
 * Declares how to open a web page by URL from a Context; the title may be null.
 */
package com.zalsafen.lantevex.navigation.pta

import android.content.Context

interface RentalIndexWebViewNavigation {

    fun startFrom(context: Context, title: String?, url: String)
}
