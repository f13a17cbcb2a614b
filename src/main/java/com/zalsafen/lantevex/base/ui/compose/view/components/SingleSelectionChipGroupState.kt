/*
 * Keeps the chosen chip in Compose state so that readers of current recompose when it changes;
 * writes go only through update.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SingleSelectionChipGroupState<T : Any>(initial: ChipItemUiModel<T>? = null) {
    private val currentState: MutableState<ChipItemUiModel<T>?> = mutableStateOf(initial)

    var current: ChipItemUiModel<T>?
        get() = currentState.value
        private set(value) {
            currentState.value = value
        }

    private val mutex = Mutex()
    /**
     * Holding the mutex makes concurrent updates apply one at a time.
     */
    suspend fun update(value: ChipItemUiModel<T>?) = mutex.withLock {
        current = value
    }
}
