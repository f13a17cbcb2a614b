/*
 * Registers a Koin factory that builds a new DiskOgtRepository over the private "ogt" preferences
 * file each time an OgtRepository is requested.
 */
package com.zalsafen.lantevex.ogt.list

import android.content.Context

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val ogtListModule = module {
    factory<OgtRepository> {
        DiskOgtRepository(
            sharedPreferences = androidContext().getSharedPreferences("ogt", Context.MODE_PRIVATE)
        )
    }
}
