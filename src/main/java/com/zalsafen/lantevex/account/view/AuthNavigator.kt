/*
 * Lets callers open the login or register flow, either as a plain launch or for a result returned
 * under their request code.
 */
package com.zalsafen.lantevex.account.view

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.account.view.ui.InitialFragmentType
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView

interface AuthNavigator {
    /**
     * Implementations inherit the Login default, so callers may omit it.
     */
    fun showLogin(context: Context, initialFragmentType: InitialFragmentType = InitialFragmentType.Login)
    fun showLoginForResult(originActivity: Activity, requestCode: Int)
    fun showRegister(view: NavigationAwareView?)
    fun showRegisterForResult(activity: Activity, requestCode: Int)
}
