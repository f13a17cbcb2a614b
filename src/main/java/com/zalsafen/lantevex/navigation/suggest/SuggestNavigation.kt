/*
 * Offers three ways to open suggestions with SuggestArguments: a plain start, a request-code
 * start, and a contract whose result may be null.
 */
package com.zalsafen.lantevex.navigation.suggest

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract

interface SuggestNavigation {
    fun startFrom(context: Context, arguments: SuggestArguments)

    fun startForResultFrom(originActivity: Activity, requestCode: Int, arguments: SuggestArguments)

    val contract: ActivityResultContract<SuggestArguments, SuggestResultCallback?>
}
