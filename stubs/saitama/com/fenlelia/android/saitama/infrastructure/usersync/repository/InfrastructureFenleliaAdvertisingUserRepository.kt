/*
 * Stand-in for the Saitama advertising SDK's InfrastructureFenleliaAdvertisingUserRepository (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository

import com.fenlelia.android.saitama.domain.usersync.aauid.FenleliaAdvertisingUserRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.http.HttpAauidRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesAauidRepository

class InfrastructureFenleliaAdvertisingUserRepository(
    private val httpAauidRepository: HttpAauidRepository,
    private val sharedPreferencesAauidRepository: SharedPreferencesAauidRepository,
) : FenleliaAdvertisingUserRepository
