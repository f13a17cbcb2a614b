/*
 * Equality and hashing use only the name, so a hash set keeps one Consent per name whatever
 * isGranted is.
 */
package com.oblera.android.gigyasdk

data class Consent(
    val name: String,
    val isGranted: Boolean
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is Consent && other.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
