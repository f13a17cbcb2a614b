/*
 * Acts as both the activity result contract and the SearchAILauncher. It opens AISearchActivity
 * with the arguments stored in an extra and turns the returned result code into a SearchAIResult,
 * ignoring the returned intent.
 */
package com.fenlelia.lantevex.search.ai.presentation.navigation

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenlelia.lantevex.search.ai.launcher.SearchAIArguments
import com.fenlelia.lantevex.search.ai.launcher.SearchAILauncher
import com.fenlelia.lantevex.search.ai.launcher.SearchAIResult
import com.fenlelia.lantevex.search.ai.presentation.AISearchActivity

class SearchAILauncherImpl : ActivityResultContract<SearchAIArguments, SearchAIResult?>(), SearchAILauncher {

    override fun createIntent(context: Context, input: SearchAIArguments): Intent {
        return Intent(context, AISearchActivity::class.java).apply {
            putExtra(SEARCH_AI_ARGUMENTS, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SearchAIResult? {
        // Only code 7001 means the filters were applied; any other code, including a cancel,
        // yields null.
        if (resultCode == SEARCH_AI_RESULT_APPLY_FILTERS)
            return SearchAIResult.OnSearchAIFiltersApplied
        return null
    }

    /**
     * Returns the object itself, so callers can register this launcher directly as the contract.
     */
    override val contract: ActivityResultContract<SearchAIArguments, SearchAIResult?>
        get() = this

    companion object {
        private const val SEARCH_AI_RESULT_APPLY_FILTERS = 7001
        private const val SEARCH_AI_ARGUMENTS = "search_ai_arguments"
    }
}
