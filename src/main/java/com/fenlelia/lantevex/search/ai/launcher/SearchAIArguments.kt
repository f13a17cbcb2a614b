/*
 * Parcelable launch input that records which of two entry points opened AI search.
 */
package com.fenlelia.lantevex.search.ai.launcher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SearchAIArguments : Parcelable {
    @Parcelize data object FromFilters : SearchAIArguments()
    @Parcelize data object FromResults : SearchAIArguments()
}
