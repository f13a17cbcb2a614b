/*
 * Phone record of three optional strings, each null unless given.
 */
package com.oblera.android.gigyasdk

data class Phone(val default: String? = null, val number: String? = null, val type: String? = null)
