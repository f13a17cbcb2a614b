/*
 * Groups device, version, token and user identifiers into one immutable value.
 */
package com.zalsafen.lantevex.systembase.domain.model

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
    /**
     * The empty companion gives other code a place to attach extension members.
     */
    companion object
}
