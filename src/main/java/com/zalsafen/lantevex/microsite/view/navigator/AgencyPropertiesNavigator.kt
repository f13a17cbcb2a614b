/*
 * Opens the agency properties screen for one client, passing the client id as an intent extra.
 */
package com.zalsafen.lantevex.microsite.view.navigator

import android.content.Intent
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.base.ui.view.safeStartActivity
import com.zalsafen.lantevex.microsite.view.ui.AgencyPropertiesActivity

class AgencyPropertiesNavigator {

    fun goToMicrosite(clientId: String, view: NavigationAwareView?) {
        val intent = Intent(view.safeGetContext(), AgencyPropertiesActivity::class.java).apply {
            // The extra key is a bare literal, so the screen that reads it must use the same
            // spelling.
            putExtra("clientId", clientId)
        }
        view.safeStartActivity(intent)
    }
}
