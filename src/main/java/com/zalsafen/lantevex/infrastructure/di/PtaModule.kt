package com.zalsafen.lantevex.infrastructure.di

import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.ImagesUseCases
import com.oblera.formrepository.fielddata.FieldDataHandlerRepository
import com.oblera.formrepository.fielddata.FieldDataMemoryRepository
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.images.GlideImageResizer
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.AdEditionLoadAdInterface
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.AdEditionLoadFormApiClient
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.SubmitEditAdApiClient
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.SubmitEditAdInterface
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import com.zalsafen.lantevex.pta.edit.view.presenter.AdEditionPresenter
import com.zalsafen.lantevex.pta.edit.view.tracker.AdEditionTracker
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionFormApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionFormInterface
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionSubmitApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.CreateAdApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.CreateAdInterface
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaFieldDataApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaFieldDataInterface
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaImageUploaderApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaImageUploaderInterface
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.SubmitAdApiRest
import com.zalsafen.lantevex.pta.insert.formbuilder.data.repository.AdInsertionCacheRepository
import com.zalsafen.lantevex.pta.insert.formbuilder.repository.AdInsertionLoadFormAgent
import com.zalsafen.lantevex.pta.insert.view.presenter.AdInsertionPresenter
import com.zalsafen.lantevex.pta.insert.view.tracker.AdInsertionTracker
import com.zalsafen.lantevex.pta.insert.view.tracker.mapper.DropOffViewTrackingMapper
import com.zalsafen.lantevex.rental.domain.usecase.InsertRentalIndexUseCase
import org.koin.dsl.module

val ptaModule = module {
    // Interface bindings are separate definitions from the concrete-class bindings below, so
    // requesting by interface and by class gives two different instances of the same client.
    // Declaration order doesn't matter because Koin resolves each get() by type when the instance
    // is first created.
    single<CreateAdInterface> { CreateAdApiClient(get()) }
    single<SubmitEditAdInterface> { SubmitEditAdApiClient(get(), get()) }
    single<SubmitAdApiRest> { AdInsertionSubmitApiClient(get(), get()) }
    single<AdEditionLoadAdInterface> { AdEditionLoadFormApiClient(get(), get()) }
    single<AdInsertionFormInterface> { AdInsertionFormApiClient(get(), get()) }
    single<PtaImageUploaderInterface> { PtaImageUploaderApiClient(get()) }
    single<PtaFieldDataInterface> { PtaFieldDataApiClient(get(), get(), get()) }
    single<GlideImageResizer> { GlideImageResizer() }
    single<FormBuilderApiCredentials> { FormBuilderApiCredentials(get(), get()) }
    // A second PtaImageUploaderApiClient singleton, distinct from the one bound to
    // PtaImageUploaderInterface; state in one is not seen through the other.
    single { PtaImageUploaderApiClient(get()) }
    single { CreateAdApiClient(get()) }
    single { AdInsertionFormApiClient(get(), get()) }
    single { AdInsertionSubmitApiClient(get(), get()) }
    single { AdInsertionCacheRepository(get()) }
    // Factory, so every injection gets a new agent, even though the cache repository it may
    // receive is shared.
    factory { AdInsertionLoadFormAgent(get(), get(), get()) }
    single { AdEditionLoadFormApiClient(get(), get()) }
    single { SubmitEditAdApiClient(get(), get()) }
    single { FieldDataMemoryRepository(get()) }
    factory { FormDiskRepository(get()) }
    single { FieldDataHandlerRepository(get()) }
    // Singleton when requested as PtaFieldDataInterface, but a new instance on every request by
    // this concrete type.
    factory { PtaFieldDataApiClient(get(), get(), get()) }
    factory { DoSetFieldValue(get(), get(), get()) }
    factory { ImagesUseCases(get(), get()) }
    // Presenters are factories, so each screen gets its own instance instead of sharing one across
    // the app's lifetime.
    factory { AdEditionPresenter(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AdInsertionPresenter(get(), get(), get(), get(), get(), get(), get()) }
    factory { AdEditionTracker(get()) }
    factory { DropOffViewTrackingMapper() }
    factory { AdInsertionTracker(get(), get(), get()) }
    factory { InsertRentalIndexUseCase(get(), get()) }
}
