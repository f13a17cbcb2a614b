/*
 * Marks whether the reported ad's publisher is private or professional.
 */
package com.fenlelia.reporterror.domain.model

enum class AdType {
    PRIVATE, PROFESSIONAL
}
