/*
 * Opens the phone validation screen from a caller activity, expecting a result back.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.launchers

import android.app.Activity
import com.fenlelia.lantevex.phonevalidation.presentation.view.activities.PhoneValidationActivity
import com.zalsafen.lantevex.navigation.pta.ValidatePhoneNavigation

class PhoneValidationLauncherImpl : ValidatePhoneNavigation {

    override fun startFrom(activity: Activity, requestCode: Int) {
        // Because the activity is started for a result, the caller receives the outcome in its
        // result callback under the same request code.
        activity.startActivityForResult(PhoneValidationActivity.getIntent(activity), requestCode)
    }
}
