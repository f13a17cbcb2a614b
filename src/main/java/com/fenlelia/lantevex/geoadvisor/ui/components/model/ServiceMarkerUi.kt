/*
 * Service marker with a title and type, placed and drawn through the shared marker contract.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class ServiceMarkerUi(
    val title: String,
    val type: String,
    override val latitude: Double,
    override val longitude: Double,
    override val icon: MarkerUi.Icon
) : MarkerUi
