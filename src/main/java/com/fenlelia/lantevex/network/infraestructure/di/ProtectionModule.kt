/*
 * Koin module that wires Imperva protection into networking: an interceptor, bound as the OkHttp
 * Interceptor type, delegates to a ProtectionProvider, which uses an ImpervaSdkWrapper and a named
 * list of protected URL patterns. The wrapper is built from the Android context and a named
 * challenge URL, so androidContext must be registered before it is resolved.
 */
package com.fenlelia.lantevex.network.infraestructure.di

import com.fenlelia.android.protection.ProtectionInterceptor
import com.fenlelia.android.protection.ProtectionProvider
import com.fenlelia.android.protection.imperva.ImpervaProtectionProvider
import com.fenlelia.android.protection.imperva.ImpervaSdkWrapper
import com.fenlelia.lantevex.network.imperva.LantevexImpervaSdkWrapper
import com.fenlelia.lantevex.network.infraestructure.di.LantevexNetworkDiParametersName.impervaChallengeUrl
import com.fenlelia.lantevex.network.infraestructure.di.LantevexNetworkDiParametersName.impervaProtectedUrls
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Module that defines Imperva classes injection.
 *
 * @property protectionModule Koin protection module.
 *
 * @see [ProtectionProvider]
 * @see [ImpervaProtectionProvider]
 * @see [ProtectionInterceptor]
 * @see [LantevexImpervaSdkWrapper]
 */
val protectionModule = module {

    //imperva protection
    single { ProtectionInterceptor(get<ProtectionProvider>()) } bind Interceptor::class

    // One provider instance is shared by the interceptor; its wrapper and pattern list both come
    // from this module.
    single<ProtectionProvider> {
        ImpervaProtectionProvider(
            impervaWrapper = get(),
            protectedUrls = get(named(impervaProtectedUrls))
        )
    }

    single<ImpervaSdkWrapper> {
        LantevexImpervaSdkWrapper(
            context = androidContext(),
            challengeUrl = get(named(impervaChallengeUrl))
        )
    }

    // Patterns are written as regular expressions: escaped dots match literal dots, and each
    // "\\.\\.?.*" segment lets any text follow within the host.
    single(named(impervaProtectedUrls)) {
        listOf(
            "https://apps\\.gw\\.\\.?.*realty\\.example/.*",
            "https://api\\.\\.?.*realty\\.example/messaging/cc_proxy/.*",
            "https://ptaformbuilder-classifiedads\\.\\.?.*listings\\.example/.*",
            "https://ptaphotouploader-classifiedads\\.\\.?.*listings\\.example/.*",
            "https://ptaadinsertion-classifiedads\\.\\.?.*listings\\.example/.*",
            "https://privacyandauth\\.gw\\.\\.?.*realty\\.example/.*"
        )
    }

    // The wrapper turns this string into a URL only on its first token request, because its
    // protection field is lazy.
    single(named(impervaChallengeUrl)) { "https://www.realty.example/CHALLENGE_PATH_ID/v1/challenge" }
}
