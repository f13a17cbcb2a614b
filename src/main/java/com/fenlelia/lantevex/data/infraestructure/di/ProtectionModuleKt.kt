/*
 * Wires request protection into Koin as a chain of singletons: the interceptor takes the provider,
 * the provider takes the SDK wrapper and the protected URL patterns, and the wrapper takes the
 * Android context and the challenge URL. Each single is built on first resolution, so the wrapper,
 * and the URL parsing it does, is only created once something needs the interceptor or provider.
 */
@file:JvmName("ProtectionModuleKt")

package com.fenlelia.lantevex.data.infraestructure.di

import com.fenlelia.android.protection.ProtectionInterceptor
import com.fenlelia.android.protection.ProtectionProvider
import com.fenlelia.android.protection.imperva.ImpervaProtectionProvider
import com.fenlelia.android.protection.imperva.ImpervaSdkWrapper
import com.fenlelia.lantevex.data.imperva.LantevexImpervaSdkWrapper
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val protectionModule = module {
    // bind Interceptor::class lets the same instance also be resolved as a plain OkHttp
    // Interceptor.
    single<ProtectionInterceptor> { ProtectionInterceptor(get<ProtectionProvider>()) } bind Interceptor::class
    single<ProtectionProvider> {
        ImpervaProtectionProvider(
            get<ImpervaSdkWrapper>(),
            get<List<String>>(named("impervaProtectedUrls")),
        )
    }
    // androidContext() throws unless the Koin application was started with an Android context.
    single<ImpervaSdkWrapper> {
        LantevexImpervaSdkWrapper(
            context = androidContext(),
            challengeUrl = get<String>(named("impervaChallengeUrl")),
        )
    }
    // The entries are written as regular expressions with escaped dots, where each \.\.?.* segment
    // takes a dot, an optional second dot, then any characters.
    single<List<String>>(named("impervaProtectedUrls")) {
        listOf(
            "https://apps\\.gw\\.\\.?.*listings\\.example/.*",
            "https://api\\.\\.?.*listings\\.example/messaging/cc_proxy/.*",
            "https://ptaformbuilder-classifiedads\\.\\.?.*spain\\.adplatform\\.example/.*",
            "https://ptaphotouploader-classifiedads\\.\\.?.*spain\\.adplatform\\.example/.*",
            "https://ptaadinsertion-classifiedads\\.\\.?.*spain\\.adplatform\\.example/.*",
            "https://privacyandauth\\.gw\\.\\.?.*listings\\.example/.*"
        )
    }
    // Qualified by a string literal, so it must stay equal to
    // LantevexNetworkDiParametersName.impervaChallengeUrl.
    single<String>(named("impervaChallengeUrl")) {
        "https://www.listings.example/rSa9Vzy3KajA9f9m/v1/challenge"
    }
}
