/*
 * Fragment entry points that return a lazy view model backed by the fragment's arguments,
 * view-model store and default creation extras.
 */
package com.fenlelia.messaging.core.common.utils

import androidx.fragment.app.Fragment
import kotlin.Lazy
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal const val DEFAULT_KEY = "ViewModelProducerDefaultKey"

public inline fun <reified VM> Fragment.viewModel(
    coroutineContext: CoroutineContext,
    noinline builder: (ViewModelCreationExtras) -> VM
): Lazy<VM> = viewModel(DEFAULT_KEY + VM::class.java.name, coroutineContext, builder)

public fun <VM> Fragment.viewModel(
    key: String,
    coroutineContext: CoroutineContext,
    builder: (ViewModelCreationExtras) -> VM
): Lazy<VM> = ViewModelLazy(
    key,
    this,
    coroutineContext,
    builder,
    { arguments },
    { viewModelStore },
    { defaultViewModelCreationExtras }
)
