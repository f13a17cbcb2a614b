/*
 * Declares Koin singletons for HTTP: an OkHttp client over a disk cache in the app cache
 * directory, a logging interceptor whose level follows the isDebugBuild flag, and a User-Agent
 * interceptor also resolvable as Interceptor.
 */
package com.zalsafen.lantevex.common.network.infraestructure.di

import com.zalsafen.lantevex.common.network.interceptors.UserAgentInterceptor
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import java.io.File

val commonNetworkModule = module(createdAtStart = false) {
    single {
        OkHttpClient.Builder().cache(get<Cache>()).build()
    }
    single {
        Cache(File(androidContext().cacheDir, "okhttp"), get<Long>(named("okhttpDiskCacheSize")))
    }
    // Read by the Cache definition through this same qualifier; 20 * 1024 * 1024 = 20,971,520
    // bytes.
    single(named("okhttpDiskCacheSize")) { 20 * 1024 * 1024L } // 20 MiB
    single {
        val logger = HttpLoggingInterceptor()
        logger.level =
            if (get<Boolean>(named("isDebugBuild"))) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        logger
    }
    single { UserAgentInterceptor(get<UserAgentProvider>()) } bind(Interceptor::class)
}
