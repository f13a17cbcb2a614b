/*
 * Opens the phone validation screen for a result that comes back to the calling activity.
 */
package com.zalsafen.lantevex.phoneValidation.view.navigation

import android.app.Activity
import com.fenlelia.lantevex.phonevalidation.presentation.view.activities.PhoneValidationActivity
import com.zalsafen.lantevex.navigation.pta.ValidatePhoneNavigation

internal class ValidatePhoneNavigationImpl : ValidatePhoneNavigation {

  /**
   * The caller's requestCode is passed through unchanged, so the caller matches the result by it.
   */
  override fun startFrom(activity: Activity, requestCode: Int) {
    activity.startActivityForResult(
        PhoneValidationActivity.getIntent(activity),
        requestCode
    )
  }

}
