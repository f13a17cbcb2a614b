/*
 * Thin pass-through to the energy certificate API client that returns raw image response bodies.
 */
package com.zalsafen.lantevex.property.data.repository

import com.zalsafen.lantevex.property.data.datasource.api.EnergyCertificateApiClient
import okhttp3.ResponseBody

class PropertyEnergyCertificateRepository(
    private val energyCertificateApiClient: EnergyCertificateApiClient
) {

    /**
     * The four arguments reach the client in the same order. The caller owns the returned
     * ResponseBody and must close it, as OkHttp requires.
     */
    suspend fun getEnergyCertificateImage(
        energyKey: String,
        energyValue: String,
        impactKey: String,
        impactValue: String
    ): ResponseBody = energyCertificateApiClient.getEnergyCertificateImage(energyKey, energyValue, impactKey, impactValue)

    suspend fun getEnergyCertificateWipImage(): ResponseBody = energyCertificateApiClient.getEnergyCertificateWipImage()
}
