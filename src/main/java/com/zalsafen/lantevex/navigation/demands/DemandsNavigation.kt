package com.zalsafen.lantevex.navigation.demands

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface DemandsNavigation : DeepLinkLauncher {
    fun startFrom(context: Context)
    fun startForResultFrom(originActivity: Activity, savedSearchId: String)
    fun startForResultFrom(context: Context, savedSearchId: String, registerForResult: ActivityResultLauncher<Intent>)

    /**
     * Default list, so implementers inherit these patterns unless they override it. No entry is
     * tracked: the positional third argument is that same isTrackEnabled flag.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> {
        // The first pattern accepts /alertemail URLs only when isShareAlert is false or absent.
        // The leading lookahead rejects any isShareAlert=true, and the alternation then needs
        // either isShareAlert=false or no isShareAlert at all. For example,
        // .../alertemail?isShareAlert=true is rejected, while .../alertemail?x=1 matches.
        return listOf(
            DeepLinkContract.External(
                id = "DemandsSeeAdsFromEmailDeepLink",
                pattern = ".*/alertemail(?!.*isShareAlert=true)(?:.*isShareAlert=false|(?!.*isShareAlert=)).*",
                isTrackEnabled = false
            ),
            DeepLinkContract.External("DemandsModifyFromEmailDeepLink", ".*/.*/user/alerts.*", false),
            DeepLinkContract.External("DemandsChangeFreqFromEmailDeepLink", ".*/alerta-cambiada/fca.*", false),
            DeepLinkContract.External("DemandsDeleteFromEmailDeepLink", ".*/alerta-eliminada/ar.*", false),
            DeepLinkContract.Internal("InternalDemandsDeepLink", "^lantevex://savedsearches.*", false),
            DeepLinkContract.Internal("InternalGuestDemandsDeepLink", "^lantevex://guestsavedsearches.*", false),
            DeepLinkContract.Internal("InternalEditDemandDeepLink", "^lantevex://editsavedsearches.*", false)
        )
    }

    companion object
}
