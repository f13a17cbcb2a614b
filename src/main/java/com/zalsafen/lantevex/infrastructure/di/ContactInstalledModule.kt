/*
 * Koin module that builds the trackers, navigators and presenters of the installed contact flow.
 * Each definition is a factory, so every request returns a new instance. An Activity or Context
 * passed in with parametersOf is forwarded to the navigators a presenter needs. Definitions cast
 * to an interface are registered under that interface, so callers ask for ContactPresenter,
 * ContactFormPresenter or LoginAfterContactNavigator.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.contact.view.installed.navigator.ContactSentSuccessfullyNavigator
import com.zalsafen.lantevex.contact.view.installed.navigator.LoginAfterContactNavigatorImpl
import com.zalsafen.lantevex.contact.view.installed.presenter.ContactFormInstalledPresenter
import com.zalsafen.lantevex.contact.view.installed.presenter.ContactInstalledPresenter
import com.zalsafen.lantevex.contact.view.installed.presenter.ContactLoginSentSuccessfullyPresenter
import com.zalsafen.lantevex.contact.view.installed.presenter.LoginAfterContactPresenter
import com.zalsafen.lantevex.contact.view.installed.tracker.ContactLoginSentSuccessfullyTracker
import com.zalsafen.lantevex.contact.view.installed.tracker.LoginAfterContactTracker
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.view.presenter.ContactPresenter
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val contactInstalledModule = module {

    factory {
        ContactLoginSentSuccessfullyTracker(taggingPlanTracker = get())
    }

    // The tracker it receives comes from the factory above, so each presenter gets its own tracker
    // instance.
    factory {
        ContactLoginSentSuccessfullyPresenter(
            contactLoginSentSuccessfullyTracker = get()
        )
    }

    factory {
        LoginAfterContactTracker(taggingPlanTracker = get())
    }

    factory { (activity: Activity) ->
        ContactSentSuccessfullyNavigator(activity = activity)
    }

    // The context passed here is forwarded to the LoginAfterContactNavigator factory, which reads
    // its parameter as an Activity, so callers must supply an Activity.
    factory { (context: Context) ->
        LoginAfterContactPresenter(
            updatePasswordAfterContactUseCase = get(),
            loginAfterContactNavigator = get { parametersOf(context) },
            loginAfterContactTracker = get(),
            getUserLogged = get()
        )
    }

    // The cast registers this definition under the LoginAfterContactNavigator type, which is what
    // the presenter above requests.
    factory { (activity: Activity) ->
        LoginAfterContactNavigatorImpl(
            activity = activity,
            suggestedPropertiesNavigation = get()
        ) as LoginAfterContactNavigator
    }

    // Both navigators receive the same activity; the sent-successfully navigator is built by the
    // Activity factory defined earlier.
    factory { (activity: Activity) ->
        ContactInstalledPresenter(
            contactTracker = get(),
            contactNavigator = get { parametersOf(activity) },
            contactSentSuccessfullyNavigator = get { parametersOf(activity) }
        ) as ContactPresenter
    }

    // Only agencyPropertiesNavigator needs the runtime context; every other dependency is resolved
    // from the graph without parameters.
    factory { (context: Context) ->
        ContactFormInstalledPresenter(
            sendContactMessageWithLoginUseCase = get(),
            contactViewDomainMapper = get(),
            validateContactFormUseCase = get(),
            contactFormTracker = get(),
            getContactUserDataUseCase = get(),
            contactUserInfoDomainViewMapper = get(),
            contactLoginDomainViewMapper = get(),
            agencyPropertiesNavigator = get { parametersOf(context) },
            getSinglePropertyDetailUseCase = get(),
            propertyKeyViewDomainMapper = get()
        ) as ContactFormPresenter
    }
}
