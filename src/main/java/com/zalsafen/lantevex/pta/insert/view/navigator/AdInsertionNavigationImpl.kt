/*
 * Starts AdInsertionActivity from whatever Context the caller passes, using the activity's own
 * intent factory, with no checks or extras.
 */
package com.zalsafen.lantevex.pta.insert.view.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.pta.AdInsertionNavigation
import com.zalsafen.lantevex.pta.insert.view.ui.AdInsertionActivity

class AdInsertionNavigationImpl : AdInsertionNavigation {
    override fun startFrom(context: Context) {
        context.startActivity(AdInsertionActivity.getIntent(context))
    }
}
