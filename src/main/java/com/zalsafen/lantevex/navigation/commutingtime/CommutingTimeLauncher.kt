/*
 * Starts the commuting-time screen directly from a Context or through a result contract whose
 * output may be null, and registers the screen as a deep-link target. deepLinkContracts has a body
 * here, so implementations inherit it unless they override it.
 */
package com.zalsafen.lantevex.navigation.commutingtime

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface CommutingTimeLauncher : DeepLinkLauncher {

    fun startFrom(
        context: Context,
        pageType: String
    )

    val contract: ActivityResultContract<CommutingTimeArguments, CommutingTimeResult?>

    companion object {
        private const val LANTEVEX_COMMUTING_TIME_DEEP_LINK_URL = "lantevex://commutingtime"
        private const val COMMUTING_TIME_ID = "CommutingTime"
    }

    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(
            DeepLinkContract.Internal(
                COMMUTING_TIME_ID,
                "^$LANTEVEX_COMMUTING_TIME_DEEP_LINK_URL$"
            )
        )
    }
}
