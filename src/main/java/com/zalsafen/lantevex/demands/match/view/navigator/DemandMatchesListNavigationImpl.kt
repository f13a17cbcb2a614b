/*
 * Opens the demand matches list screen. The activity's own createIntent turns the arguments into
 * an intent, and startActivity launches it from whatever context the caller passes. Nothing is
 * returned or awaited.
 */
package com.zalsafen.lantevex.demands.match.view.navigator

import android.content.Context
import com.zalsafen.lantevex.demands.match.view.ui.DemandMatchesListActivity
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigation
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments

class DemandMatchesListNavigationImpl : DemandMatchesListNavigation {
    override fun startFrom(context: Context, demandMatchedListArguments: DemandMatchedListArguments) {
        context.startActivity(
            DemandMatchesListActivity.createIntent(context, demandMatchedListArguments)
        )
    }
}
