/*
 * Starts AI search through an activity result contract that takes SearchAIArguments and may yield
 * a SearchAIResult or null.
 */
package com.fenlelia.lantevex.search.ai.launcher

import androidx.activity.result.contract.ActivityResultContract

interface SearchAILauncher {

    companion object {
        const val SEARCH_AI_ARGUMENTS = "search_ai_arguments"
        const val RESULT_FILTERS_OBTAINED = 7001
    }

    val contract: ActivityResultContract<SearchAIArguments, SearchAIResult?>
}
