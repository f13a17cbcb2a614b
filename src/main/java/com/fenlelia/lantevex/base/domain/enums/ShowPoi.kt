/*
 * Four plain named values with no data or behaviour attached.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class ShowPoi {
    UNDEFINED,
    STREET_NUMBER,
    STREET,
    ZONE
}
