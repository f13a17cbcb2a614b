/*
 * Distinguishes professional clients from private ones.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class ClientType {
    PROFESSIONAL, PRIVATE
}
