/*
 * Gives the Cast framework options that name the receiver application, and registers no extra
 * session providers.
 */
package com.zalsafen.lantevex.image.gallery.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import org.koin.core.component.KoinComponent

class CastOptionsProvider : OptionsProvider, KoinComponent {
    override fun getCastOptions(context: Context): CastOptions {
        // Every session started with these options targets this fixed receiver id.
        val applicationId = "CC1AD845"

        return CastOptions.Builder()
            .setReceiverApplicationId(applicationId)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Returning null adds no session providers beyond the default Cast one.
        return null
    }
}
