/*
 * Supplies initial state as string keys mapped to nullable values.
 */
package com.fenlelia.android.forms.data.repository

interface InitialStateRepository {
    suspend fun getInitialState(): Map<String, Any?>
}
