/*
 * Declares two ways to fetch the same system information: a suspending call and an RxJava Single.
 */
package com.zalsafen.lantevex.system.domain.usecase

import com.zalsafen.lantevex.system.domain.model.SystemInformationDomainModel

import io.reactivex.rxjava3.core.Single

interface GetDeviceInformationUseCase {
    suspend fun getSystemInfo(): SystemInformationDomainModel
    fun getSystemInfoRx(): Single<SystemInformationDomainModel>
}
