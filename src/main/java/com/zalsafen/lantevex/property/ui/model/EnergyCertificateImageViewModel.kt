/*
 * Holds raw certificate image bytes; as a plain class, equality is by reference.
 */
package com.zalsafen.lantevex.property.ui.model

class EnergyCertificateImageViewModel(
    val imageData: ByteArray
)
