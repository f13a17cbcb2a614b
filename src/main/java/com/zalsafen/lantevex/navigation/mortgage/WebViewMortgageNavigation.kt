/*
 * Opens a mortgage web view; both title and url may be null.
 */
package com.zalsafen.lantevex.navigation.mortgage

import android.content.Context

interface WebViewMortgageNavigation {

    fun startFrom(context: Context, title: String?, url: String?)

}
