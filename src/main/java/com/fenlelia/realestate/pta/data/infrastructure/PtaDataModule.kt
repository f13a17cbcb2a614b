/*
 * Wires the ad insertion and edition data layer into Koin. It builds API interfaces from named
 * CommonRetrofit clients, passes them into datasources, and registers mappers and repositories,
 * binding the repositories to their domain interfaces. Every definition uses single or singleOf,
 * so each type is created at most once per Koin container, on first request. Dependencies that are
 * not declared here, such as BaseUrl.PtaResources, CommonRetrofit, SuggestAddressFeature and
 * loadPTAJsonsLocalFeature, must come from other modules loaded alongside this one. Because Koin
 * resolves definitions lazily, the order of declarations below does not affect resolution.
 */
package com.fenlelia.realestate.pta.data.infrastructure

import com.fenlelia.android.forms.data.model.mapper.FieldTypeMapper
import com.fenlelia.android.forms.data.model.mapper.FieldsDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapperImpl
import com.fenlelia.android.forms.data.model.mapper.RulesDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.ValidationsMapper
import com.fenlelia.realestate.pta.data.api.AdFormApiInterface
import com.fenlelia.realestate.pta.data.api.CreateAdInterface
import com.fenlelia.realestate.pta.data.api.ImagesApiInterface
import com.fenlelia.realestate.pta.data.api.SubmitAdApiInterface
import com.fenlelia.realestate.pta.data.api.SubmitEditAdApiInterface
import com.fenlelia.realestate.pta.data.credentials.FormBuilderApiCredentials
import com.fenlelia.realestate.pta.data.datasource.AdCreationDatasource
import com.fenlelia.realestate.pta.data.datasource.AdCreationLoadingDatasource
import com.fenlelia.realestate.pta.data.datasource.AdEditionLoadingDatasource
import com.fenlelia.realestate.pta.data.datasource.ImagesDatasource
import com.fenlelia.realestate.pta.data.datasource.PTAFormLocalDataSource
import com.fenlelia.realestate.pta.data.datasource.SubmitEditDatasource
import com.fenlelia.realestate.pta.data.mappers.AdCreatedDataDomainMapper
import com.fenlelia.realestate.pta.data.mappers.DraftFieldsValueMapper
import com.fenlelia.realestate.pta.data.mappers.EditFieldsValueMapper
import com.fenlelia.realestate.pta.data.mappers.EditionFormMapper
import com.fenlelia.realestate.pta.data.mappers.ImageApiModelToImageContainerMapper
import com.fenlelia.realestate.pta.data.mappers.PtaFieldsValueMapper
import com.fenlelia.realestate.pta.data.repository.AdEditionFormRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.AdInsertionFormRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.CreateAdRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.EditionInitialStateRepository
import com.fenlelia.realestate.pta.data.repository.ImagesRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.InsertionInitialStateRepository
import com.fenlelia.realestate.pta.data.repository.SubmitEditFormRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.SubmitInsertFormRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.helpers.LoadFormHelper
import com.fenlelia.realestate.pta.data.utils.GlideImageResizer
import com.fenlelia.realestate.pta.domain.repository.AdEditionFormRepository
import com.fenlelia.realestate.pta.domain.repository.AdInsertionFormRepository
import com.fenlelia.realestate.pta.domain.repository.CreateAdRepository
import com.fenlelia.realestate.pta.domain.repository.ImagesRepository
import com.fenlelia.realestate.pta.domain.repository.InitialEditionRepository
import com.fenlelia.realestate.pta.domain.repository.InitialInsertionRepository
import com.fenlelia.realestate.pta.domain.repository.SubmitEditFormRepository
import com.fenlelia.realestate.pta.domain.repository.SubmitInsertFormRepository
import com.zalsafen.lantevex.abtestingbase.feature.SuggestAddressFeature
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import com.fenlelia.realestate.pta.data.api.AdEditionFormApiInterface

/**
 * The module has no effect until it is passed to startKoin or loadKoinModules together with the
 * modules that supply the dependencies listed above.
 */
