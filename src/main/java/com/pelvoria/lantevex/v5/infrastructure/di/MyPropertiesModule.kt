/*
 * Registers with Koin the objects behind the my-properties screens: an API client, mappers, a
 * repository, two use cases, a tracker and two presenters. Koin resolves each get() by constructor
 * parameter type only when an object is first requested, so declaration order here does not
 * matter. The presenters, tracker and two mappers are factories, built anew per request; the
 * client, repository, use cases and other mappers are singles shared by all injectors.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.myProperties.presenter.MyPropertiesPresenter
import com.pelvoria.lantevex.v5.myProperties.view.model.mapper.PropertyItemDomainModelsMyPropertiesViewMapper
import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesApiClient
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesApiInterface
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.GetUserPropertiesRequestMapper
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.MyPropertyDtoDomainMapper
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesRepository
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertiesUseCase
import com.zalsafen.lantevex.myProperties.domain.usecase.RemoveMyPropertyUseCase
import com.zalsafen.lantevex.myproperties.MyPropertiesTracker
import com.zalsafen.lantevex.myproperties.presenter.MyPropertiesUiKitPresenter
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyDomainViewMapper
import org.koin.dsl.module

val myPropertiesModule = module {

    single {
        // The type argument is explicit because buildCoroutines is called on the result, so Koin
        // cannot infer it from a parameter.
        UserPropertiesApiClient(get<Retrofit2Base>().buildCoroutines(UserPropertiesApiInterface::class.java))
    }

    // The page size is fixed once, since this mapper is a single.
    single { GetUserPropertiesRequestMapper(PageSize.defaultList) }

    single {
        GetMyPropertiesUseCase(get(), get(), get(), get())
    }

    // A factory, so each screen gets a fresh presenter.
    factory {
        MyPropertiesPresenter(get(), get(), get(), get(), get(), get())
    }

    single {
        PropertyItemDomainModelsMyPropertiesViewMapper(get(), get(), get(), get())
    }

    single {
        RemoveMyPropertyUseCase(get(), get())
    }

    factory { MyPropertyDtoDomainMapper(get(), get(), get()) }

    factory {
        MyPropertyDomainViewMapper(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory { MyPropertiesTracker(get()) }

    factory {
        MyPropertiesUiKitPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        MyPropertiesRepository(get(), get(), get(), get())
    }
}
