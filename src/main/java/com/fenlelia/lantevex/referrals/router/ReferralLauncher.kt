package com.fenlelia.lantevex.referrals.router

import android.content.Context
import com.fenlelia.lantevex.deeplink.poc.contract.DeepLinkContractPoC
import com.fenlelia.lantevex.deeplink.poc.launcher.DeepLinkLauncher

interface ReferralLauncher : DeepLinkLauncher {

    companion object {
        const val DEEPLINK = ""
    }

    override fun deepLinkContracts(): List<DeepLinkContractPoC> = listOf(
        DeepLinkContractPoC.Internal(
            id = DEEPLINK,
            pattern = "^lantevex://ad-referral.*",
        )
    )

    fun startFrom(context: Context)
}
