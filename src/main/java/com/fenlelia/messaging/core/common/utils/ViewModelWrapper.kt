package com.fenlelia.messaging.core.common.utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The androidx ViewModel that holds one of the SDK's plain view models across configuration
 * changes, with the scope its work runs in; the scope is cancelled when the owner's store clears
 * the wrapper.
 */
internal class ViewModelWrapper<VM>(coroutineContext: CoroutineContext) : ViewModel() {

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)

    var viewModel: VM? = null

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
