/*
 * Builds the intent that opens MainActivity on the home route, passed through the singleTop and
 * newTask extensions before the route is attached as its data URI.
 */
package com.zalsafen.lantevex.app.view.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.app.MainActivity
import com.zalsafen.lantevex.base.utils.extensions.newTask
import com.zalsafen.lantevex.base.utils.extensions.singleTop
import com.zalsafen.lantevex.navigation.app.MainNavigation

internal class MainNavigationImpl : MainNavigation {

    override fun getIntentFor(context: Context): Intent {
        val intent = Intent(context, MainActivity::class.java).singleTop().newTask()
        intent.data = Uri.parse("lantevex://home")
        return intent
    }
}
