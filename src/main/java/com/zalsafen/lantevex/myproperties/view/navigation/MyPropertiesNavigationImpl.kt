/*
 * Implements MyPropertiesNavigation by starting screens directly. startFrom launches
 * MyPropertiesComposeActivity from the intent that activity builds. goToAuth hands off to the
 * AuthLauncher with the BenefitsPublishAd initial fragment.
 */
package com.zalsafen.lantevex.myproperties.view.navigation

import android.content.Context
import com.zalsafen.lantevex.myproperties.view.MyPropertiesComposeActivity
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation

class MyPropertiesNavigationImpl constructor(
    private val authLauncher: AuthLauncher
) : MyPropertiesNavigation {

    override fun startFrom(context: Context) {
        // The caller's context both builds and starts the intent, so the activity opens over
        // whatever screen supplied it.
        context.startActivity(MyPropertiesComposeActivity.getIntent(context))
    }

    override fun goToAuth(context: Context) {
        authLauncher.startFrom(context, InitialFragmentType.BenefitsPublishAd)
    }
}
