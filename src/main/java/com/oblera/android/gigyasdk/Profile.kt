/*
 * Optional profile fields, each null by default; phones holds a single Phone.
 */
package com.oblera.android.gigyasdk

data class Profile(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phones: Phone? = null,
    val address: String? = null,
    val state: String? = null
)
