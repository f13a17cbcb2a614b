/*
 * Lists the service categories a map chip can stand for, each with a display label.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

enum class GeoAdvisorServiceMapChip(val label: String) {
    Transport("Transporte"),
    Food("Alimentacion"),
    Health("Salud"),
    Education("Educacion"),
    Properties("Inmuebles"),
}
