package com.fenlelia.messaging.core.common.utils

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun <T> SavedStateHandle.getStateFlow(
    scope: CoroutineScope,
    key: String,
    initialValue: T
): MutableStateFlow<T> {
    // Here a new flow needs to be defined as SavedStateHandle does not extend StateFlow but defines a getStateFlow
    // function instead.
    // This function returns as well a StateFlow<T>.
    // In order keep the initial SavedStateHandle logic, a StateFlow<T> object must be defined here and will transfer
    // all of its value to the returned MutableStateFlow<T>
    val stateFlow: StateFlow<T> = getStateFlow(key, initialValue)
    // Seeded with the saved value so readers see restored state before either collector starts.
    val mutableStateFlow = MutableStateFlow(stateFlow.value)
    stateFlow.onEach {
        mutableStateFlow.value = it
    }.launchIn(scope)
    // Local writes go back into the handle on the main thread. The echo from the handle stops
    // there because MutableStateFlow ignores equal values.
    mutableStateFlow.onEach {
        withContext(Dispatchers.Main.immediate) {
            set(key, it)
        }
    }
        .launchIn(scope)
    return mutableStateFlow
}

// Handy extension function to limit the transmission of value events in a given window.
// In order to optimize latency, only the first emitted value of each window is actually transmitted.
fun <T> Flow<T>.throttle(windowTimeInMillis: Long): Flow<T> = flow {
    // Starting at 0 lets the first value always pass. With a 500 ms window, values at t, t+300 and
    // t+600 emit only the first and third. A value exactly one window later is dropped.
    var lastEmissionTime = 0L
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastEmissionTime > windowTimeInMillis) {
            lastEmissionTime = currentTime
            emit(upstream)
        }
    }
}
