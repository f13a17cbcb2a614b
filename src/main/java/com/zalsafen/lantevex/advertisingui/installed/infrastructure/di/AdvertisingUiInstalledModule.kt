/*
 * Builds a Koin module that joins the Saitama advertising module, configured for the LANTEVEX site
 * and the given app version, with this app's own implementations of that library's extension
 * points. Because both are passed through includes, loading the returned module registers them
 * together. Each app class is kept as a singleton and exposed under the library's interface type,
 * so the library resolves these implementations when it asks for its interfaces.
 */
package com.zalsafen.lantevex.advertisingui.installed.infrastructure.di

import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.android.saitama.domain.experimentation.SaitamaClientExperimentationProvider
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.domain.usersync.userid.SaitamaClientFenleliaAdvertisingAppUserProvider
import com.zalsafen.lantevex.advertisingui.installed.saitama.SaitamaInstalledLoader
import com.zalsafen.lantevex.advertisingui.installed.saitama.experimentation.LantevexSaitamaClientExperimentationProvider
import com.zalsafen.lantevex.advertisingui.installed.saitama.userids.LantevexSaitamaClientFenleliaAdvertisingAppUserProvider
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun advertisingUiInstalledModule(appVersion: String) = module {
    includes(
        SaitamaAdvertisingModule.get(
            Site.LANTEVEX,
            appVersion = appVersion
        ),
        module {
            // singleOf builds the instance through its constructor reference, resolving the
            // parameters from Koin, and bind also registers it under the interface type.
            singleOf(::LantevexSaitamaClientExperimentationProvider) bind SaitamaClientExperimentationProvider::class
            singleOf(::SaitamaInstalledLoader) bind SaitamaLoader::class
            singleOf(::LantevexSaitamaClientFenleliaAdvertisingAppUserProvider) bind SaitamaClientFenleliaAdvertisingAppUserProvider::class
        }
    )
}
