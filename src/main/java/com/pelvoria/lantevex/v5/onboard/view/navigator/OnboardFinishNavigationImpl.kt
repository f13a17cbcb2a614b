/*
 * Builds the intent for OnboardFinishActivity from the calling activity's own intent, passing
 * along its data URI and extras so they reach the next screen.
 */
package com.pelvoria.lantevex.v5.onboard.view.navigator

import android.app.Activity
import android.content.Intent

import com.pelvoria.lantevex.v5.onboard.view.OnboardFinishActivity
import com.zalsafen.lantevex.navigation.onboard.OnboardFinishNavigation

class OnboardFinishNavigationImpl : OnboardFinishNavigation {

    override fun getIntent(activity: Activity): Intent {
        return OnboardFinishActivity.createIntent(
            activity,
            activity.intent.data,
            activity.intent.extras
        )
    }
}
