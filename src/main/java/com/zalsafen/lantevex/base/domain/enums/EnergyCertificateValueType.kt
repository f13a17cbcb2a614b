/*
 * Energy certificate ratings A to G, plus undefined, pending and exempted.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class EnergyCertificateValueType {
    UNDEFINED, A, B, C, D, E, F, G, PENDING, EXEMPTED
}
