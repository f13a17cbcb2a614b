/*
 * Opens the ad insertion confirmation for an ad id; the message and configuration are optional.
 */
package com.zalsafen.lantevex.navigation.myproperties.confirmation

import android.content.Context

interface AdInsertionConfirmationNavigation {

    fun startFrom(context: Context, adId: String, adMessage: String?, adConfiguration: String?)

}
