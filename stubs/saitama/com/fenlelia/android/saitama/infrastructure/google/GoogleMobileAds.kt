/*
 * Stand-in for the Saitama advertising SDK's GoogleMobileAds (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.google

import android.content.Context
import com.fenlelia.android.saitama.domain.configuration.Environment

/** Starts no ad SDK. */
class GoogleMobileAds(
    private val context: Context,
    private val environment: Environment,
)
