/*
 * Splits clients into professional and private, with no numeric codes attached.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class ClientType {
    PROFESSIONAL,
    PRIVATE
}
