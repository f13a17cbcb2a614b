/*
 * Routes an incoming deep-link intent to a screen by inspecting its URI, and each target receives
 * the original intent. Area URLs are not handled in the app: they are reopened as a plain view
 * intent while this app's redirect activity is briefly disabled. URLs with a client id go to the
 * agency microsite. Every other URL goes to either the properties list or a single property
 * detail.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.properties.view.ui.PropertiesRedirectActivity

class PropertiesDeeplinkNavigator(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val agencyPropertiesNavigation: AgencyPropertiesNavigation,
) {

    fun navigateFromUrl(originalIntent: Intent) {
        // The order of the checks settles overlaps, so a URL that has both /area/ and a clientId
        // goes to the browser.
        when {
            isAreaUrl(originalIntent) -> forceOpenOnBrowser(originalIntent)
            isClientUrl(originalIntent) -> navigateToMicrosite(originalIntent)
            else -> navigateToListOrDetail(originalIntent)
        }
    }

    fun navigateToListOrDetail(originalIntent: Intent) {
        if (isListUrl(originalIntent.data)) {
            propertiesListNavigation.startFrom(context, originalIntent)
        } else {
            propertySingleDetailNavigation.startFrom(context, originalIntent)
        }
    }

    private fun isListUrl(uri: Uri?): Boolean {
        // Only a whole path segment equal to l matches, so /homes/l/madrid counts as a list while
        // /list does not. A missing URI counts as not a list, which sends it to detail.
        return uri?.pathSegments?.contains("l") == true
    }

    private fun navigateToMicrosite(originalIntent: Intent) {
        agencyPropertiesNavigation.startFrom(context, originalIntent)
    }

    private fun isClientUrl(originalIntent: Intent): Boolean {
        val clientId = originalIntent.data?.getQueryParameter("clientId")
        // A clientId parameter that is absent or empty, as in ?clientId=, does not count.
        return clientId?.isNotEmpty() == true
    }

    private fun isAreaUrl(originalIntent: Intent): Boolean {
        val regex = ".*(/area/).*".toRegex()
        val url = originalIntent.data?.toString()
        // contains finds the pattern anywhere in the text, so any URL containing /area/ matches,
        // while /areas/ does not.
        return url?.contains(regex) == true
    }

    private fun forceOpenOnBrowser(intent: Intent) {
        runCatching {
            val propertiesRedirectActivityComponent = ComponentName(
                context.packageName,
                PropertiesRedirectActivity::class.qualifiedName.orEmpty()
            )
            // The redirect activity is disabled so that the URL is not handled by this app again
            context.isComponentSettingEnabled(propertiesRedirectActivityComponent, false)

            try {
                val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = intent.data
                }
                context.startActivity(browserIntent)
            } finally {
                // This runs even if startActivity throws, so the redirect activity is always
                // re-enabled. runCatching then discards the error.
                context.isComponentSettingEnabled(propertiesRedirectActivityComponent, true)
            }
        }
    }

    /**
     * Despite its name, this sets the component state rather than reading it. DONT_KILL_APP keeps
     * the running process alive across the change.
     */
    private fun Context.isComponentSettingEnabled(componentName: ComponentName, enabled: Boolean) {
        packageManager.setComponentEnabledSetting(
            componentName,
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
