/*
 * Builds the Intent that opens FilteredListDetailActivity with the given arguments and maps that
 * activity's returned result back to a FilteredListDetailResult. The class is itself the contract
 * it exposes to callers.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.lists.filtered.launcher.FilteredListDetailLauncher
import com.fenlelia.lantevex.lists.filtered.launcher.FilteredListDetailResult
import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments
import com.fenlelia.lantevex.lists.filtered.presentation.FilteredListDetailActivity

class FilteredListDetailLauncherImpl :
    ActivityResultContract<FilteredListDetailArguments, FilteredListDetailResult?>(),
    FilteredListDetailLauncher {

    override fun createIntent(context: Context, input: FilteredListDetailArguments): Intent {
        return Intent(context, FilteredListDetailActivity::class.java).also { intent ->
            intent.putExtra("FILTER_LIST_ARGUMENTS", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FilteredListDetailResult? {
        // Any code other than OK, such as a cancel, gives null without reading the intent.
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        intent?.let {
            // Only the presence of this extra counts, not its value; OK results lacking it also
            // give null.
            if (intent.hasExtra("onListUpdated")) {
                return FilteredListDetailResult.OnListUpdated
            }
        }
        return null
    }

    override val contract: ActivityResultContract<FilteredListDetailArguments, FilteredListDetailResult?>
        get() = this
}
