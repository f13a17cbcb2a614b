/*
 * Routes an incoming deep-link intent by inspecting its data URI. Area URLs are opened in an
 * external browser, URLs with a non-empty clientId query parameter go to the agency microsite, and
 * all other URLs go to navigateToListOrDetail. Opening in a browser disables the redirect activity
 * component, fires a plain ACTION_VIEW intent for the same URI, and then re-enables the component.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesDeeplinkNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.properties.view.ui.PropertiesRedirectActivity

internal class PropertiesDeeplinkInstalledNavigator(
    override val context: Context,
    override val propertiesListNavigation: PropertiesListNavigation,
    override val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val agencyPropertiesNavigation: AgencyPropertiesNavigation
) : PropertiesDeeplinkNavigator {

    override fun navigateFromUrl(
        originalIntent: Intent
    ) {
        // The order of the checks matters: an area URL that also carries a clientId still goes to
        // the browser.
        when {
            originalIntent.isAreaUrl() -> context.forceOpenOnBrowser(originalIntent)
            originalIntent.isClientUrl() -> navigateToMicrosite(originalIntent)
            else -> navigateToListOrDetail(originalIntent)
        }
    }

    private fun navigateToMicrosite(originalIntent: Intent) {
        agencyPropertiesNavigation.startFrom(context, originalIntent)
    }

    private fun Intent.isClientUrl(): Boolean {
        // A null data URI, a missing parameter or an empty value all give false.
        val clientId = data?.getQueryParameter("clientId")
        return clientId?.let {
            it.isNotEmpty()
        } ?: false
    }

    private fun Intent.isAreaUrl(): Boolean {
        // This matches any URI whose string contains /area/ anywhere, and a null data URI gives
        // false.
        return data?.toString()
            ?.contains(Regex(".*(/area/).*"))
            ?: false
    }

    // Temporarily disables the redirect activity so the URL is handled by a browser instead of this app
    private fun Context.forceOpenOnBrowser(intent: Intent) {
        // runCatching absorbs any exception from disabling the component, starting the activity or
        // re-enabling it, so navigateFromUrl returns normally in every case.
        runCatching {
            val componentName = ComponentName(
                this.packageName,
                PropertiesRedirectActivity::class.qualifiedName ?: ""
            )

            isComponentSettingEnabled(componentName, false)

            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = intent.data
                    }
                )
            } finally {
                // The finally block re-enables the component even when startActivity throws, so
                // later deep links still reach the app.
                isComponentSettingEnabled(componentName, true)
            }
        }
    }

    private fun Context.isComponentSettingEnabled(componentName: ComponentName, enable: Boolean) {
        val newComponentEnableSetting = if (enable) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

        packageManager.setComponentEnabledSetting(
            componentName,
            newComponentEnableSetting,
            PackageManager.DONT_KILL_APP
        )
    }
}
