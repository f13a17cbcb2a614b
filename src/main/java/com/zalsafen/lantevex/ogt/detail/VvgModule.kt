/*
 * Declares Koin factories for the OGT detail screen, so each lookup builds a new instance. A
 * caller resolves DetailOgtViewModel with a Context parameter, which is forwarded through
 * parametersOf to build the navigator. The tracker and mapper come from the graph without
 * parameters.
 */
package com.zalsafen.lantevex.ogt.detail

import android.content.Context
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.property.ogt.DetailOgtNavigator
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val ogtModule = module {

    factory<DetailOgtViewModel> { (context: Context) ->
        DetailOgtViewModel(
            navigator = get<DetailOgtNavigator> { parametersOf(context) },
            tracker = get<DetailOgtTracker>(),
            contactViewArgumentsMapper = get<ContactViewArgumentsMapper>()
        )
    }

    // Expects a Context as its first parameter; resolving it without one fails.
    factory<DetailOgtNavigator> { (context: Context) ->
        DetailOgtNavigatorImpl(
            context = context,
            customTabNavigation = get<CustomTabNavigation>(),
            contactLauncher = get<ContactLauncher>()
        )
    }

    factory<DetailOgtTracker> {
        DetailOgtTracker(
            tracker = get<TaggingPlanTracker>()
        )
    }
}
