/*
 * Registers, in one Koin module, the singletons for the ad-insertion data layer: three datasources
 * built from Retrofit-backed API interfaces, an image resizer, form mappers, and repositories
 * exposed under their domain or forms-library interfaces. Koin resolves each get() when a
 * definition is first requested, so declaration order inside the block does not matter. Every type
 * a constructor asks for must still be registered here or in another loaded module. Each
 * definition is a single, so all consumers share one instance per Koin context.
 */
package com.fenlelia.realestate.pta.data.infrastructure

import com.fenlelia.android.forms.data.model.mapper.FieldTypeMapper
import com.fenlelia.android.forms.data.model.mapper.FieldsDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.RulesDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.ValidationsMapper
import com.fenlelia.android.forms.data.repository.FormRepository
import com.fenlelia.android.forms.data.repository.InitialStateRepository
import com.fenlelia.realestate.pta.data.api.AdInsertionFormApiInterface
import com.fenlelia.realestate.pta.data.api.CreateAdInterface
import com.fenlelia.realestate.pta.data.api.ImagesApiInterface
import com.fenlelia.realestate.pta.data.api.SubmitAdApiInterface
import com.fenlelia.realestate.pta.data.credentials.FormBuilderApiCredentials
import com.fenlelia.realestate.pta.data.datasource.AdCreationDatasource
import com.fenlelia.realestate.pta.data.datasource.AdLoadingDatasource
import com.fenlelia.realestate.pta.data.datasource.ImagesDatasource
import com.fenlelia.realestate.pta.data.mappers.AdCreatedDataDomainMapper
import com.fenlelia.realestate.pta.data.mappers.DraftFieldsValueMapper
import com.fenlelia.realestate.pta.data.mappers.ImageApiModelToImageContainerMapper
import com.fenlelia.realestate.pta.data.mappers.PtaFieldsValueMapper
import com.fenlelia.realestate.pta.data.repository.AdInsertionFormRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.CreateAdRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.EmptyInitialStateRepository
import com.fenlelia.realestate.pta.data.repository.ImagesRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.SubmitFormRepositoryImpl
import com.fenlelia.realestate.pta.data.repository.helpers.LoadFormHelper
import com.fenlelia.realestate.pta.data.utils.GlideImageResizer
import com.fenlelia.realestate.pta.domain.repository.CreateAdRepository
import com.fenlelia.realestate.pta.domain.repository.ImagesRepository
import com.fenlelia.realestate.pta.domain.repository.SubmitFormRepository
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val adInsertionDataModule = module {

    single {
        // Unlike the other datasources, this one asks for the CommonRetrofit registered under the
        // "lantevexFormBuilderRetrofit" qualifier and passes the form base URL as a definition
        // parameter. An unqualified CommonRetrofit would not match this lookup.
        get<CommonRetrofit>(named("lantevexFormBuilderRetrofit")) { parametersOf(get<BaseUrl.FormBuilder.Form>()) }
            .buildCoroutines(AdInsertionFormApiInterface::class.java)
            .let { formApi ->
                val formBuilderCredentials = get<FormBuilderApiCredentials>()
                AdLoadingDatasource(
                    api = formApi,
                    credentials = formBuilderCredentials
                )
            }
    }

    single {
        // Both API interfaces come from the same unqualified CommonRetrofit. The untyped get()
        // calls are resolved from the constructor parameter types; for example,
        // ptaFieldsValueMapper comes from the PtaFieldsValueMapper single below.
        AdCreationDatasource(
            api = get<CommonRetrofit>().buildCoroutines(CreateAdInterface::class.java),
            submitAdApi = get<CommonRetrofit>().buildCoroutines(SubmitAdApiInterface::class.java),
            formBuilderApiCredentials = get(),
            abTestingFeature = get(),
            ptaFieldsValueMapper = get(),
            submitVersion = "lantevex-insert"
        )
    }

    single {
        ImagesDatasource(
            api = get<CommonRetrofit>().buildCoroutines(ImagesApiInterface::class.java),
            credentials = get(),
            imageResizer = get()
        )
    }

    single {
        // Registered only under its own class, with no bind, so it satisfies only constructor
        // parameters typed as GlideImageResizer.
        GlideImageResizer(androidContext())
    }

    // singleOf resolves every constructor parameter with get(). The bind call also exposes the
    // same instance as FormRepository, so forms-library code can inject it.
    singleOf(::AdInsertionFormRepositoryImpl) { bind<FormRepository>() }

    singleOf(::FormDtoDomainMapper)

    singleOf(::EmptyInitialStateRepository) { bind<InitialStateRepository>() }

    // Built with a lambda so androidContext() is passed explicitly. The second argument is
    // resolved by its parameter type.
    single { FormBuilderApiCredentials(androidContext(), get()) }

    singleOf(::FieldsDtoDomainMapper)

    singleOf(::ValidationsMapper)

    singleOf(::FieldTypeMapper)

    singleOf(::RulesDtoDomainMapper)

    singleOf(::PtaFieldsValueMapper)
    singleOf(::DraftFieldsValueMapper)

    singleOf(::AdCreatedDataDomainMapper)

    // Binding to the domain interfaces lets domain-layer code depend on CreateAdRepository and
    // SubmitFormRepository without referencing these implementations.
    singleOf(::CreateAdRepositoryImpl) { bind<CreateAdRepository>() }
    singleOf(::SubmitFormRepositoryImpl) { bind<SubmitFormRepository>() }
    singleOf(::LoadFormHelper)

    // Exposed as ImagesRepository. Its constructor dependencies are resolved on first request, so
    // definitions listed after it are still available.
    singleOf(::ImagesRepositoryImpl) { bind<ImagesRepository>() }
    singleOf(::ImageApiModelToImageContainerMapper)
}
