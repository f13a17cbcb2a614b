/*
 * Declares an in-app update flow: checking for an update through two callbacks, starting it with
 * an IntentSenderRequest launcher, handling resume, completion and cancel, and exposing install
 * progress as a Flow of InstallState values.
 */
package com.zalsafen.lantevex.app

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.flow.Flow

interface InAppUpdatesWrapper {

    suspend fun checkForUpdate(onUpdateAvailable: () -> Unit, onUpdateNotAvailable: () -> Unit)

    fun removeCallbacks()
    fun completeUpdate()
    suspend fun handleOnResume(launcher: ActivityResultLauncher<IntentSenderRequest>)
    fun installState(): Flow<InstallState>
    fun onStartUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>)
    fun onUpdateCanceled()

    /**
     * Closed set of states emitted by installState(); only Downloading carries data, a downloaded
     * and a total count.
     */
    sealed class InstallState {
        data class Downloading(val downloaded: Long, val total: Long) : InstallState()
        data object Error : InstallState()
        data object ReadyToInstall : InstallState()
        data object Canceled : InstallState()
    }
}
