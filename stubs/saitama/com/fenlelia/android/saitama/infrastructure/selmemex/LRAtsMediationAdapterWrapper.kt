/*
 * Stand-in for the Saitama advertising SDK's LRAtsMediationAdapterWrapper (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.selmemex

import com.fenlelia.android.saitama.domain.selmemex.LRAtsWrapper

/** Starts no identity SDK: it stays not initialized. */
class LRAtsMediationAdapterWrapper : LRAtsWrapper {
    override fun configure() {}

    override fun getStatus(): LRAtsWrapper.Status = LRAtsWrapper.Status.NO_INITIALIZED

    override fun identify(email: String) {}
}
