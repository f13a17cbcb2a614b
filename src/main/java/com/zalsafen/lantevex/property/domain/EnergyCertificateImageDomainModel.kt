/*
 * Wraps raw energy certificate image bytes so that equality, hashing and printing follow the
 * array's content.
 */
package com.zalsafen.lantevex.property.domain

class EnergyCertificateImageDomainModel(val imageData: ByteArray) {

    // Compares the image bytes by content, not by array reference
    override fun equals(other: Any?): Boolean {
        val model = other as? EnergyCertificateImageDomainModel ?: return false
        return imageData.contentEquals(model.imageData)
    }

    /**
     * Uses contentHashCode so that instances equal under equals also hash alike.
     */
    override fun hashCode(): Int = imageData.contentHashCode()

    override fun toString(): String =
        "EnergyCertificateImageDomainModel(imageData=${imageData.contentToString()})"
}
