/*
 * Stand-in for the Saitama advertising SDK's RefreshAauidUseCase (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.application

/** Refreshes no advertising user id. */
class RefreshAauidUseCase {
    suspend operator fun invoke() {}
}
