/*
 * Koin module that builds the app's HTTP stack: a disk cache, a user agent, request signing,
 * per-backend base URLs and four CommonRetrofit clients that share these parts. Each base URL
 * comes from a system-property override or, failing that, from the current environment. Three
 * interceptors are registered under the Interceptor type so that getAll collects them for the
 * clients. The clients differ only in base URL and interceptor list, and named qualifiers tell the
 * same-typed definitions apart.
 */
package com.fenlelia.lantevex.network.infraestructure.di

import com.fenlelia.android.authclient.AuthInterceptor
import com.fenlelia.lantevex.network.interceptors.ConnectionCheckLantevexInterceptor
import com.fenlelia.lantevex.network.interceptors.EnvironmentHostInterceptor
import com.fenlelia.lantevex.network.interceptors.HeaderRequestLantevexInterceptor
import com.fenlelia.lantevex.network.interceptors.UserAgentLantevexProvider
import com.fenlelia.lantevex.network.signature.RequestEncryption
import com.fenlelia.lantevex.network.signature.RequestEncryptionApi
import com.fenlelia.lantevex.network.signature.RequestSignature
import com.fenlelia.lantevex.network.signature.RequestSignatureApi
import com.fenlelia.realestate.core.utils.crypt.Encryption
import com.google.android.instantapps.InstantApps
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.environmentbase.domain.GetEnvironmentUseCase
import com.zalsafen.lantevex.environmentbase.domain.model.Environment
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import java.io.File
import okhttp3.Cache
import okhttp3.EventListener
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * 1024 * 1024 * 20 = 20,971,520 bytes, supplied to the Cache through the "okhttpDiskCacheSize"
 * qualifier.
 */
private const val TWENTY_MB = 1024L * 1024L * 20L

val lantevexNetworkModule = module {

    single {
        // The cache lives in an "okhttp" subfolder of the app cache directory, and its size limit
        // is resolved by name from the Long definition below.
        val cacheDir = File(androidContext().cacheDir, "okhttp")
        Cache(cacheDir, get(named("okhttpDiskCacheSize")))
    }

    single<Long>(named("okhttpDiskCacheSize")) { TWENTY_MB }

    single<String>(named("userAgent")) {
        // Instant apps and installed apps send different user-agent strings, and
        // UserAgentLantevexProvider wraps the chosen one.
        if (InstantApps.isInstantApp(androidContext())) {
            "AndroidInstantApp"
        } else {
            "AndroidApp"
        }
    }

    single<RequestEncryption> { RequestEncryptionApi(Encryption()) }

    single<RequestSignature> {
        // Signing needs the device id from SystemRepository and the shared RequestEncryption
        // single, so both must be resolvable when this is first requested.
        RequestSignatureApi(get<SystemRepository>().deviceId, get<RequestEncryption>())
    }

    single<UserAgentProvider> { UserAgentLantevexProvider(get<String>(named("userAgent"))) }

    single<BaseUrl.ApiGateway> {
        // When the "lantevex.backend.url" system property is set, it overrides this and the other
        // three base URLs, so every client targets that one host; otherwise PRO selects the
        // production host and any other environment the pre host.
        val baseUrl = System.getProperty("lantevex.backend.url") ?: when (get<GetEnvironmentUseCase>().getEnvironment()) {
            Environment.PRO -> "https://apps.gateway.example"
            else -> "https://apps.gateway-pre.example"
        }
        BaseUrl.ApiGateway(baseUrl)
    }

    single<BaseUrl.PrivacyAndAuth> {
        val baseUrl = System.getProperty("lantevex.backend.url") ?: when (get<GetEnvironmentUseCase>().getEnvironment()) {
            Environment.PRO -> "https://auth.gateway.example"
            else -> "https://auth.gateway-pre.example"
        }
        BaseUrl.PrivacyAndAuth(baseUrl)
    }

    single<BaseUrl.FormBuilder.Form> {
        val baseUrl = System.getProperty("lantevex.backend.url") ?: when (get<GetEnvironmentUseCase>().getEnvironment()) {
            Environment.PRO -> "https://forms.classifieds.example"
            else -> "https://forms.classifieds-pre.example"
        }
        BaseUrl.FormBuilder.Form(baseUrl)
    }

    // FieldData resolves to the same hosts as Form.
    single<BaseUrl.FormBuilder.FieldData> {
        val baseUrl = System.getProperty("lantevex.backend.url") ?: when (get<GetEnvironmentUseCase>().getEnvironment()) {
            Environment.PRO -> "https://forms.classifieds.example"
            else -> "https://forms.classifieds-pre.example"
        }
        BaseUrl.FormBuilder.FieldData(baseUrl)
    }

    // Binding to Interceptor puts this interceptor, like the next two, in the set returned by
    // getAll<Interceptor>().
    single {
        HeaderRequestLantevexInterceptor(
            requestSignature = get(),
            systemRepository = get(),
            getLanguageUseCase = get()
        )
    } bind Interceptor::class

    single {
        ConnectionCheckLantevexInterceptor(androidContext())
    } bind Interceptor::class

    single {
        EnvironmentHostInterceptor()
    } bind Interceptor::class

    // Default unqualified client on the API gateway, using every Interceptor-bound definition; the
    // EventListener.Factory is null when none is defined.
    single {
        CommonRetrofit(
            get<BaseUrl.ApiGateway>(),
            get(),
            get(),
            get(),
            get(),
            getAll(),
            getOrNull<EventListener.Factory>()
        )
    }

    single(named("lantevexPrivacyAndAuthRetrofit")) {
        CommonRetrofit(
            get<BaseUrl.PrivacyAndAuth>(),
            get(),
            get(),
            get(),
            get(),
            getAll(),
            getOrNull<EventListener.Factory>()
        )
    }

    single(named("lantevexFormBuilderRetrofit")) {
        CommonRetrofit(
            get<BaseUrl.FormBuilder.Form>(),
            get(),
            get(),
            get(),
            get(),
            getAll(),
            getOrNull<EventListener.Factory>()
        )
    }

    // AuthInterceptor is placed first, ahead of all the shared interceptors, in the list.
    single<List<Interceptor>>(named("lantevexAuthenticatedInterceptors")) {
        listOf(get<AuthInterceptor>()) + getAll<Interceptor>()
    }

    // Same gateway host as the default client, but with the authenticated interceptor list instead
    // of getAll().
    single(named("lantevexApiAuthenticated")) {
        CommonRetrofit(
            get<BaseUrl.ApiGateway>(),
            get(),
            get(),
            get(),
            get(),
            get<List<Interceptor>>(named("lantevexAuthenticatedInterceptors")),
            getOrNull<EventListener.Factory>()
        )
    }
}
