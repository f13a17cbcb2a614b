/*
 * Wires the ad insertion and ad edition screens into Koin. Singletons hold the Retrofit
 * interfaces, API clients, caches and credentials, while factories build new presenters, trackers,
 * use cases, load-form agents and disk form repositories on each injection. Retrofit interfaces
 * come from the shared Retrofit2FormBuilder, given a base URL through Koin parameters, and the API
 * clients wrap them with shared credentials. Each unqualified get() resolves by the type the
 * constructor asks for, so each needed type must be defined once across the loaded modules.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.ImagesUseCases
import com.oblera.formrepository.fielddata.FieldDataHandlerRepository
import com.oblera.formrepository.fielddata.FieldDataMemoryRepository
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.form.FormHandlerRepository
import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import com.zalsafen.lantevex.formbuilderbase.data.datasource.api.Retrofit2FormBuilder
import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.AdEditionLoadFormApiClient
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.SubmitEditAdApiClient
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.SubmitEditAdInterface
import com.zalsafen.lantevex.pta.edit.view.presenter.AdEditionPresenter
import com.zalsafen.lantevex.pta.edit.view.tracker.AdEditionTracker
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionFormApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionSubmitApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.CreateAdApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.CreateAdInterface
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaFieldDataApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaImageUploaderApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.repository.AdInsertionCacheRepository
import com.zalsafen.lantevex.pta.insert.formbuilder.repository.AdInsertionLoadFormAgent
import com.zalsafen.lantevex.pta.insert.view.presenter.AdInsertionPresenter
import com.zalsafen.lantevex.pta.insert.view.tracker.AdInsertionTracker
import com.zalsafen.lantevex.pta.insert.view.tracker.mapper.DropOffViewTrackingMapper
import com.zalsafen.lantevex.rental.domain.usecase.InsertRentalIndexUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val ptaModule = module {

    // Retrofit builder pointed at the form builder "create" base URL
    single {
        // The Create base URL is resolved first and passed as a definition parameter, so this
        // builder targets that host before building the interface.
        get<Retrofit2FormBuilder> { parametersOf(get<BaseUrl.FormBuilder.Create>()) }
            .build(CreateAdInterface::class.java)
    }

    // Edit submission is built on the same Create base URL as ad creation, not on a separate edit
    // URL.
    single {
        get<Retrofit2FormBuilder> { parametersOf(get<BaseUrl.FormBuilder.Create>()) }
            .build(SubmitEditAdInterface::class.java)
    }

    single {
        PtaImageUploaderApiClient(
            imageUploaderApiRest = get(),
            credentials = get(),
            imageResizer = get()
        )
    }

    single {
        // "lantevex-insert" is the same name string used for the shared preferences and the disk
        // form cache below.
        CreateAdApiClient(
            cacheName = "lantevex-insert",
            credentials = get(),
            apiRest = get()
        )
    }

    single {
        // "v4" is the form version sent when loading the insertion form; the edition form loader
        // is given the same value.
        AdInsertionFormApiClient(
            credentials = get(),
            formApiRest = get(),
            version = "v4"
        )
    }

    single {
        AdInsertionSubmitApiClient(
            credentials = get(),
            apiRest = get()
        )
    }

    single {
        // MODE_PRIVATE keeps this preferences file readable only by this app; the one repository
        // instance lives for the whole Koin context.
        val sharedPreferences = androidContext().getSharedPreferences("lantevex-insert", Context.MODE_PRIVATE)
        AdInsertionCacheRepository(sharedPreferences)
    }

    // A factory, so each injection gets a new agent with its own FormHandlerRepository, reading
    // first from a new FormDiskRepository and then from the shared insertion form client.
    factory {
        AdInsertionLoadFormAgent(
            createAdRepository = get<CreateAdApiClient>(),
            loadFormRepository = FormHandlerRepository(
                memoryFormDataSource = get<FormDiskRepository>(),
                networkFormDataSource = get<AdInsertionFormApiClient>()
            )
        )
    }

    single {
        AdEditionLoadFormApiClient(
            apiRest = get(),
            credentials = get(),
            version = "v4"
        )
    }

    single {
        SubmitEditAdApiClient(
            apiRest = get(),
            credentials = get()
        )
    }

    // The one shared in-memory field data store, given 300000L at creation.
    single { FieldDataMemoryRepository(300000L) }

    factory {
        // The language code is read with blockingGet at resolution time, so injecting this blocks
        // the calling thread until the language use case emits, and an error from it is thrown
        // while resolving.
        FormDiskRepository(
            context = androidContext(),
            cacheName = "lantevex-insert",
            cacheKey = "ad_insertion_form",
            cacheTimeout = 86400000L,
            formVersion = "1",
            languageCode = get<GetLanguageUseCase>().load().map(LanguageDomainModel::languageCode).blockingGet()
        )
    }

    // The form builder's other Retrofit interfaces, each built on its base URL by its definition.
    single(definition = SubmitAdApiRestDefinition)
    single(definition = AdEditionLoadAdDefinition)
    single(definition = AdInsertionFormDefinition)
    single(definition = PtaImageUploaderDefinition)
    single(definition = PtaFieldDataDefinition)
    single(definition = GlideImageResizerDefinition)
    single(definition = FormBuilderApiCredentialsDefinition)
    // Field data reads go through one shared handler, taking its single dependency by type.
    single { FieldDataHandlerRepository(get()) }
    // A new PtaFieldDataApiClient on every request, over the one PtaFieldDataInterface.
    factory { PtaFieldDataApiClient(get(), get(), get()) }
    factory { DoSetFieldValue(get(), get(), get()) }
    factory { ImagesUseCases(get(), get()) }
    // Eight dependencies are matched by type, not by position, so adding two constructor
    // parameters of the same type would make them receive the same instance.
    factory { AdEditionPresenter(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AdInsertionPresenter(get(), get(), get(), get(), get(), get(), get()) }
    factory { AdEditionTracker(get()) }
    factory { DropOffViewTrackingMapper() }
    factory { AdInsertionTracker(get(), get(), get()) }
    // A new rental index use case on each injection.
    factory { InsertRentalIndexUseCase(get(), get()) }
}
