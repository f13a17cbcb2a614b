package com.fenlelia.propertyvaluation.ui.components.model

/**
 * Enum to differentiate between flat and house property types
 */
enum class PropertyCharacteristicsType {
    /**
     * Adding a case breaks exhaustive when expressions that switch on it.
     */
    Flat,
    House
}
