/*
 * Registers the network layer's Koin bindings: a Gson converter factory, plus a call adapter
 * factory built from an error parser, an error-body converter and a log tracker.
 */
package com.fenlelia.realestate.network.api.infraestructure.di

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ErrorParser
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.tracking.LogMessageTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

val realEstateNetworkModule: Module = module {
    // ErrorParser resolves to ApiErrorParser, which gets the Android context; androidContext()
    // fails unless Koin was started with one.
    factory<ErrorParser> { ApiErrorParser(androidContext(), ApiError.Factory()) }
    factory { ErrorApiModelBodyConverter(get<GsonWrapper>()) }
    factory<Converter.Factory> { GsonConverterFactory.create() }
    // A new call adapter factory is built on each resolution; LogMessageTracker is not bound here,
    // so another loaded module must provide it.
    factory<CallAdapter.Factory> {
        ResultCallAdapterFactory.create(
            get<ErrorParser>(),
            get<ErrorApiModelBodyConverter>(),
            get<LogMessageTracker>()
        )
    }
    // single, so every ErrorApiModelBodyConverter shares one GsonWrapper.
    single { GsonWrapper() }
}
