/*
 * Declares how a caller starts the discarded properties flow from any Android Context.
 */
package com.zalsafen.lantevex.navigation.discard

import android.content.Context

interface GetDiscardedPropertiesNavigation {

    fun startFrom(context: Context)
}
