/*
 * Lazily obtains the MediaGalleryViewModel for an activity through Koin. It is stored in that
 * activity's ViewModelStore, so the same instance is returned across recreation until the store is
 * cleared.
 */
package com.zalsafen.lantevex.image.gallery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MediaGalleryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class MediaGalleryViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    override operator fun invoke(): ViewModel {
        // Accessing the store before the activity is attached to its application throws, so invoke
        // this only after that point.
        val viewModelStore = activity.viewModelStore
        // A non-null producer overrides the activity's default creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // Koin builds a new instance only when the store does not already hold one for this class
        // and qualifier.
        return resolveViewModel(
            MediaGalleryViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
