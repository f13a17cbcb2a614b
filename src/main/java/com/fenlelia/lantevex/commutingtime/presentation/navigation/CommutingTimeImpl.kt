/*
 * Opens the commuting-time screen in two ways: as an activity-result contract, or as a plain start
 * or deep-link start. createIntent and startFrom build the same CommutingTimeActivity intent. Only
 * the contract path adds a position extra. parseResult turns the activity's result code back into
 * a typed result.
 */
package com.fenlelia.lantevex.commutingtime.presentation.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.commutingtime.presentation.CommutingTimeActivity
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeArguments
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeResult
import com.zalsafen.lantevex.tracking.model.PageType

class CommutingTimeImpl :
    ActivityResultContract<CommutingTimeArguments, CommutingTimeResult?>(),
    CommutingTimeLauncher {

    /**
     * The class is its own contract, so callers that register it for a result get this same
     * instance back.
     */
    override val contract: ActivityResultContract<CommutingTimeArguments, CommutingTimeResult?>
        get() = this

    /**
     * Uses the launcher interface's default list of deep-link contracts unchanged.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> = super.deepLinkContracts()

    override fun startFrom(context: Context, pageType: String) {
        val intent = Intent(context, CommutingTimeActivity::class.java).apply {
            putExtra("pageType", pageType)
        }
        // Uses startActivity rather than the contract, so no result from this start ever reaches
        // parseResult.
        context.startActivity(intent)
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        // Only the id "CommutingTime" opens the screen, always on the LIST page type. The url and
        // queryParams are ignored, and any other id does nothing.
        when (id) {
            "CommutingTime" -> startFrom(context, PageType.LIST.toString())
        }
    }

    override fun createIntent(
        context: Context,
        input: CommutingTimeArguments
    ): Intent {
        return Intent(context, CommutingTimeActivity::class.java).apply {
            putExtra("pageType", input.pageType)
            putExtra("position", input.position)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CommutingTimeResult? {
        // Result code 7002 gives OnCommutingTimeConfigured. Every other code, such as a cancel,
        // gives null, and the returned intent is never read.
        return when (resultCode) {
            7002 -> {
                CommutingTimeResult.OnCommutingTimeConfigured
            }
            else -> null
        }
    }
}
