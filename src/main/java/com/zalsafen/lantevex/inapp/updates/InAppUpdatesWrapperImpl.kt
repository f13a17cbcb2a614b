/*
 * Wraps the Play Core in-app update API. checkForUpdate fetches AppUpdateInfo, chooses an update
 * type from its priority or stalled state, and answers through one of two callbacks. The chosen
 * type and the cached info are shared state that onStartUpdate, handleOnResume and
 * onUpdateCanceled read later, so checkForUpdate must run first. Before it runs, type is None and
 * onStartUpdate does nothing. installState turns the install-state listener into a Flow of
 * progress and results, and removeCallbacks unregisters that listener.
 */
package com.zalsafen.lantevex.inapp.updates

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.fenlelia.lantevex.inapp.updates.domain.usecase.IsVersionUpdateAllowedUseCase
import com.fenlelia.lantevex.inapp.updates.domain.usecase.SaveVersionUpdateDiscardUseCase
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.zalsafen.lantevex.app.InAppUpdatesWrapper
import com.zalsafen.lantevex.app.InAppUpdatesWrapper.InstallState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class InAppUpdatesWrapperImpl(
    private val context: Context,
    private val isVersionUpdateAllowedUseCase: IsVersionUpdateAllowedUseCase,
    private val saveVersionUpdateDiscardUseCase: SaveVersionUpdateDiscardUseCase,
) : InAppUpdatesWrapper {

    /**
     * Created on first use rather than at construction, so building this wrapper does not touch
     * Play Core.
     */
    private val manager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }

    /**
     * Set only by checkForUpdate; while it is None, handleOnResume skips and onStartUpdate is a
     * no-op.
     */
    private var type: UpdateType = UpdateType.None

    /**
     * Cached result of the last query, read by onStartUpdate and onUpdateCanceled and refreshed on
     * resume for immediate updates.
     */
    private var updateInfo: AppUpdateInfo? = null

    /**
     * Holds the listener built by installState so removeCallbacks can unregister it; each new
     * collection replaces it.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null

    override suspend fun checkForUpdate(
        onUpdateAvailable: () -> Unit,
        onUpdateNotAvailable: () -> Unit
    ) {
        try {
            // Suspends until the Play task finishes; a failed task throws into the catch below,
            // which reports no update.
            updateInfo = manager.appUpdateInfo.await()

            updateInfo?.let { info ->
                if (info.isUpdateAvailable()) {
                    // A developer-triggered update already in progress is forced to Immediate
                    // whatever its priority, so it can be resumed.
                    if (info.isStalled) {
                        type = UpdateType.Immediate
                        onUpdateAvailable()
                    } else {
                        // For example, priority 4 maps to Flexible, 5 to Immediate and 0 to None;
                        // a type the info does not allow falls to the else branch.
                        type = UpdateType.fromPriority(info.updatePriority())
                        when {
                            type == UpdateType.Flexible && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                                // Flexible updates are also gated by the use case on the offered
                                // version code.
                                if (isVersionUpdateAllowedUseCase(info.availableVersionCode())) {
                                    onUpdateAvailable()
                                } else {
                                    onUpdateNotAvailable()
                                }
                            }
                            type == UpdateType.Immediate && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                                // Any listener registered by installState is unregistered before
                                // an immediate update is reported.
                                removeCallbacks()
                                onUpdateAvailable()
                            }
                            else -> {
                                onUpdateNotAvailable()
                            }
                        }
                    }
                } else {
                    onUpdateNotAvailable()
                }
            } ?: onUpdateNotAvailable()
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            onUpdateNotAvailable()
        }
    }

    override suspend fun handleOnResume(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        // Only Immediate re-queries. If the update is still stalled, the flow is launched again,
        // so a user who left an immediate update meets it again on return.
        when (type) {
            UpdateType.Immediate -> {
                try {
                    // Refreshes the cache so onStartUpdate uses current info.
                    val appUpdateInfo = manager.appUpdateInfo.await().also { updateInfo = it }

                    when {
                        appUpdateInfo.isStalled -> onStartUpdate(launcher)
                    }
                } catch (throwable: Throwable) {
                    Timber.e(throwable)
                }
            }
            else -> Unit
        }
    }

    override fun onStartUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        val appUpdateInfo = updateInfo

        // The stored type picks the Play Core flow; nothing starts when the cached info is null.
        when (type) {
            UpdateType.None -> Unit
            UpdateType.Flexible, UpdateType.Immediate -> {
                val appUpdateType = if (type == UpdateType.Flexible) {
                    AppUpdateType.FLEXIBLE
                } else {
                    AppUpdateType.IMMEDIATE
                }
                if (appUpdateInfo != null) {
                    manager.startUpdateFlowForResult(
                        appUpdateInfo,
                        launcher,
                        AppUpdateOptions.defaultOptions(appUpdateType)
                    )
                }
            }
        }
    }

    /**
     * Listener events become flow emissions. FAILED and CANCELED emit, then cancel the producer,
     * which ends the flow and runs awaitClose.
     */
    override fun installState(): Flow<InstallState> = callbackFlow {
        installStateUpdatedListener = InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    channel.trySendBlocking(
                        InstallState.Downloading(
                            state.bytesDownloaded(),
                            state.totalBytesToDownload()
                        )
                    )
                }
                InstallStatus.DOWNLOADED -> {
                    channel.trySendBlocking(InstallState.ReadyToInstall)
                }
                InstallStatus.FAILED -> {
                    channel.trySendBlocking(InstallState.Error)
                    cancel()
                }
                InstallStatus.CANCELED -> {
                    channel.trySendBlocking(InstallState.Canceled)
                    cancel()
                }
                else -> Unit
            }
        }
        installStateUpdatedListener?.let { listener ->
            manager.registerListener(listener)
        }

        // Keeps the flow alive until the collector stops or cancel is called, then unregisters the
        // listener.
        awaitClose {
            removeCallbacks()
        }
    }

    override fun completeUpdate() {
        // For a flexible update that has been downloaded, Play Core installs it and restarts the
        // app.
        manager.completeUpdate()
    }

    override fun onUpdateCanceled() {
        // Only declined flexible updates are recorded, keyed by the offered version code.
        if (type == UpdateType.Flexible) {
            val availableVersionCode = updateInfo?.availableVersionCode()
            if (availableVersionCode != null) {
                saveVersionUpdateDiscardUseCase(availableVersionCode)
            }
        }
    }

    override fun removeCallbacks() {
        // The field keeps its reference after unregistering, so a later call unregisters the same
        // listener again.
        installStateUpdatedListener?.let { listener ->
            manager.unregisterListener(listener)
        }
    }

    /**
     * A stalled update counts as available, so it can be resumed.
     */
    private fun AppUpdateInfo.isUpdateAvailable() =
        updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || isStalled

    private val AppUpdateInfo.isStalled: Boolean
        get() =
            updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

    /**
     * Thresholds on the Play update priority, which runs from 0 to 5.
     */
    enum class UpdateType(val priority: Int) {
        None(1),
        Flexible(3),
        Immediate(5);

        companion object {
            /**
             * Sorted descending (5, 3, 1), the first type whose priority does not exceed the input
             * wins: 4 gives Flexible and 2 gives None. Inputs below 1 fall back to None.
             */
            fun fromPriority(priority: Int): UpdateType = values()
                .sortedByDescending { type ->
                    type.priority
                }
                .firstOrNull { type ->
                    type.priority <= priority
                } ?: None
        }
    }
}
