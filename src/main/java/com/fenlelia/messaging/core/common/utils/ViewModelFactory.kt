/*
 * Lets the saved-state ViewModel machinery create a ViewModelWrapper whose inner view model comes
 * from the caller's builder, which is given the wrapper's scope and the saved-state handle.
 */
package com.fenlelia.messaging.core.common.utils

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.coroutines.CoroutineContext

internal class ViewModelFactory<VM>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val coroutineContext: CoroutineContext,
    private val builder: (ViewModelCreationExtras) -> VM
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T: ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The wrapper is made before the builder runs because the builder receives its scope.
        val wrapper = ViewModelWrapper<VM>(coroutineContext)
        val viewModel = builder(ViewModelCreationExtras(wrapper.scope, handle))
        // ViewModelLazy reads this field back after the provider returns the wrapper.
        wrapper.viewModel = viewModel

        // This factory is only asked for ViewModelWrapper instances.
        @Suppress("UNCHECKED_CAST")
        return wrapper as T
    }
}
