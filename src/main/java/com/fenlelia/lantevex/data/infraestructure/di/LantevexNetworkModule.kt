/*
 * Builds the Koin bindings for the app's HTTP stack: a disk cache, a user-agent name, request
 * signing and encryption, eight backend base URLs, two graph-wide interceptors and nine
 * CommonRetrofit clients. Each client pairs one base URL with the shared OkHttpClient, converter
 * factory, call adapter factory and logging interceptor resolved from the graph. Public clients
 * take every Interceptor bound in the graph, while authenticated ones take a list with
 * AuthInterceptor in front. All bindings are singles resolved on first request, so declaration
 * order in the block does not matter.
 */
package com.fenlelia.lantevex.data.infraestructure.di

import com.fenlelia.android.authclient.AuthInterceptor
import com.fenlelia.lantevex.data.interceptors.ConnectionCheckLantevexInterceptor
import com.fenlelia.lantevex.data.interceptors.HeaderRequestLantevexInterceptor
import com.fenlelia.lantevex.data.interceptors.UserAgentLantevexProvider
import com.fenlelia.lantevex.data.signature.RequestEncryption
import com.fenlelia.lantevex.data.signature.RequestEncryptionApi
import com.fenlelia.lantevex.data.signature.RequestSignature
import com.fenlelia.lantevex.data.signature.RequestSignatureApi
import com.fenlelia.realestate.core.utils.crypt.Encryption
import com.google.android.instantapps.InstantApps
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import java.io.File
import okhttp3.Cache
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * 20 * 1024 is an Int, and multiplying by 1024L widens the product to Long, giving 20,971,520
 * bytes, which matches the Long type the cache binding requests.
 */
private const val TWENTY_MB = 20 * 1024 * 1024L

