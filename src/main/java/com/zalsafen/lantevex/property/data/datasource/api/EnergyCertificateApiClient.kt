/*
 * Thin wrapper over the energy-certificate Retrofit interface that passes arguments straight
 * through. It unwraps each ApiResult with getOrThrow, so callers receive the image ResponseBody
 * itself, and errors are left to getOrThrow instead of being returned as a value.
 */
package com.zalsafen.lantevex.property.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import okhttp3.ResponseBody

class EnergyCertificateApiClient(private val energyCertificateApiInterface: EnergyCertificateApiInterface) {

    suspend fun getEnergyCertificateImage(energyKey: String, energyValue: String, impactKey: String, impactValue: String): ResponseBody =
        energyCertificateApiInterface.getEnergyCertificateImage(energyKey, energyValue, impactKey, impactValue).getOrThrow()

    suspend fun getEnergyCertificateWipImage(): ResponseBody =
        energyCertificateApiInterface.getEnergyCertificateWipImage().getOrThrow()
}
