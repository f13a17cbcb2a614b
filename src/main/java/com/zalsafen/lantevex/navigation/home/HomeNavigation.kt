/*
 * Declares how to reach home: build its Intent, start it with a search-initialization flag, or
 * start it forwarding an optional Uri and extras.
 */
package com.zalsafen.lantevex.navigation.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

interface HomeNavigation {

    fun getIntent(context: Context, initializeSearch: Boolean): Intent

    fun startFrom(context: Context, initializeSearch: Boolean)

    fun startFrom(
        context: Context,
        data: Uri?,
        extras: Bundle?
    )

}
