/*
 * Registers the inbox view models and their helpers in Koin. Only the inbox view model takes a
 * runtime parameter, the Activity, which it passes on to the navigator lookup. The other view
 * models are built by constructor reference from injected dependencies.
 */
package com.fenlelia.lantevex.inbox.infrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.inbox.tracker.InboxTracker
import com.fenlelia.lantevex.inbox.viewmodel.BlockedUsersViewModel
import com.fenlelia.lantevex.inbox.viewmodel.ConversationViewModel
import com.fenlelia.lantevex.inbox.viewmodel.ConversationsListViewModel
import com.fenlelia.lantevex.inbox.viewmodel.InboxViewModel
import com.fenlelia.lantevex.inbox.viewmodel.initializers.BlockedUserInitializer
import com.fenlelia.lantevex.inbox.viewmodel.initializers.StreamClientInitializer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val inboxPresentationModule = module {

    // The inbox activity passes itself: settings and login open from it.
    viewModel { (activity: Activity) ->
        InboxViewModel(
            inboxTracker = get(),
            isUserLoggedUseCase = get(),
            androidNavigator = get { parametersOf(activity) },
            permissionHelper = get(),
        )
    }
    // viewModelOf resolves every constructor argument from Koin, so each dependency of these view
    // models must be registered in a loaded module.
    viewModelOf(::ConversationsListViewModel)
    viewModelOf(::ConversationViewModel)
    viewModelOf(::BlockedUsersViewModel)

    // These are factories, so each injection gets a new tracker or initializer.
    factoryOf(::InboxTracker)
    factoryOf(::BlockedUserInitializer)
    factoryOf(::StreamClientInitializer)
}
