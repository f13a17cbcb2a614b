package com.fenlelia.lantevex.lists.filtered.launcher

import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments

/**
 * The contract takes the screen's title and filter type and returns a FilteredListDetailResult.
 */
interface FilteredListDetailLauncher {
    val contract: ActivityResultContract<FilteredListDetailArguments, FilteredListDetailResult>
}
