/*
 * Declares how to open editing of one ad from a Context, given its id.
 */
package com.zalsafen.lantevex.navigation.pta

import android.content.Context

interface AdEditionNavigation {

    fun startFrom(context: Context, adId: String)
}
