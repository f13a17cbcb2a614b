/*
 * Implements LoginAfterContactNavigation by opening LoginAfterContactActivity from a given
 * Activity and passing the suggested-property model through the intent that
 * LoginAfterContactActivity builds.
 */
package com.zalsafen.lantevex.contact.view.ui.navigation

import android.app.Activity
import com.zalsafen.lantevex.contact.view.ui.LoginAfterContactActivity
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigation
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class LoginAfterContactNavigationImpl : LoginAfterContactNavigation {

    override fun startForResultFrom(activity: Activity, suggestedPropertyIntentModel: SuggestedPropertyIntentModel) {
        // The calling activity is both the launcher and the context used to build the intent.
        activity.startActivity(
            LoginAfterContactActivity.getIntent(
                context = activity,
                suggestedProperties = suggestedPropertyIntentModel
            )
        )
    }
}
