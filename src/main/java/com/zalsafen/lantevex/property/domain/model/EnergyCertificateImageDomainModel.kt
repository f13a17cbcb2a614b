/*
 * Wraps raw image bytes and compares instances by the bytes' content rather than by array
 * identity.
 */
package com.zalsafen.lantevex.property.domain.model

data class EnergyCertificateImageDomainModel(
    val imageData: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is EnergyCertificateImageDomainModel -> imageData.contentEquals(other.imageData)
            else -> false
        }
    }

    /**
     * This must agree with equals, so the hash comes from the array contents.
     */
    override fun hashCode(): Int {
        return imageData.contentHashCode()
    }
}
