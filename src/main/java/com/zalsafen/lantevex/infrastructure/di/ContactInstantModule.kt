/*
 * Registers Koin definitions that supply instant-app implementations for the contact bar, contact
 * form and contact screen contracts. Callers resolving ContactBarViewModel, ContactFormPresenter,
 * ContactPresenter, ContactFormNavigator, SendContactPhoneCallUseCase or ContactRouter receive the
 * instant variants. Screen-bound objects are factories that take the Activity as a parameter and
 * forward it to the navigators and routers they depend on. The phone-call use case and the router
 * are app-wide singletons. Definitions resolve lazily, so their order in the module does not
 * matter.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.contact.presentation.navigation.ContactFormRouter
import com.fenlelia.lantevex.contactform.presentation.model.mapper.ContactFormPresentationMapper
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallInstantUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.domain.usecase.ValidateContactFormUseCase
import com.zalsafen.lantevex.contact.ui.navigator.ContactFormInstantNavigator
import com.zalsafen.lantevex.contact.ui.navigator.ContactInstantRouter
import com.zalsafen.lantevex.contact.ui.presenter.ContactFormInstantPresenter
import com.zalsafen.lantevex.contact.ui.presenter.ContactInstantPresenter
import com.zalsafen.lantevex.contact.ui.viewmodel.ContactBarInstantViewModel
import com.zalsafen.lantevex.contact.view.model.mapper.CallPhoneDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserInfoDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.view.presenter.ContactPresenter
import com.zalsafen.lantevex.contact.view.tracker.ContactBarTracker
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator
import com.zalsafen.lantevex.navigation.contact.ContactFormNavigator
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val contactInstantModule = module {

    // A new view model is built on each request. The caller must pass the Activity, which is
    // forwarded to the ContactBarNavigator so navigation acts on that same screen. Every other
    // collaborator is resolved by type from the graph, and the phone-call use case resolves to the
    // shared instant singleton below.
    factory<ContactBarViewModel> { (activity: Activity) ->
        ContactBarInstantViewModel(
            navigator = get<ContactBarNavigator> { parametersOf(activity) },
            contactDomainMapper = get<ContactViewDomainMapper>(),
            sendContactPhoneCallUseCase = get<SendContactPhoneCallUseCase>(),
            contactBarTracker = get<ContactBarTracker>(),
            domainViewMapper = get<ContactViewArgumentsMapper>(),
            sendContactExternalUrlUseCase = get<SendContactExternalUrlUseCase>(),
            contactBarUiMapper = get<ContactBarUiMapper>(),
            getContactUserDataUseCase = get<GetContactUserDataUseCase>(),
            callPhoneDomainPresentationMapper = get<CallPhoneDomainPresentationMapper>()
        )
    }

    // This follows the same per-Activity pattern as the bar. The Activity is passed to both the
    // navigator and the ContactFormRouter, so the form presenter and its navigation share one
    // screen context.
    factory<ContactFormPresenter> { (activity: Activity) ->

        ContactFormInstantPresenter(
            sendContactMessageUseCase = get<SendContactMessageUseCase>(),
            sendContactPhoneCallUseCase = get<SendContactPhoneCallUseCase>(),
            contactMapper = get<ContactViewDomainMapper>(),
            validateContactFormUseCase = get<ValidateContactFormUseCase>(),
            contactFormTracker = get<ContactFormTracker>(),
            getContactUserDataUseCase = get<GetContactUserDataUseCase>(),
            contactUserInfoDomainViewMapper = get<ContactUserInfoDomainViewMapper>(),
            getSinglePropertyUseCase = get<GetSinglePropertyDetailUseCase>(),
            propertyKeyMapper = get<PropertyKeyViewDomainMapper>(),
            contactFormNavigator = get<ContactFormNavigator> { parametersOf(activity) },
            contactFormRouter = get<ContactFormRouter> { parametersOf(activity) },
            mapper = get<ContactFormPresentationMapper>(),
            stringProvider = get<StringProvider>()
        )
    }

    // Takes no parameters, so it can be resolved without an Activity, and a fresh presenter is
    // created per request.
    factory<ContactPresenter> { ContactInstantPresenter(contactTracker = get<ContactTracker>()) }

    // The form presenter factory above resolves this with its own Activity, so each presenter gets
    // a separate navigator bound to that screen.
    factory<ContactFormNavigator> { (activity: Activity) ->
        ContactFormInstantNavigator(
            activity = activity,
            stringProvider = get<StringProvider>(),
            instantMessageNavigation = get<InstantMessageNavigation>(),
            instantAppDialogsFeature = get<InstantAppDialogsFeature>()
        )
    }

    // There is one instance for the whole app, shared by the bar view model and the form
    // presenter. It wraps the ContactRepository resolved when it is first requested.
    single<SendContactPhoneCallUseCase> {
        SendContactPhoneCallInstantUseCase(get<ContactRepository>())
    }

    // singleOf builds ContactInstantRouter through its constructor, resolving each argument from
    // the graph. bind also registers it under ContactRouter, so requests for that interface get
    // the same single instance.
    singleOf(::ContactInstantRouter) { bind<ContactRouter>() }
}
