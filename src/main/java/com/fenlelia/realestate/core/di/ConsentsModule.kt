/*
 * Binds ConsentsManager to a single DidomiConsentsManager. It is built from the application, a
 * required API key, a Timber logger and an optional notice id.
 */
package com.fenlelia.realestate.core.di

import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.debug.TimberLogger
import com.fenlelia.spain.captaincrunch.didomi.DidomiConsentsManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

val consentsModule = module {
    single<ConsentsManager> {
        DidomiConsentsManager(
            application = androidApplication(),
            applicationKey = get<String>(named(CommonDiParametersName.didomiApiKey)),
            logger = TimberLogger(),
            noticeId = getOrNull<String>(named(CommonDiParametersName.didomiNoticeId)),
        )
    }
}
