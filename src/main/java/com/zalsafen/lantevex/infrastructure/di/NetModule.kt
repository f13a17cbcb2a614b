/*
 * Koin module that wires the app's HTTP stack: one shared OkHttpClient with a disk cache and all
 * Koin-provided interceptors, the API gateway base URL, and the Retrofit2Base built from them. It
 * also wires Imperva request protection: an interceptor backed by a provider that is given URL
 * patterns and an SDK wrapper holding a challenge URL.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.android.protection.ProtectionInterceptor
import com.fenlelia.android.protection.ProtectionProvider
import com.fenlelia.android.protection.imperva.ImpervaProtectionProvider
import com.fenlelia.android.protection.imperva.ImpervaSdkWrapper
import com.fenlelia.lantevex.data.signature.RequestSignature
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ErrorParser
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import com.zalsafen.lantevex.imperva.LantevexImpervaSdkWrapper
import com.zalsafen.lantevex.infrastructure.environment.domain.GetEnvironmentUseCase
import com.zalsafen.lantevex.infrastructure.environment.domain.model.Environment
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File

val netModule = module {
    single {
        val cache: Cache = get()
        // The builder receives every definition Koin resolves as Interceptor; map is used only for
        // its side effect of adding each one.
        OkHttpClient.Builder()
            .cache(cache)
            .also { okHttpBuilder ->
                getAll<Interceptor>().map { okHttpBuilder.addInterceptor(it) }
            }
            .build()
    }
    single {
        // The cache lives in an "okhttp" subfolder of the app cache directory.
        val httpCacheDirectory = File(androidContext().cacheDir, "okhttp")
        val cacheSize: Long = get(named("okhttpDiskCacheSize"))
        Cache(httpCacheDirectory, cacheSize)
    }
    // 20 * 1024 * 1024 = 20,971,520 bytes, read by name when the Cache is built.
    single(named("okhttpDiskCacheSize")) { 20L * 1024L * 1024L }

    // As a factory, each get returns a new parser.
    factory<ErrorParser> { ApiErrorParser(androidContext(), ApiError.Factory()) }

    factory { ErrorApiModelBodyConverter(get()) }

    factory {
        // A set system property wins over the environment; otherwise PRO selects the first host
        // and every other environment the pre host.
        val baseUrl = System.getProperty("lantevex.backend.url") ?: when (get<GetEnvironmentUseCase>().getEnvironment()) {
            Environment.PRO -> "https://apps.gw.homes.example"
            else -> "https://apps.gw.pre.homes.example"
        }
        BaseUrl.ApiGateway(baseUrl)
    }

    single<Retrofit2Base> {
        // Untyped get() calls are resolved from the constructor's parameter types; the user agent
        // comes from the "userAgent" qualifier.
        Retrofit2Base(
            androidContext(),
            get(),
            get<BaseUrl.ApiGateway>(),
            get<ErrorParser>(),
            get<ErrorApiModelBodyConverter>(),
            get<RequestSignature>(),
            get(),
            get(),
            get(named("userAgent")),
            get(),
            get(),
            get()
        )
    }

    single {
        HttpLoggingInterceptor().apply {
            // BODY logs request and response bodies, while NONE turns logging off; a boolean named
            // "isDebugBuild" chooses between them.
            level =
                if (get(named("isDebugBuild")))
                    HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
        }
    }

    single { ProtectionInterceptor(get()) }

    single<ProtectionProvider> {
        // The provider receives the SDK wrapper and the URL patterns below.
        ImpervaProtectionProvider(
            get(),
            get(named("impervaProtectedUrls"))
        )
    }

    single<ImpervaSdkWrapper> {
        LantevexImpervaSdkWrapper(androidContext(), get(named("impervaChallengeUrl")))
    }

    // URL patterns of the requests that go through the Imperva protection
    single(named("impervaProtectedUrls")) {
        // The optional dot plus ".*" lets one pattern cover several hosts: both
        // apps.gw.homes.example and apps.gw.pre.homes.example match the first pattern.
        listOf(
            "https://apps\\.gw\\.\\.?.*homes\\.example/.*",
            "https://api\\.\\.?.*homes\\.example/messaging/cc_proxy/.*",
            "https://ptaformbuilder-classifiedads\\.\\.?.*classifieds-platform\\.example/.*",
            "https://ptaphotouploader-classifiedads\\.\\.?.*classifieds-platform\\.example/.*",
            "https://ptaadinsertion-classifiedads\\.\\.?.*classifieds-platform\\.example/.*"
        )
    }

    // Passed to the SDK wrapper.
    single<String>(named("impervaChallengeUrl")) {
        "https://www.homes.example/CHALLENGE_PATH_ID/v1/challenge"
    }
}
