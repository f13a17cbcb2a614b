/*
 * Builds an Intent for MainActivity with the single-top and new-task extensions applied and a
 * fixed home URI set as its data.
 */
package com.zalsafen.lantevex.main.view.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.base.utils.extensions.newTask
import com.zalsafen.lantevex.base.utils.extensions.singleTop
import com.zalsafen.lantevex.main.MainActivity
import com.zalsafen.lantevex.navigation.app.MainNavigation

class MainNavigationImpl : MainNavigation {
    override fun getIntentFor(context: Context): Intent {
        return Intent(context, MainActivity::class.java).singleTop().newTask().apply {
            // MainActivity can read the custom-scheme home URI from the intent's data.
            data =
                Uri.parse("lantevex://home")
        }
    }
}
