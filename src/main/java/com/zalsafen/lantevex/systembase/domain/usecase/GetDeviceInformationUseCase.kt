/*
 * Defines a suspending call returning system information as a domain model.
 */
package com.zalsafen.lantevex.systembase.domain.usecase

import com.zalsafen.lantevex.systembase.domain.model.SystemInformationDomainModel

interface GetDeviceInformationUseCase {
    suspend fun getSystemInfo(): SystemInformationDomainModel
}
