/*
 * Koin bindings for the suggest screen: a position-request helper built anew on each lookup from
 * the caller's Activity, and one shared POI icon resource.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.app.Activity
import com.zalsafen.lantevex.permission.RequestCurrentPositionHelper
import com.zalsafen.lantevex.permission.RequestCurrentPositionInstalledHelper
import com.zalsafen.lantevex.suggest.view.adapter.SuggestPoiResource
import org.koin.dsl.module

val suggestInstalledModule = module {
    // Callers must pass the Activity as a lookup parameter.
    factory<RequestCurrentPositionHelper> { (activity: Activity) ->
        RequestCurrentPositionInstalledHelper(activity)
    }

    // The POI icons of the suggest screen's location rows.
    single { SuggestPoiResource() }
}
