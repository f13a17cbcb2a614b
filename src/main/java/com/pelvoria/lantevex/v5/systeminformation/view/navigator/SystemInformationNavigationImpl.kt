/*
 * Opens the system information screen by starting the activity intent that
 * SystemInformationActivity builds from the caller's context.
 */
package com.pelvoria.lantevex.v5.systeminformation.view.navigator

import android.content.Context
import com.pelvoria.lantevex.v5.systeminformation.view.SystemInformationActivity
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigation

class SystemInformationNavigationImpl : SystemInformationNavigation {
    override fun startFrom(context: Context) {
        context.startActivity(SystemInformationActivity.getIntent(context))
    }
}
