/*
 * Collects device, app and user details into one SystemInformationDomainModel. Build and system
 * values are read directly. The device token, user ID and auth token come from suspend repository
 * calls, and all of the gathering is wrapped in the base UseCase's execute.
 */
package com.pelvoria.lantevex.v5.systeminformation.domain.usecase

import android.os.Build
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.constants.Constants
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.systembase.domain.model.SystemInformationDomainModel
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

internal class GetDeviceInformationInstalledUseCase(
    private val userDataRepository: UserDataRepository,
    private val systemRepository: SystemRepository
) : UseCase(), GetDeviceInformationUseCase {

    /**
     * Arguments are evaluated in order, so the three suspend lookups are awaited one after
     * another, not in parallel.
     */
    override suspend fun getSystemInfo(): SystemInformationDomainModel = execute {
        SystemInformationDomainModel(
            getDeviceModel(),
            getAndroidVersion(),
            getKernelVersion(),
            getApplicationVersion(),
            getDeviceToken(),
            getDeviceId(),
            getUserId(),
            getAuthToken()
        )
    }

    private fun getDeviceModel(): String = Build.MODEL

    /**
     * Gives, for example, "14 / 34": the release name, then the API level.
     */
    private fun getAndroidVersion(): String = "${Build.VERSION.RELEASE} / " +
        "${Build.VERSION.SDK_INT}"

    private fun getKernelVersion(): String = System.getProperty("os.version")
        ?: "Unknown"

    private fun getApplicationVersion(): String =
        Constants.currentVersionApp + " / " + Constants.currentCodeApp

    private suspend fun getDeviceToken(): String = systemRepository.getDeviceToken()

    private fun getDeviceId(): String = systemRepository.deviceId

    private suspend fun getUserId(): String = userDataRepository.getUserIdOrDefault()

    /**
     * Only a logged-in user carries a token; any other user data, null included, yields an empty
     * string.
     */
    private suspend fun getAuthToken(): String =
        (userDataRepository.getUserData() as? UserLogged)?.authenticationToken ?: ""
}