val lantevexNetworkModule = module {
    // Stores responses in an "okhttp" folder under the app cache directory, with the size limit
    // taken from the named Long binding declared just below.
    single {
        Cache(
            File(androidContext().cacheDir, "okhttp"),
            get<Long>(named("okhttpDiskCacheSize"))
        )
    }

    single(named("okhttpDiskCacheSize")) {
        TWENTY_MB
    }

    // Evaluated once, when the single is first created, so the instant-app check decides the name
    // for the life of this Koin graph.
    single(named("userAgent")) {
        if (InstantApps.isInstantApp(androidContext())) "AndroidInstantApp" else "AndroidApp"
    }

    single<RequestEncryption> { RequestEncryptionApi(Encryption()) }

    // Reads deviceId from SystemRepository when this single is first created and combines it with
    // the shared RequestEncryption instance.
    single<RequestSignature> {
        RequestSignatureApi(
            userDeviceId = get<SystemRepository>().deviceId,
            requestEncryption = get<RequestEncryption>()
        )
    }

    // Resolves the plain String registered as "userAgent" above.
    single<UserAgentProvider> { UserAgentLantevexProvider(userAgentName = get(named("userAgent"))) }

    // When the system property lantevex.backend.url is set, it replaces the fallback host for
    // every base URL in this module, so all clients then target that one host.
    single { BaseUrl.ApiGateway(System.getProperty("lantevex.backend.url") ?: "https://apps.gw.homes.example") }
    // Asked for by the baseUrls list below; the older messaging module held the only binding.
    single {
        BaseUrl.Messaging(
            System.getProperty("lantevex.backend.url")?.let { "$it/messaging/cc_proxy/" }
                ?: "https://apps.gw.homes.example/messaging/cc_proxy/"
        )
    }
    single { BaseUrl.PrivacyAndAuth(System.getProperty("lantevex.backend.url") ?: "https://privacyandauth.gw.homes.example") }
    single { BaseUrl.BrandingProducts(System.getProperty("lantevex.backend.url") ?: "https://brandingproducts.gw.homes.example") }
    single { BaseUrl.PrivateAds(System.getProperty("lantevex.backend.url") ?: "https://privateads.gw.homes.example") }
    single { BaseUrl.PtaResources(System.getProperty("lantevex.backend.url") ?: "https://frtassets.homes.example") }
    single { BaseUrl.Alerts(System.getProperty("lantevex.backend.url") ?: "https://savedsearch.alerts.gw.homes.example") }
    single { BaseUrl.Search(System.getProperty("lantevex.backend.url") ?: "https://search.gw.homes.example") }

    // Resolving this list creates all eight BaseUrl singles, in this fixed order.
    single(named("baseUrls")) {
        listOf(
            get<BaseUrl.ApiGateway>(),
            get<BaseUrl.Messaging>(),
            get<BaseUrl.PrivacyAndAuth>(),
            get<BaseUrl.BrandingProducts>(),
            get<BaseUrl.PrivateAds>(),
            get<BaseUrl.PtaResources>(),
            get<BaseUrl.Alerts>(),
            get<BaseUrl.Search>()
        )
    }

    // The three constructor arguments are resolved by parameter type, and the bind adds this
    // single to what getAll<Interceptor>() returns.
    single { HeaderRequestLantevexInterceptor(get(), get(), get()) } bind Interceptor::class

    // Also bound as an Interceptor, so every client built with getAll() or with the authenticated
    // list receives it.
    single {
        ConnectionCheckLantevexInterceptor(
            context = androidContext(),
            runningTest = get(named("runningTests"))
        )
    } bind Interceptor::class

    // The unqualified client targets the API gateway. getOrNull leaves the event listener factory
    // null when none is bound, rather than failing resolution.
    single {
        CommonRetrofit(
            url = get<BaseUrl.ApiGateway>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = getAll(),
            eventListenerFactory = getOrNull()
        )
    }

    // Shares its base URL with the authenticated client below. The two differ only in their
    // interceptor list.
    single(named("lantevexPrivacyAndAuthRetrofit")) {
        CommonRetrofit(
            url = get<BaseUrl.PrivacyAndAuth>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = getAll(),
            eventListenerFactory = getOrNull()
        )
    }

    single(named("brandingProductsRetrofit")) {
        CommonRetrofit(
            url = get<BaseUrl.BrandingProducts>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = getAll(),
            eventListenerFactory = getOrNull()
        )
    }

    single(named("authenticatedPrivacyAndAuthRetrofit")) {
        CommonRetrofit(
            url = get<BaseUrl.PrivacyAndAuth>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = get<List<Interceptor>>(named("lantevexAuthenticatedInterceptors")),
            eventListenerFactory = getOrNull()
        )
    }

    single(named("authenticatedPrivateAdsRetrofit")) {
        CommonRetrofit(
            url = get<BaseUrl.PrivateAds>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = get<List<Interceptor>>(named("lantevexAuthenticatedInterceptors")),
            eventListenerFactory = getOrNull()
        )
    }

    // The form builder client points at the PtaResources host rather than an API gateway.
    single(named("lantevexFormBuilderRetrofit")) {
        CommonRetrofit(
            url = get<BaseUrl.PtaResources>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = getAll(),
            eventListenerFactory = getOrNull()
        )
    }

    single(named("lantevexSearchRetrofit")) {
        CommonRetrofit(
            url = get<BaseUrl.Search>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = getAll(),
            eventListenerFactory = getOrNull()
        )
    }

    single(named("lantevexSearchAuthenticatedRetrofit")) {
        CommonRetrofit(
            url = get<BaseUrl.Search>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = get<List<Interceptor>>(named("lantevexAuthenticatedInterceptors")),
            eventListenerFactory = getOrNull()
        )
    }

    // The auth interceptor goes first, followed by every interceptor bound in the graph
    single<List<Interceptor>>(named("lantevexAuthenticatedInterceptors")) {
        // Builds a new list with AuthInterceptor at index 0, followed by the result of
        // getAll<Interceptor>(), which includes the two interceptors bound above.
        listOf(get<AuthInterceptor>()) + getAll<Interceptor>()
    }

    // An authenticated counterpart of the unqualified gateway client above, with the same URL but
    // the AuthInterceptor-first list.
    single(named("lantevexApiAuthenticated")) {
        CommonRetrofit(
            url = get<BaseUrl.ApiGateway>(),
            okHttpClient = get(),
            converterFactory = get(),
            callAdapterFactory = get(),
            loggingInterceptor = get(),
            interceptors = get<List<Interceptor>>(named("lantevexAuthenticatedInterceptors")),
            eventListenerFactory = getOrNull()
        )
    }
}
