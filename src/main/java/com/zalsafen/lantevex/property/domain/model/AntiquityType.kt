/*
 * Ordered age ranges for a property, with UNDEFINED first as the unset default.
 */
package com.zalsafen.lantevex.property.domain.model

enum class AntiquityType {
    UNDEFINED,
    FROM_0_TO_1,
    FROM_1_TO_5,
    FROM_5_TO_10,
    FROM_10_TO_20,
    FROM_20_TO_30,
    FROM_30_TO_50,
    FROM_50_TO_70,
    FROM_70_TO_100,
    MORE_THAN_100;
}
