/*
 * Sets up the Retrofit client for the form builder API. All dependencies go unchanged to
 * Retrofit2Base, and only the base URL type, BaseUrl.FormBuilder, ties it to the form builder
 * service. Request signing, language, system data, error parsing, logging and the protection
 * interceptor all come from the base class.
 */
package com.zalsafen.lantevex.formbuilderbase.data.datasource.api

import android.content.Context

import com.fenlelia.android.protection.ProtectionInterceptor
import com.fenlelia.lantevex.data.signature.RequestSignature
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ErrorParser
import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.system.data.repository.SystemRepository
import com.zalsafen.lantevex.tracking.LogMessageTracker

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Arguments go to Retrofit2Base by position, so their order must match the base constructor's
 * parameter order.
 */
class Retrofit2FormBuilder(
    context: Context,
    okHttpClient: OkHttpClient,
    baseUrl: BaseUrl.FormBuilder,
    errorParser: ErrorParser,
    errorBodyConverter: ErrorApiModelBodyConverter,
    requestSignature: RequestSignature,
    systemRepository: SystemRepository,
    getLanguageUseCase: GetLanguageUseCase,
    userAgentName: String,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    protectionInterceptor: ProtectionInterceptor,
    debugMessageTracker: LogMessageTracker
) : Retrofit2Base(
    context,
    okHttpClient,
    baseUrl,
    errorParser,
    errorBodyConverter,
    requestSignature,
    systemRepository,
    getLanguageUseCase,
    userAgentName,
    httpLoggingInterceptor,
    protectionInterceptor,
    debugMessageTracker
)
