/*
 * Registers the contact feature's data layer as a Koin module: API clients built from the shared
 * CommonRetrofit, caches backed by SharedPreferences, a Room leads database, and the repositories
 * that use them. Classes registered by constructor reference get their parameters resolved by type
 * from the Koin graph. Most entries are singletons. LoginAfterContactRepositoryImpl and
 * ContactCache are factories, so each injection builds a new instance.
 */
package com.fenlelia.lantevex.contact.data.infrastructure.di

import android.content.Context
import androidx.room.Room
import com.fenlelia.lantevex.contact.data.datasource.api.ContactApiClient
import com.fenlelia.lantevex.contact.data.datasource.api.ContactApiInterface
import com.fenlelia.lantevex.contact.data.datasource.api.ContactLoginApiClient
import com.fenlelia.lantevex.contact.data.datasource.api.ContactLoginApiInterface
import com.fenlelia.lantevex.contact.data.datasource.api.LoginAfterContactApiClient
import com.fenlelia.lantevex.contact.data.datasource.api.LoginAfterContactApiInterface
import com.fenlelia.lantevex.contact.data.datasource.cache.ContactCache
import com.fenlelia.lantevex.contact.data.datasource.cache.ContactCommentsPreferencesFactory
import com.fenlelia.lantevex.contact.data.datasource.cache.ContactUserInfoCache
import com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadDao
import com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadsDatabase
import com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadsDatasource
import com.fenlelia.lantevex.contact.data.repository.ContactLoginRepositoryImpl
import com.fenlelia.lantevex.contact.data.repository.ContactRepositoryImpl
import com.fenlelia.lantevex.contact.data.repository.LoginAfterContactRepositoryImpl
import com.fenlelia.lantevex.contact.domain.repository.ContactLoginRepository
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.lantevex.contact.domain.repository.LoginAfterContactRepository
import com.lantevex.fenlelia.profile.data.apis.ConsentsApiInterface
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val contactDataModule = module {

    singleOf(::ContactCommentsPreferencesFactory)

    // Koin fills both get() calls by the constructor's parameter types. The preferences file is
    // opened in MODE_PRIVATE, so only this app can read it.
    single<ContactUserInfoCache> {
        ContactUserInfoCache(
            get(),
            get(),
            androidContext().getSharedPreferences(
                "CONTACT_SHAREDPREFERENCES_CONTACTDATA",
                Context.MODE_PRIVATE
            )
        )
    }

    // Both Retrofit interfaces are built by the one CommonRetrofit instance, then passed in this
    // order: contact first, then consents.
    single<ContactApiClient> {
        ContactApiClient(
            get<CommonRetrofit>().buildCoroutines(ContactApiInterface::class.java),
            get<CommonRetrofit>().buildCoroutines(ConsentsApiInterface::class.java)
        )
    }

    singleOf(::ContactRepositoryImpl) { bind<ContactRepository>() }

    singleOf(::LeadsDatasource)

    // The DAO comes from the singleton LeadsDatabase, so every DAO user shares one Room instance.
    single<LeadDao> { get<LeadsDatabase>().leadsDao() }

    // The database is built with the Application context, so this singleton keeps no reference to
    // an Activity.
    single<LeadsDatabase> {
        Room.databaseBuilder(androidApplication(), LeadsDatabase::class.java, "leads-db")
            .build()
    }

    singleOf(::ContactLoginRepositoryImpl) { bind<ContactLoginRepository>() }

    single<ContactLoginApiClient> {
        ContactLoginApiClient(
            get<CommonRetrofit>().buildCoroutines(ContactLoginApiInterface::class.java)
        )
    }

    single<LoginAfterContactApiClient> {
        LoginAfterContactApiClient(
            get<CommonRetrofit>().buildCoroutines(LoginAfterContactApiInterface::class.java)
        )
    }

    // As a factory, this creates a new repository for each injection; consumers ask for the
    // LoginAfterContactRepository interface.
    factoryOf(::LoginAfterContactRepositoryImpl) bind LoginAfterContactRepository::class

    // Each ContactCache is new, but Android returns the same SharedPreferences object for a given
    // name, so all instances share stored state.
    factory<ContactCache> {
        ContactCache(
            androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_CONTACT",
                Context.MODE_PRIVATE
            )
        )
    }
}
