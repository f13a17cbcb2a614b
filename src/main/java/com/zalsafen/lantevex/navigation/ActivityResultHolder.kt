/*
 * Wraps an Intent result launcher so Koin can hold it.
 */
package com.zalsafen.lantevex.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

data class ActivityResultHolder(
    val activityLauncher: ActivityResultLauncher<Intent>
)
