/*
 * Opens the demand-matches screen from any Context, building its intent from the supplied
 * arguments.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.navigator

import android.content.Context
import com.fenlelia.lantevex.alerts.presentation.matches.DemandMatchesActivity
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigation
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments

class DemandMatchesListNavigationImpl : DemandMatchesListNavigation {

    override fun startFrom(
        context: Context,
        demandMatchedListArguments: DemandMatchedListArguments
    ) {
        context.startActivity(DemandMatchesActivity.createIntent(context, demandMatchedListArguments))
    }
}
