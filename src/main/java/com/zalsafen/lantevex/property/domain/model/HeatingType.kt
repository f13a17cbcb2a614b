/*
 * Heating energy sources; UNDEFINED is the default in BasicFeaturesDomainModel.
 */
package com.zalsafen.lantevex.property.domain.model

enum class HeatingType {
    UNDEFINED,
    GAS,
    ELECTRICITY,
    GASOIL,
    BUTANE,
    PROPANE,
    SOLAR;
}
