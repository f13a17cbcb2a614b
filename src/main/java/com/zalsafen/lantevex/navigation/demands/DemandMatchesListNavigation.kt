/*
 * Contract for starting the demand-matches list from a Context with its arguments.
 */
package com.zalsafen.lantevex.navigation.demands

import android.content.Context
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments

interface DemandMatchesListNavigation {

    fun startFrom(
        context: Context,
        demandMatchedListArguments: DemandMatchedListArguments
    )
}
