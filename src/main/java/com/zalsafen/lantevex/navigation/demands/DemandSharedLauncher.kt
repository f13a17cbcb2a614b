/*
 * Exposes an ActivityResultContract that takes share arguments and yields a non-null
 * DemandSharedResultCallback.
 */
package com.zalsafen.lantevex.navigation.demands

import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.navigation.demands.model.DemandSharedArguments

interface DemandSharedLauncher {
    val contract: ActivityResultContract<DemandSharedArguments, DemandSharedResultCallback>
}
