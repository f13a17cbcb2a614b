/*
 * Implements LoginAfterContactLauncher by opening LoginAfterContactActivity for a result, passing
 * the suggested-property model into its intent.
 */
package com.fenlelia.lantevex.contact.presentation.navigation

import android.app.Activity
import com.fenlelia.lantevex.contact.presentation.activity.LoginAfterContactActivity
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactLauncher
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class LoginAfterContactLauncherImpl : LoginAfterContactLauncher {
    override fun startForResultFrom(
        activity: Activity,
        suggestedPropertyIntentModel: SuggestedPropertyIntentModel
    ) {
        // The result arrives in the calling activity's onActivityResult under request code 3300,
        // so any code that checks for this result must use the same number.
        activity.startActivityForResult(
            LoginAfterContactActivity.getIntent(
                activity,
                suggestedPropertyIntentModel
            ), 3300
        )
    }
}
