package com.fenlelia.lantevex.home.presentation.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.bundle.bundleOf
import com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity
import com.fenlelia.lantevex.home.router.HomeLauncher

class HomeLauncherImpl : HomeLauncher {

    override fun startFrom(context: Context, data: Uri?, extras: Bundle?) {
        context.startActivity(getIntent(context, data, extras))
    }

    override fun startFrom(context: Context, initializeSearch: Boolean) {
        context.startActivity(getIntent(context, initializeSearch))
    }

    override fun getIntent(context: Context, initializeSearch: Boolean): Intent =
        HomeActivity.getIntent(context, initializeSearch)


    override fun getIntent(context: Context, data: Uri?, extras: Bundle?): Intent =
        HomeActivity.getIntent(context, data, extras)


    /**
     * The URL becomes the intent data and each query entry becomes a Bundle entry, so values must
     * be types a Bundle accepts.
     */
    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) = startFrom(context, Uri.parse(url), bundleOf(*queryParams.map { (key, value) -> key to value }.toTypedArray()))

    /**
     * Home is launched first, without initializing search, so whatever the redirection opens is
     * started after it and sits above it.
     */
    override fun startFromDeepLinkAndRedirect(context: Context, redirection: () -> Unit) {
        startFrom(context, false)
        redirection()
    }
}
