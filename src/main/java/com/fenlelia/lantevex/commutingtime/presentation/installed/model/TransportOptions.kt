/*
 * Lists the four transport choices; each option string matches its enum name.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.model

enum class TransportOptions(val option: String) {
    WALKING("WALKING"),
    DRIVING("DRIVING"),
    CYCLING("CYCLING"),
    PUBLIC_TRANSPORT("PUBLIC_TRANSPORT")
}
