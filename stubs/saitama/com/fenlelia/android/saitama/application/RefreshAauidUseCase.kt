/*
 * Stand-in for the Saitama advertising SDK's RefreshAauidUseCase (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.application

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.consent.IabUserConsentRepository
import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.usersync.aauid.FenleliaAdvertisingUserRepository
import com.fenlelia.android.saitama.domain.usersync.userid.FenleliaAdvertisingAppUserProvider
import com.fenlelia.android.saitama.infrastructure.google.identifier.GoogleAdvertisingIdentifierRepository

/** Refreshes no advertising user id. */
internal class RefreshAauidUseCase(
    private val environment: Environment,
    private val iabUserConsentRepository: IabUserConsentRepository,
    private val fenleliaAdvertisingAppUserProvider: FenleliaAdvertisingAppUserProvider,
    private val fenleliaAdvertisingUserRepository: FenleliaAdvertisingUserRepository,
    private val googleAdvertisingIdentifierRepository: GoogleAdvertisingIdentifierRepository,
    private val experimentationProvider: ExperimentationProvider,
) {
    suspend operator fun invoke() {}
}
