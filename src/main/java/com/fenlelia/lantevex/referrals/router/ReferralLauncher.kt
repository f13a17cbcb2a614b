/*
 * Declares the referral launcher, which registers one internal deep-link contract and requires
 * implementers to provide startFrom.
 */
package com.fenlelia.lantevex.referrals.router

import android.content.Context
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface ReferralLauncher : DeepLinkLauncher {

    companion object {
        const val DEEPLINK = ""
    }

    override fun deepLinkContracts(): List<DeepLinkContract> = listOf(
        DeepLinkContract.Internal(
            id = DEEPLINK,
            pattern = "^lantevex://ad-referral.*",
        )
    )

    fun startFrom(context: Context)
}
