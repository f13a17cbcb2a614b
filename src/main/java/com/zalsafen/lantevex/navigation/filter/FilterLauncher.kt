/*
 * Exposes a contract that takes no input and returns a FilterResult or null.
 */
package com.zalsafen.lantevex.navigation.filter

import androidx.activity.result.contract.ActivityResultContract

interface FilterLauncher {
    val contract: ActivityResultContract<Unit, FilterResult?>
}
