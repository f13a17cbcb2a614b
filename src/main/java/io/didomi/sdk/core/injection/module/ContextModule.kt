/*
 * Exposes the Android context given at construction, and objects derived from it (asset manager,
 * language receiver and default shared preferences), as singletons for the whole component.
 */
package io.didomi.sdk.core.injection.module

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import io.didomi.sdk.receivers.LanguageReceiver
import javax.inject.Singleton

@Module
open class ContextModule(private val context: Context) {
    @Provides
    @Singleton
    open fun provideAssetManager(): AssetManager {
        return context.assets
    }

    @Provides
    @Singleton
    open fun provideContext(): Context {
        return context
    }

    @Provides
    @Singleton
    open fun provideLanguageReceiver(): LanguageReceiver {
        return LanguageReceiver(context)
    }

    @Provides
    @Singleton
    open fun provideSharedPreferences(): SharedPreferences {
        // Uses the app's default preferences, so the component reads and writes the same store as
        // any other caller of getDefaultSharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
}
