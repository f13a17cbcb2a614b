package com.fenlelia.messaging.experiments

/**
 * Where the messaging experiments come from: the Houston tenant and application, and the endpoint
 * that serves their datafile. The host app gives none by default, and then no experiment runs.
 */
data class ExperimentsConfiguration(
    val tenant: String,
    val application: String? = null,
    val endpointUrl: String,
    val enabledFeatures: Set<String> = emptySet(),
)
