/*
 * Resolves a view model on the first read of value. It builds a factory and a ViewModelProvider
 * from the producers, fetches a ViewModelWrapper under key and unwraps it. Later reads return the
 * cached instance without calling the producers.
 */
package com.fenlelia.messaging.core.common.utils

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.Lazy
import kotlin.coroutines.CoroutineContext

internal class ViewModelLazy<VM>(
    private val key: String,
    private val owner: SavedStateRegistryOwner,
    private val coroutineContext: CoroutineContext,
    private val builder: (ViewModelCreationExtras) -> VM,
    private val defaultArgsProducer: () -> Bundle?,
    private val storeProducer: () -> ViewModelStore,
    private val extrasProducer: () -> CreationExtras
): Lazy<VM> {

    private var cached: VM? = null
    override val value: VM
        get() = cached ?: createViewModel().also { cached = it }

    override fun isInitialized(): Boolean = cached != null

    private fun createViewModel(): VM {
        val factory = ViewModelFactory(
            owner,
            defaultArgsProducer(),
            coroutineContext,
            builder
        )
        val provider = ViewModelProvider(
            storeProducer(),
            factory,
            extrasProducer()
        )
        // If the store already holds a wrapper under key, the provider returns it without calling
        // the factory, so the builder runs only once per store and key.
        val wrapper = provider[key, ViewModelWrapper::class.java]
        @Suppress("UNCHECKED_CAST")
        return wrapper.viewModel as VM
    }
}
