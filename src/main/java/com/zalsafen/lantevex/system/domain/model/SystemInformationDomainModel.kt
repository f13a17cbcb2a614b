/*
 * Bundles device, version, token and identity strings; the empty companion lets callers declare
 * extension functions on it.
 */
package com.zalsafen.lantevex.system.domain.model

data class SystemInformationDomainModel(
    val deviceModel: String,
    val androidVersion: String,
    val kernelVersion: String,
    val applicationVersion: String,
    val deviceToken: String,
    val deviceId: String,
    val userId: String,
    val authToken: String
) {
    companion object
}
