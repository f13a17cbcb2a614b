/*
 * Immutable holder for a consents reply, mapping each consent key to a flag.
 */
package com.oblera.android.gigyasdk

data class ConsentsResponse(
    val consents: Map<String, Boolean>
)
