/*
 * Opens the login-after-contact screen from an activity, carrying the suggested property in that
 * screen's intent, and expects a result back.
 */
package com.zalsafen.lantevex.contact.view.installed.navigator

import android.app.Activity

import com.zalsafen.lantevex.contact.view.installed.ui.LoginAfterContactActivity
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigation
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class LoginAfterContactNavigationImpl : LoginAfterContactNavigation {

    override fun startForResultFrom(
        activity: Activity,
        suggestedPropertyIntentModel: SuggestedPropertyIntentModel
    ) {
        // The calling activity's onActivityResult must match request code 3300 to get this result.
        activity.startActivityForResult(
            LoginAfterContactActivity.getIntent(activity, suggestedPropertyIntentModel),
            3300
        )
    }
}
