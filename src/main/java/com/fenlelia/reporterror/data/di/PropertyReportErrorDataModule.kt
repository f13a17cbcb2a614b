/*
 * Wires the report-an-error data layer: a Retrofit client built once and a repository made per
 * request.
 */
package com.fenlelia.reporterror.data.di

import com.fenlelia.reporterror.data.api.ReportPropertyErrorClient
import com.fenlelia.reporterror.data.api.ReportPropertyErrorInterface
import com.fenlelia.reporterror.data.repository.ReportPropertyErrorRepositoryImpl
import com.fenlelia.reporterror.domain.repository.ReportPropertyErrorRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.dsl.module

val propertyReportErrorDataModule = module {
    single {
        // Built from the shared CommonRetrofit's coroutine service for
        // ReportPropertyErrorInterface; single keeps one client for the app.
        ReportPropertyErrorClient(
            get<CommonRetrofit>().buildCoroutines(ReportPropertyErrorInterface::class.java)
        )
    }
    // Registered under the domain interface, so callers ask for ReportPropertyErrorRepository and
    // get a new Impl each time, all over the one client.
    factory<ReportPropertyErrorRepository> {
        ReportPropertyErrorRepositoryImpl(reportPropertyErrorClient = get())
    }
}
