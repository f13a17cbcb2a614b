/*
 * Starts the login-after-contact screen for a result: the screen's own getIntent builds the intent
 * from the suggested-property model, and the caller's activity launches it.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.contact.view.ui.LoginAfterContactActivity
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactLauncher
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

public class LoginAfterContactLauncherImpl : LoginAfterContactLauncher {

    /**
     * The outcome comes back to that activity's onActivityResult under request code 3300, so the
     * receiving code must check that same number.
     */
    override fun startForResultFrom(
        activity: Activity,
        suggestedPropertyIntentModel: SuggestedPropertyIntentModel
    ) {
        val intent = LoginAfterContactActivity.getIntent(
            activity,
            suggestedPropertyIntentModel
        )
        // Request code for the login-after-contact result
        activity.startActivityForResult(
            intent,
            3300
        )
    }
}
