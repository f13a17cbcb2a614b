/*
 * Stand-in for the Saitama advertising SDK's RefreshSelmemexUseCase (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.application

import com.fenlelia.android.saitama.domain.selmemex.SelmemexService

internal class RefreshSelmemexUseCase(
    private val selmemexService: SelmemexService,
) {
    operator fun invoke() {
        selmemexService.refreshClientEmailAndSetIdentifier()
    }
}
