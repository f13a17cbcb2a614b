/*
 * Implements HomeNavigation by building intents through NewHomeActivity.getIntent and launching
 * them with context.startActivity. Each startFrom overload gets its intent from the matching
 * getIntent overload, so launching and building an intent for later always produce the same
 * intent.
 */
package com.zalsafen.lantevex.home.view.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zalsafen.lantevex.home.view.ui.NewHomeActivity
import com.zalsafen.lantevex.navigation.home.HomeNavigation

internal class HomeNavigationImpl : HomeNavigation {

    override fun startFrom(context: Context, initializeSearch: Boolean) {
        context.startActivity(getIntent(context, initializeSearch))
    }

    /**
     * Null data or extras are passed on as they are to NewHomeActivity.getIntent.
     */
    override fun startFrom(context: Context, data: Uri?, extras: Bundle?) {
        context.startActivity(getIntent(context, data, extras))
    }

    override fun getIntent(context: Context, initializeSearch: Boolean): Intent =
        NewHomeActivity.getIntent(context, initializeSearch)

    override fun getIntent(context: Context, data: Uri?, extras: Bundle?): Intent =
        NewHomeActivity.getIntent(context, data, extras)
}
