/*
 * Registers Koin bindings that map navigation interfaces to their instant implementations. The two
 * factory bindings take a parameter that the caller must pass through parametersOf when resolving.
 * The back navigator is a single instance that everyone shares.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.contact.view.ui.ContactSentSuccessfullyInstantDialog
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.property.ui.navigator.DetailContactInstantNavigatorImpl
import com.zalsafen.lantevex.property.ui.navigator.DetailItemMapInstantNavigator
import com.zalsafen.lantevex.property.ui.navigator.DetailItemMapNavigator
import com.zalsafen.lantevex.property.ui.screen.SingleDetailBackInstantNavigator
import com.zalsafen.lantevex.property.ui.screen.SingleDetailBackNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val propertyInstantNavigatorModule =
    module {
        // Builds a new instance on each resolution from the caller-supplied Context; the contact
        // navigation dependency comes from whatever binding provides it.
        factory<DetailItemMapNavigator> { (context: Context) ->
            DetailItemMapInstantNavigator(
                activity = context,
                contactNavigation = get(),
            )
        }

        // One instance for the whole Koin container, so every requester gets the same navigator.
        single<SingleDetailBackNavigator> {
            SingleDetailBackInstantNavigator()
        }

        factory<DetailContactNavigator> { (activity: Activity) ->
            DetailContactInstantNavigatorImpl(
                activity = activity,
                contactSentSuccessfullyDialog =
                    get<ContactSentSuccessfullyInstantDialog> {
                        // Passes the same Activity on, so the dialog's own binding receives it as
                        // its parameter.
                        parametersOf(activity)
                    },
                callPhoneNavigation = get(),
            )
        }
    }
