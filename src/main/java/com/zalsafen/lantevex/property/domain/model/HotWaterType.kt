/*
 * Hot water energy sources; they mirror HeatingType but form a separate type.
 */
package com.zalsafen.lantevex.property.domain.model

enum class HotWaterType {
    UNDEFINED,
    GAS,
    ELECTRICITY,
    GASOIL,
    BUTANE,
    PROPANE,
    SOLAR;
}
