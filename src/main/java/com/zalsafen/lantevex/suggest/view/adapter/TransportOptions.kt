/*
 * Lists three travel modes: walking, driving and cycling.
 */
package com.zalsafen.lantevex.suggest.view.adapter

enum class TransportOptions {
    WALKING,
    DRIVING,
    CYCLING
}
