/*
 * Lists the four commute modes, where each option string equals its constant's name.
 */
package com.fenlelia.lantevex.commutingtime.presentation.model

enum class TransportOptions(val option: String) {
    WALKING("WALKING"),
    DRIVING("DRIVING"),
    CYCLING("CYCLING"),
    PUBLIC_TRANSPORT("PUBLIC_TRANSPORT"),
}
