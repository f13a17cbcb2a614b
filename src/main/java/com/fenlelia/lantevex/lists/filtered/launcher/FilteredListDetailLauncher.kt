package com.fenlelia.lantevex.lists.filtered.launcher

import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments

/**
 * The contract takes the screen's title and filter type and returns a FilteredListDetailResult, or
 * null when the screen closes without one.
 */
interface FilteredListDetailLauncher {
    val contract: ActivityResultContract<FilteredListDetailArguments, FilteredListDetailResult?>
}
