package com.zalsafen.lantevex.tracking

import android.content.Context

interface MushroomInitializer {

    /**
     * Unlike FenleliaAnalyticsInitializer, this needs an Android Context at init.
     */
    fun init(context: Context)
}
