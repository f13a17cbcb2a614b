/*
 * Extends the deep link launcher with a start that takes a redirection callback.
 */
package com.fenlelia.lantevex.deeplink.launcher

import android.content.Context

interface HomeDeepLinkLauncher : DeepLinkLauncher {

    fun startFromDeepLinkAndRedirect(context: Context, redirection: () -> Unit)
}
