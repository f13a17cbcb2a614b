package com.oblera.android.gigyasdk

import com.oblera.spain.multitenantstarter.Tenant

/**
 * Bundles the API key and tenant, with environment defaulting to Pre().
 */
data class Config(
    val apiKey: String,
    val tenant: Tenant,
    val environment: Environment = Environment.Pre()
)