val ptaDataModule: Module = module {
    // androidContext() fails unless Koin was started with an Android context, so this module
    // depends on that setup, as do the definitions at 120 and 133.
    single { PTAFormLocalDataSource(androidContext(), get()) }

    // parametersOf hands the PtaResources base URL to the "lantevexFormBuilderRetrofit" definition
    // at resolution time, so that definition builds its client against that URL.
    single {
        AdCreationLoadingDatasource(
            adFormApiInterface = get<CommonRetrofit>(named("lantevexFormBuilderRetrofit")) {
                parametersOf(get<BaseUrl.PtaResources>())
            }.buildCoroutines(AdFormApiInterface::class.java),
            ptaFormLocalDataSource = get(),
            loadPTAJsonsLocalFeature = get()
        )
    }

    // Two clients are used here: the form-builder one with the PtaResources base URL for the form
    // itself, and the "lantevexApiAuthenticated" one for the edition form.
    single {
        // The form-builder client here gets the same PtaResources parameter as at 63, and the
        // resulting AdFormApiInterface is passed in as apiRest.
        AdEditionLoadingDatasource(
            apiRest = get<CommonRetrofit>(named("lantevexFormBuilderRetrofit")) {
                parametersOf(get<BaseUrl.PtaResources>())
            }.buildCoroutines(AdFormApiInterface::class.java),
            ptaFormLocalDataSource = get(),
            loadPTAJsonsLocalFeature = get(),
            formBuilderApiCredentials = get(),
            adEditionFormApiInterface = get<CommonRetrofit>(named("lantevexApiAuthenticated"))
                .buildCoroutines(AdEditionFormApiInterface::class.java)
        )
    }

    // createAdInterface uses the unqualified CommonRetrofit definition, while submission goes
    // through the "lantevexApiAuthenticated" one. formId is a fixed literal passed to the
    // datasource.
    single {
        AdCreationDatasource(
            createAdInterface = get<CommonRetrofit>().buildCoroutines(CreateAdInterface::class.java),
            submitAdApiInterface = get<CommonRetrofit>(named("lantevexApiAuthenticated"))
                .buildCoroutines(SubmitAdApiInterface::class.java),
            formBuilderApiCredentials = get<FormBuilderApiCredentials>(),
            suggestAddressFeature = get<SuggestAddressFeature>(),
            ptaFieldsValueMapper = get(),
            formId = "lantevex-insert",
        )
    }

    single {
        // Unlike AdCreationDatasource, this datasource takes no formId. Its credentials and field
        // mapper resolve to the singletons defined at 133 and 139.
        SubmitEditDatasource(
            api = get<CommonRetrofit>(named("lantevexApiAuthenticated"))
                .buildCoroutines(SubmitEditAdApiInterface::class.java),
            formBuilderApiCredentials = get(),
            suggestAddressFeature = get(),
            ptaFieldsValueMapper = get()
        )
    }

    // imageResizer is resolved by type. GlideImageResizer has no bind, so it can fill this
    // parameter only if the parameter is declared as GlideImageResizer itself.
    single {
        ImagesDatasource(
            imagesApiInterface = get<CommonRetrofit>(named("lantevexApiAuthenticated"))
                .buildCoroutines(ImagesApiInterface::class.java),
            formBuilderApiCredentials = get(),
            imageResizer = get()
        )
    }

    // Built only from the Android context, with no other dependencies from the graph.
    single { GlideImageResizer(androidContext()) }

    // singleOf resolves every constructor parameter with get(). The bind also exposes the instance
    // as AdInsertionFormRepository, so consumers that inject the interface receive this
    // implementation.
    singleOf(::AdInsertionFormRepositoryImpl) bind AdInsertionFormRepository::class

    singleOf(::AdEditionFormRepositoryImpl) bind AdEditionFormRepository::class

    // Classes that depend on the FormDtoDomainMapper interface need this bind, because the
    // implementation class alone would not satisfy a request for the interface.
    singleOf(::FormDtoDomainMapperImpl) bind FormDtoDomainMapper::class

    // The implementation and interface names differ here: InsertionInitialStateRepository is
    // served for InitialInsertionRepository, and EditionInitialStateRepository for
    // InitialEditionRepository on the next definition.
    singleOf(::InsertionInitialStateRepository) bind InitialInsertionRepository::class

    singleOf(::EditionInitialStateRepository) bind InitialEditionRepository::class


    // This one instance is shared by the four datasources above that take
    // formBuilderApiCredentials.
    single { FormBuilderApiCredentials(androidContext(), get()) }

    // These mappers are registered without bind, so they can be injected only by their concrete
    // class.
    singleOf(::FieldsDtoDomainMapper)
    singleOf(::ValidationsMapper)
    singleOf(::FieldTypeMapper)
    singleOf(::RulesDtoDomainMapper)
    // PtaFieldsValueMapper is the field mapper injected into both AdCreationDatasource and
    // SubmitEditDatasource.
    singleOf(::PtaFieldsValueMapper)
    singleOf(::DraftFieldsValueMapper)
    singleOf(::EditFieldsValueMapper)
    singleOf(::AdCreatedDataDomainMapper)

    singleOf(::CreateAdRepositoryImpl) bind CreateAdRepository::class

    singleOf(::SubmitInsertFormRepositoryImpl) bind SubmitInsertFormRepository::class
    singleOf(::SubmitEditFormRepositoryImpl) bind SubmitEditFormRepository::class

    // LoadFormHelper, like the mappers, is available only under its concrete type.
    singleOf(::LoadFormHelper)

    singleOf(::ImagesRepositoryImpl) bind ImagesRepository::class
    singleOf(::ImageApiModelToImageContainerMapper)

    // EditionFormMapper is registered by its concrete class and has no interface binding.
    singleOf(::EditionFormMapper)
}
