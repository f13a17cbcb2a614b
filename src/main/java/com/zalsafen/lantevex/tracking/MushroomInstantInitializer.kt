/*
 * Mushroom initialization that does nothing, and the given context is never used.
 */
package com.zalsafen.lantevex.tracking

import android.content.Context

class MushroomInstantInitializer : MushroomInitializer {

    override fun init(context: Context) {
    }
}
