/*
 * Opens the suggest screen and reads back its answer, both as a plain navigation target and as an
 * Activity Result contract. Every start path builds its intent through createIntent. The contract
 * property returns this same object, so callers of either interface get identical intents.
 */
package com.zalsafen.lantevex.suggest.view.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestResultCallback
import com.zalsafen.lantevex.suggest.view.SuggestActivity

class SuggestNavigationImpl : ActivityResultContract<SuggestArguments, SuggestResultCallback?>(), SuggestNavigation {
    override fun startFrom(context: Context, arguments: SuggestArguments) {
        context.startActivity(createIntent(context, arguments))
    }

    override fun startForResultFrom(originActivity: Activity, requestCode: Int, arguments: SuggestArguments) {
        originActivity.startActivityForResult(createIntent(originActivity, arguments), requestCode)
    }

    /**
     * The arguments go under one extra. When launched from an Activity, that activity's data URI
     * is copied onto the new intent, and other contexts send no data.
     */
    override fun createIntent(context: Context, input: SuggestArguments): Intent {
        return Intent(context, SuggestActivity::class.java).apply {
            putExtra("INTENT_PARAM_SHOW_LATEST_SUGGESTIONS", input)
            if (context is Activity) {
                data = context.getIntent().getData()
            }
        }
    }

    /**
     * RESULT_OK gives NewSearch with the returned text, or an empty string when the intent or the
     * extra is missing. Any other code, including cancel, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SuggestResultCallback? {
        return when (resultCode) {
            Activity.RESULT_OK -> SuggestResultCallback.NewSearch(
                intent?.getStringExtra("EXTRA_SUGGEST_TEXT_VALUE") ?: ""
            )
            else -> null
        }
    }

    override val contract get() = this

}
