/*
 * Handles single-detail routing in the instant build; going back finishes the activity, and both
 * Facebook email error routes do nothing.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.SingleDetailRouter

class SingleDetailInstantRouter(
    private val activity: Activity
) : SingleDetailRouter {
    override fun goBack() { activity.finish() }
    override fun goToFacebookEmailErrorAlternative() {
        // no-op
    }
    override fun goToFacebookEmailErrorHelp() {
        // no-op
    }
}
