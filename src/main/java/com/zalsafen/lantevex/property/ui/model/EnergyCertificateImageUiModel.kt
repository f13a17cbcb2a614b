/*
 * Holds raw certificate image bytes; as a plain class, equality compares identity, not content.
 */
package com.zalsafen.lantevex.property.ui.model

class EnergyCertificateImageUiModel(val imageData: ByteArray)
