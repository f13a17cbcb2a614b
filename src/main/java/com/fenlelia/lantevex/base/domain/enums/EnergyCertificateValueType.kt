/*
 * Lists energy certificate grades A to G, plus the UNDEFINED, PENDING and EXEMPTED states.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class EnergyCertificateValueType {
    UNDEFINED,
    A,
    B,
    C,
    D,
    E,
    F,
    G,
    PENDING,
    EXEMPTED
}
